/*
 * Host stand-in (not the product's code): the part of the phone's system that Robolectric leaves out.
 * It starts the activities and services that the app asks for, runs their lifecycles (one task stack:
 * the new activity on top, the finished one removed and the one below resumed, results handed back),
 * and lets the main looper's time pass with the wall clock. The window manager's part: the views of the
 * resumed top activity's window hear that it is visible. The network's part: the connection the phone is on.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Phone {
	/** How much time passes per round while the host waits. */
	static final long TICK_MS = 25;

	private static final class Running {
		ActivityController<? extends Activity> controller;
		Intent intent;
		/** The activity that asked for a result, or null. */
		Activity caller;
		boolean resumed;
		/** Whether its window was last made visible (see updateWindows). */
		boolean windowShown;
	}

	private final Application app;
	private final ShadowApplication shadowApp;
	private final PrintStream out;
	private final List<Running> stack = new ArrayList<Running>();
	private final Map<String, ServiceController<? extends Service>> services =
			new LinkedHashMap<String, ServiceController<? extends Service>>();
	private int startId;
	/** The activity waiting for a result from an app outside this one (e.g. a file picker), and its request. */
	private Activity outsideCaller;
	private Intent outsideRequest;
	/** SurfaceViews whose surface exists now (see updateSurfaces). */
	private final List<SurfaceView> surfaces = new ArrayList<SurfaceView>();

	Phone(Application app, PrintStream out) {
		this.app = app;
		this.shadowApp = shadowOf(app);
		this.out = out;
	}

	Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** The user turns the phone: the activity in front gets the new orientation (made anew unless it handles it). */
	void rotate() {
		if (stack.isEmpty()) {
			out.println("[phone] no screen to turn");
			return;
		}
		Running r = stack.get(stack.size() - 1);
		boolean land = app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		out.println("[phone] the phone turns to " + (land ? "portrait" : "landscape"));
		runMain(() -> {
			RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
			r.controller.configurationChange();
		});
		serve();
	}

	/** The launcher's tap on the app's icon. */
	void launchFromLauncher() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (intent == null) {
			out.println("[phone] the manifest names no launcher activity");
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(intent);
	}

	/** The phone's start-up: BOOT_COMPLETED goes to each of the app's receivers for it that is enabled. */
	void bootCompleted() {
		Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
		PackageManager pm = app.getPackageManager();
		for (ResolveInfo ri : pm.queryBroadcastReceivers(new Intent(intent).setPackage(app.getPackageName()), 0)) {
			ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
			int state = pm.getComponentEnabledSetting(cn);
			if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && !ri.activityInfo.enabled) {
				continue;
			}
			out.println("[phone] boot completed: " + ri.activityInfo.name.replaceAll(".*\\.", "") + " receives it");
			runMain(() -> {
				try {
					((android.content.BroadcastReceiver) Class.forName(cn.getClassName(), true, app.getClassLoader())
							.getDeclaredConstructor().newInstance()).onReceive(app, intent);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			});
		}
		serve();
	}

	/** Lets the given real time pass, advancing the main looper's clock with it, and serves the app meanwhile. */
	void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			serve();
			try {
				Thread.sleep(TICK_MS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			runMain(() -> ShadowLooper.idleMainLooper(TICK_MS, java.util.concurrent.TimeUnit.MILLISECONDS));
		} while (System.currentTimeMillis() < end);
		serve();
	}

	/** Runs what is due on the main looper and handles started/stopped components until nothing is left. */
	void serve() {
		boolean changed;
		int rounds = 0;
		do {
			changed = false;
			runMain(() -> shadowOf(Looper.getMainLooper()).idle());
			Intent intent;
			while ((intent = shadowApp.getNextStartedService()) != null) {
				startService(intent);
				changed = true;
			}
			while ((intent = shadowApp.getNextStoppedService()) != null) {
				stopService(intent.getComponent() != null ? intent.getComponent().getClassName()
						: resolveService(intent));
				changed = true;
			}
			for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
				if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
					stopService(e.getKey());
					changed = true;
				}
			}
			while ((intent = shadowApp.getNextStartedActivity()) != null) {
				boolean forResult = false;
				ShadowActivity.IntentForResult r = shadowApp.peekNextStartedActivityForResult();
				if (r != null && (r.intent == intent || r.intent.filterEquals(intent))) {
					shadowApp.getNextStartedActivityForResult();
					forResult = r.requestCode >= 0;
				}
				startActivity(intent, forResult ? top() : null);
				changed = true;
			}
			changed |= removeFinished();
		} while (changed && ++rounds < 50);
		runMain(this::updateWindows);
		runMain(this::updateSurfaces);
		runMain(this::stepAnimations);
	}

	/**
	 * The display's part for view animations: as the clock passes, each running animation of a shown
	 * view in the front window (the top activity's, or a dialog's) moves on as a drawn frame would move
	 * it, so that it ends and its listener runs; nothing is drawn. Robolectric's own runner gives up on
	 * an animation that is started (startNow) after it was set on its view, as the in-call toolbar's
	 * fade is. An endless animation only moves on once a tick.
	 */
	private void stepAnimations() {
		Activity a = top();
		if (a != null && a.getWindow().peekDecorView() != null) {
			stepAnimations(a.getWindow().peekDecorView());
		}
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				stepAnimations(d.getWindow().getDecorView());
			}
		}
	}

	private static void stepAnimations(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		Animation an = v.getAnimation();
		if (an != null && !an.hasEnded()) {
			if (!an.isInitialized() && v.getParent() instanceof View) {
				View parent = (View) v.getParent();
				an.initialize(v.getWidth(), v.getHeight(), parent.getWidth(), parent.getHeight());
			}
			boolean more = an.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
			if (!more && !an.getFillAfter() && v.getAnimation() == an) {
				v.clearAnimation();
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				stepAnimations(g.getChildAt(i));
			}
		}
	}

	/**
	 * The window manager's part: the views of the resumed top activity's window hear that their window is
	 * visible, those of covered or stopped ones that it is gone (onWindowVisibilityChanged; a Chronometer
	 * ticks only while it is visible). Robolectric leaves every window app-invisible, and only the views
	 * are told: a window made app-visible would draw, and an endless animation (a spinner) would keep the
	 * paused looper's idle() running forever, each frame moving the clock on.
	 */
	private void updateWindows() {
		for (Running r : stack) {
			View decor = r.controller.get().getWindow().peekDecorView();
			boolean visible = r == stack.get(stack.size() - 1) && r.resumed && !finished(r.controller.get());
			if (decor != null && decor.isAttachedToWindow() && visible != r.windowShown) {
				r.windowShown = visible;
				decor.dispatchWindowVisibilityChanged(visible ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * The phone's connection: "wifi", "mobile" or "off", as ConnectivityManager (the active network) and
	 * WifiManager (the Wi-Fi address: this machine's IPv4 address) report it. With announce, the change
	 * is broadcast as Android does (sticky CONNECTIVITY_ACTION).
	 */
	void network(String kind, boolean announce) {
		NetworkInfo info = null;
		if (kind.equals("wifi") || kind.equals("mobile")) {
			boolean wifi = kind.equals("wifi");
			info = networkInfo(wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, true);
		} else if (!kind.equals("off")) {
			throw new IllegalArgumentException("network wifi|mobile|off");
		}
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo was = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(info);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			shadowOf(wifiInfo).setInetAddress(ipv4());
		}
		shadowOf((WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		if (!announce) {
			return;
		}
		Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		if (info != null) {
			intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
		} else {
			intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
			if (was != null) {
				intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, networkInfo(was.getType(), false));
			}
		}
		out.println("[phone] network: " + kind);
		runMain(() -> app.sendStickyBroadcast(intent));
		serve();
	}

	/** A network as Android describes it (Robolectric's NetworkInfo, with the type's name). */
	private static NetworkInfo networkInfo(int type, boolean connected) {
		NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName",
				type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		return info;
	}

	/** This machine's first IPv4 address that is neither loopback nor link-local, else the loopback address. */
	private static java.net.InetAddress ipv4() {
		try {
			for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
				for (java.net.InetAddress a : java.util.Collections.list(nif.getInetAddresses())) {
					if (a instanceof java.net.Inet4Address && !a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
						return a;
					}
				}
			}
		} catch (java.net.SocketException e) {
			// no interfaces to read: the loopback address below
		}
		return java.net.InetAddress.getLoopbackAddress();
	}

	/**
	 * The display's part: a SurfaceView shown in the window of the resumed top activity has its surface,
	 * so its holder's callbacks hear surfaceCreated/surfaceChanged; hidden, detached or covered, they hear
	 * surfaceDestroyed.
	 */
	private void updateSurfaces() {
		List<SurfaceView> shown = new ArrayList<SurfaceView>();
		Running top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (top != null && top.resumed && !finished(top.controller.get())) {
			collectSurfaces(top.controller.get().getWindow().getDecorView(), shown);
		}
		for (Iterator<SurfaceView> it = surfaces.iterator(); it.hasNext();) {
			SurfaceView v = it.next();
			if (!shown.contains(v)) {
				it.remove();
				for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(v).getFakeSurfaceHolder().getCallbacks())) {
					cb.surfaceDestroyed(v.getHolder());
				}
			}
		}
		for (SurfaceView v : shown) {
			if (!surfaces.contains(v)) {
				surfaces.add(v);
				for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(v).getFakeSurfaceHolder().getCallbacks())) {
					cb.surfaceCreated(v.getHolder());
					cb.surfaceChanged(v.getHolder(), PixelFormat.RGBX_8888, v.getWidth(), v.getHeight());
				}
			}
		}
	}

	private static void collectSurfaces(View v, List<SurfaceView> found) {
		if (!v.isShown() || !v.isAttachedToWindow()) {
			return;
		}
		if (v instanceof SurfaceView) {
			found.add((SurfaceView) v);
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectSurfaces(g.getChildAt(i), found);
			}
		}
	}

	private void runMain(Runnable r) {
		try {
			r.run();
		} catch (RuntimeException | Error e) {
			out.println("[phone] the app threw on the main thread: " + e);
			e.printStackTrace(out);
		}
	}

	private String resolveService(Intent intent) {
		ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
		return ri == null || ri.serviceInfo == null ? null : ri.serviceInfo.name;
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		String name = intent.getComponent() != null ? intent.getComponent().getClassName() : resolveService(intent);
		if (name == null) {
			out.println("[phone] no service for " + intent);
			return;
		}
		ServiceController<? extends Service> sc = services.get(name);
		try {
			if (sc == null) {
				Class<? extends Service> c = (Class<? extends Service>) Class.forName(name, true, app.getClassLoader());
				out.println("[phone] service " + c.getSimpleName() + " starts");
				ServiceController<? extends Service> created = Robolectric.buildService(c, intent);
				services.put(name, created);
				runMain(created::create);
				sc = created;
			} else {
				sc.withIntent(intent);
			}
			ServiceController<? extends Service> started = sc;
			runMain(() -> started.startCommand(0, ++startId));
		} catch (ClassNotFoundException e) {
			out.println("[phone] service class missing: " + name);
		}
	}

	private void stopService(String name) {
		ServiceController<? extends Service> sc = name == null ? null : services.remove(name);
		if (sc != null) {
			out.println("[phone] service " + sc.get().getClass().getSimpleName() + " stops");
			runMain(sc::destroy);
		}
	}

	@SuppressWarnings("unchecked")
	private void startActivity(Intent intent, Activity caller) {
		PackageManager pm = app.getPackageManager();
		ComponentName cn = intent.getComponent();
		ActivityInfo info = null;
		if (cn == null) {
			ResolveInfo ri = pm.resolveActivity(intent, 0);
			info = ri == null ? null : ri.activityInfo;
		} else {
			try {
				info = pm.getActivityInfo(cn, 0);
			} catch (PackageManager.NameNotFoundException e) {
				info = null;
			}
		}
		if (info == null || !app.getPackageName().equals(info.packageName)) {
			out.println("[phone] leaves the app (not handled here): " + intent);
			if (caller != null) {
				outsideCaller = caller;
				outsideRequest = intent;
			}
			return;
		}
		String name = info.targetActivity != null ? info.targetActivity : info.name;
		boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
				|| info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
		boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
				|| info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
		int found = -1;
		for (int i = stack.size() - 1; i >= 0 && found < 0; i--) {
			if (stack.get(i).controller.get().getClass().getName().equals(name)) {
				found = i;
			}
		}
		if (found >= 0 && (clearTop || found == stack.size() - 1)) {
			for (int i = found + 1; i < stack.size(); i++) {
				stack.get(i).controller.get().finish();
			}
			removeFinished();
			Running again = stack.get(stack.size() - 1);
			if (reuse) {
				out.println("[phone] activity " + again.controller.get().getClass().getSimpleName() + " gets a new intent");
				runMain(() -> {
					if (again.resumed) {
						again.controller.pause();
					}
					again.controller.newIntent(intent);
					again.controller.resume();
				});
				again.resumed = true;
				return;
			}
			if (clearTop) {
				again.controller.get().finish();
				removeFinished();
			}
		}
		Class<? extends Activity> c;
		try {
			c = (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
		} catch (ClassNotFoundException e) {
			out.println("[phone] activity class missing: " + name);
			return;
		}
		Running below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null && below.resumed) {
			runMain(() -> below.controller.pause());
			below.resumed = false;
		}
		Running r = new Running();
		r.intent = intent;
		r.caller = caller;
		r.controller = Robolectric.buildActivity(c, intent);
		stack.add(r);
		out.println("[phone] activity " + c.getSimpleName() + " starts");
		runMain(() -> r.controller.create());
		if (!finished(r.controller.get())) {
			runMain(() -> r.controller.start().postCreate(null).resume().visible().windowFocusChanged(true));
			r.resumed = true;
		}
		if (below != null && !finished(below.controller.get())) {
			runMain(() -> below.controller.stop());
		}
	}

	/** Whether finish() was called: the system's record, not isFinishing(), which an activity may override. */
	private static boolean finished(Activity a) {
		return org.robolectric.util.ReflectionHelpers.<Boolean>getField(a, "mFinished");
	}

	/** Destroys finished activities; the one then on top is resumed. */
	private boolean removeFinished() {
		boolean changed = false;
		boolean topGone = false;
		for (Iterator<Running> it = stack.iterator(); it.hasNext();) {
			Running r = it.next();
			Activity a = r.controller.get();
			if (!finished(a) && !a.isDestroyed()) {
				continue;
			}
			boolean wasTop = r == stack.get(stack.size() - 1);
			it.remove();
			changed = true;
			topGone |= wasTop;
			out.println("[phone] activity " + a.getClass().getSimpleName() + " ends");
			if (!a.isDestroyed()) {
				runMain(() -> {
					if (r.resumed) {
						r.controller.pause();
					}
					r.controller.stop().destroy();
				});
			}
			if (r.caller != null && !finished(r.caller)) {
				ShadowActivity sa = shadowOf(a);
				runMain(() -> shadowOf(r.caller).receiveResult(r.intent, sa.getResultCode(), sa.getResultIntent()));
			}
		}
		if (topGone && !stack.isEmpty()) {
			Running now = stack.get(stack.size() - 1);
			if (!now.resumed && !finished(now.controller.get())) {
				out.println("[phone] activity " + now.controller.get().getClass().getSimpleName() + " comes back");
				runMain(() -> now.controller.restart().resume().windowFocusChanged(true));
				now.resumed = true;
			}
		}
		return changed;
	}

	/** The outside app answers the pending request for a result; false when none is pending. */
	boolean answerOutside(int resultCode, Intent data) {
		Activity caller = outsideCaller;
		if (caller == null || finished(caller)) {
			return false;
		}
		outsideCaller = null;
		runMain(() -> shadowOf(caller).receiveResult(outsideRequest, resultCode, data));
		return true;
	}

	/** Ends what still runs, as the phone does when the user leaves the host. */
	void shutDown() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			stack.get(i).controller.get().finish();
		}
		removeFinished();
		runMain(this::updateSurfaces);
		for (String name : new ArrayList<String>(services.keySet())) {
			stopService(name);
		}
	}
}
