/*
 * Host stand-in (not the product's code): starts the app under Robolectric as the phone would and lets a
 * person use it. It boots the Application from the manifest, taps the launcher icon, then reads one user
 * action a line (from the file named by -Dhost.actions, else stdin) and prints the screen after each.
 * Run through stubs/host/start.sh; the actions are listed in HELP. Nothing is pre-set: the user accepts
 * the EULA on screen.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Layout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.widget.svc.ScaleVideoGLSurfaceView;
import com.rallavex.cmad.mobile.android.widget.svc.VideoCell;
import com.rallavex.cmad.mobile.android.widget.svc.VideoGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PhoneHost {
	static final String HELP = String.join("\n",
			"actions (one a line; # starts a comment):",
			"  tap ID|TEXT            tap a view by id name or by its text",
			"  type ID|HINT TEXT...   type TEXT into a field (replacing what it holds)",
			"  tick ID|TEXT [on|off]  tick or untick a box or switch",
			"  choose [LIST-ID] N|TEXT  choose row N (from 0) or the row showing TEXT of a list or spinner",
			"  hold [LIST-ID] N|TEXT  long-press a list row (as choose)",
			"  press ID|TEXT          a finger goes down on the view's centre (a text's middle) and stays there",
			"  swipe ID|TEXT DX DY    a finger goes down on the view's centre, moves by DX,DY pixels, and lifts",
			"  doubletap ID|TEXT      two quick taps on the view's centre",
			"  pinch ID|TEXT FACTOR   two fingers about the view's centre (a video tile's, for its name) move apart",
			"                         (FACTOR above 1) or together, their distance changing by FACTOR",
			"  (a touch action's view may also be named by its class, e.g. PDFRenderView; tap on a view that",
			"  takes no click of its own is a finger's tap on it)",
			"  menu [ID|TITLE]        list the options menu, or pick an item",
			"  key NAME               press a key, e.g. ENTER, DEL, 1",
			"  back                   press Back",
			"  launch                 tap the app's icon in the launcher",
			"  boot                   the phone has started up: BOOT_COMPLETED to the app's enabled receivers",
			"  start CLASS            start one of the app's activities by an explicit intent (as am start -n)",
			"  wait SECONDS           let time pass",
			"  network wifi|mobile|off  the phone's connection changes (a tablet starts on Wi-Fi, the phone on mobile data)",
			"  pick [content] PATH    the file picker the app opened hands back the file PATH (with content: as a",
			"                         document provider does, a content:// URI that names it by its display name)",
			"  rotate                 the user turns the phone (portrait and landscape alternate)",
			"  ring ADDRESS           a far end calls this phone",
			"  hangup                 the far end ends the call",
			"  farend share|video|mute on|off  the far end of the call starts or stops sharing content, turns its",
			"                         video off or on, mutes or unmutes this side",
			"  roomring IP ADDRESS    a far end calls the room system at IP",
			"  open URI [MIME-TYPE]   open a link (VIEW intent, as a browser or mail app hands it on)",
			"  join NAME              open the join-info document NAME of the local join-info server",
			"  videocall NUMBER [sip|h323] [RATE] [NAME]  another app sends the VIDEO_CALL broadcast",
			"  phonecall NUMBER [voice]  the phone's dialer places a call (NEW_OUTGOING_CALL)",
			"  shot FILE.png          write a screenshot",
			"  screen | help | quit");
	/** Moves a swipe makes between going down and lifting. */
	private static final int SWIPE_STEPS = 10;
	/** Real time the host lets pass after each action. */
	private static final long SETTLE_MS = 800;

	private PrintStream out = System.out;
	private java.io.ByteArrayOutputStream screen;
	private Application app;
	private Phone phone;
	private int toasts;

	/** Runs the host without a test runner's report around it (stubs/host/start.sh). */
	public static void main(String[] args) {
		org.junit.runner.Result r = new org.junit.runner.JUnitCore().run(PhoneHost.class);
		for (org.junit.runner.notification.Failure f : r.getFailures()) {
			System.out.println("[phone] the host stopped: " + f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	/**
	 * For the tests (inside a Robolectric test): boots the app and taps its icon as run() does; do() then
	 * plays one action and returns the screen as the host prints it.
	 */
	public static PhoneHost boot() {
		PhoneHost h = new PhoneHost();
		h.screen = new java.io.ByteArrayOutputStream();
		h.out = new PrintStream(h.screen, true);
		h.start();
		return h;
	}

	public String does(String line) throws Exception {
		screen.reset();
		act(line);
		phone.settle(SETTLE_MS);
		printScreen();
		return screen.toString("UTF-8");
	}

	public Activity top() {
		return phone.top();
	}

	public void close() {
		phone.shutDown();
		engine.Engine.stopAll();
		stopServers();
	}

	private void start() {
		try {
			// The servers the app reaches: DNS (the sign-in's SRV look-up) and the registration form.
			net.DnsServer.start();
			net.RegistrationFormServer.start();
			net.JoinInfoServer.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException("network stand-ins: " + e, e);
		}
		app = RuntimeEnvironment.getApplication();
		phone = new Phone(app, out);
		phone.network(shadows.Device.current() == shadows.Device.NEON_PHONE ? "mobile" : "wifi", false);
		out.println("[phone] " + app.getClass().getSimpleName() + " is up; device "
				+ System.getProperty("cmad.device", System.getenv().getOrDefault("CMAD_DEVICE", "tegra2")));
		phone.launchFromLauncher();
		phone.settle(2000);
		printScreen();
	}

	@Test
	public void run() throws Exception {
		requireStandIns();
		start();
		String file = System.getProperty("host.actions", "-");
		BufferedReader in = new BufferedReader(new InputStreamReader(
				file.equals("-") || file.isEmpty() ? System.in : new FileInputStream(file), StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				out.println("> " + line);
				if (line.equals("quit")) {
					break;
				}
				try {
					act(line);
				} catch (RuntimeException e) {
					out.println("[phone] " + e.getMessage());
				}
				phone.settle(SETTLE_MS);
				printScreen();
			}
		} finally {
			phone.shutDown();
			engine.Engine.stopAll();
			stopServers();
		}
	}

	private static void stopServers() {
		net.DnsServer.stop();
		net.JoinInfoServer.stop();
		try {
			net.RegistrationFormServer.stop();
		} catch (java.io.IOException e) {
			System.err.println("[phone] registration form stand-in: " + e);
		}
	}

	/** The app runs ps, logcat and kill (LogService): only the device's stand-ins may answer. */
	private static void requireStandIns() {
		for (String cmd : new String[] { "ps", "logcat", "kill" }) {
			File found = null;
			for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
				File f = new File(dir, cmd);
				if (f.canExecute()) {
					found = f;
					break;
				}
			}
			if (found == null || !found.getAbsoluteFile().getParent().endsWith("stubs/device/bin")) {
				throw new IllegalStateException("put stubs/device/bin first on the PATH (stubs/host/start.sh does): " + cmd
						+ " is " + found);
			}
		}
	}

	private void act(String line) throws Exception {
		String[] w = line.split("\\s+", 2);
		String arg = w.length > 1 ? w[1].trim() : "";
		switch (w[0]) {
			case "tap":
				click(find(arg, null), arg);
				break;
			case "type": {
				String[] p = splitTarget(arg, EditText.class);
				EditText field = (EditText) find(p[0], EditText.class);
				field.requestFocus();
				// Typing here replaces the field's whole text in one setText call and puts the
				// cursor at the end, so text watchers see a single change; on a real phone the
				// keyboard sends the text through the input method a character at a time, and each
				// character is a change of its own.
				field.setText(p[1]);
				field.setSelection(field.getText().length());
				break;
			}
			case "tick":
				tick(arg);
				break;
			case "press":
			case "doubletap": {
				float[] at = centre(find(arg, null));
				long down = SystemClock.uptimeMillis();
				if (w[0].equals("doubletap")) {
					// quick: the second finger-down comes 80 ms after the first (GestureDetector takes 40-300 ms)
					touch(MotionEvent.ACTION_DOWN, down, 30, at);
					touch(MotionEvent.ACTION_UP, down, 50, at);
					down = SystemClock.uptimeMillis();
					touch(MotionEvent.ACTION_DOWN, down, 30, at);
					touch(MotionEvent.ACTION_UP, down, 50, at);
				} else {
					touch(MotionEvent.ACTION_DOWN, down, 50, at);
				}
				break;
			}
			case "swipe": {
				String[] p = arg.split("\\s+");
				if (p.length < 3) {
					throw new IllegalArgumentException("swipe ID|TEXT|CLASS DX DY");
				}
				float dx = Float.parseFloat(p[p.length - 2]);
				float dy = Float.parseFloat(p[p.length - 1]);
				float[] at = centre(find(String.join(" ", java.util.Arrays.copyOf(p, p.length - 2)), null));
				long down = SystemClock.uptimeMillis();
				touch(MotionEvent.ACTION_DOWN, down, 50, at);
				for (int i = 1; i <= SWIPE_STEPS; i++) {
					touch(MotionEvent.ACTION_MOVE, down, 50, new float[] { at[0] + dx * i / SWIPE_STEPS, at[1] + dy * i / SWIPE_STEPS });
				}
				touch(MotionEvent.ACTION_UP, down, 50, new float[] { at[0] + dx, at[1] + dy });
				break;
			}
			case "pinch": {
				String[] p = arg.split("\\s+");
				if (p.length < 2) {
					throw new IllegalArgumentException("pinch ID|TEXT|CLASS FACTOR");
				}
				pinch(tile(find(String.join(" ", java.util.Arrays.copyOf(p, p.length - 1)), null)),
						Float.parseFloat(p[p.length - 1]));
				break;
			}
			case "network":
				phone.network(arg, true);
				break;
			case "choose":
			case "hold":
				choose(arg, w[0].equals("hold"));
				break;
			case "menu":
				menu(arg);
				break;
			case "key":
				key(KeyEvent.keyCodeFromString(arg.matches("\\d") ? "KEYCODE_" + arg
						: arg.startsWith("KEYCODE_") ? arg : "KEYCODE_" + arg.toUpperCase()));
				break;
			case "back":
				key(KeyEvent.KEYCODE_BACK);
				break;
			case "launch":
				phone.launchFromLauncher();
				break;
			case "boot":
				phone.bootCompleted();
				break;
			case "start":
				app.startActivity(new android.content.Intent().setClassName(app, arg)
						.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
				break;
			case "open": {
				String[] p = arg.split("\\s+", 2);
				link(android.net.Uri.parse(p[0]), p.length > 1 ? p[1] : null);
				break;
			}
			case "join":
				link(android.net.Uri.parse(net.JoinInfoServer.url(arg)),
						com.rallavex.cmad.mobile.android.activity.launch.LaunchIntentParser.DOC_TYPE);
				break;
			case "videocall": {
				String[] p = arg.split("\\s+", 4);
				android.content.Intent i = new android.content.Intent("com.rallavex.cmad.mobile.android.intent.VIDEO_CALL")
						.putExtra("rallavex.videocall.dialnumber", p[0])
						.putExtra("rallavex.videocall.calltype", "rallavex.videocall.calltype." + (p.length > 1 ? p[1] : "h323"));
				if (p.length > 2) {
					i.putExtra("rallavex.videocall.callrate", Integer.parseInt(p[2]));
				}
				app.sendBroadcast(p.length > 3 ? i.putExtra("rallavex.videocall.displayname", p[3]) : i);
				break;
			}
			case "phonecall": {
				String[] p = arg.split("\\s+");
				android.content.Intent i = new android.content.Intent(android.content.Intent.ACTION_NEW_OUTGOING_CALL)
						.putExtra(android.content.Intent.EXTRA_PHONE_NUMBER, p[0])
						.putExtra("android.phone.extra.calltype", p.length > 1 && p[1].equals("voice") ? 1 : 0);
				app.sendOrderedBroadcast(i, null, new android.content.BroadcastReceiver() {
					@Override
					public void onReceive(android.content.Context c, android.content.Intent in) {
						String number = getResultData();
						out.println(number == null ? "[phone] the phone's dialer leaves the call to the app"
								: "[phone] the phone's dialer calls " + number);
					}
				}, null, Activity.RESULT_OK, p[0], null);
				break;
			}
			case "wait":
				phone.settle((long) (Double.parseDouble(arg) * 1000));
				break;
			case "pick": {
				File picked = new File(arg.replaceFirst("^content\\s+", "")).getAbsoluteFile();
				if (!phone.answerOutside(Activity.RESULT_OK, new android.content.Intent().setData(arg.startsWith("content ")
						? PickedDocuments.serve(picked) : android.net.Uri.fromFile(picked)))) {
					out.println("[phone] no app is waiting for a picked file");
				}
				break;
			}
			case "rotate":
				phone.rotate();
				break;
			case "ring":
				if (!engine.Engine.ringFrom(arg)) {
					out.println("[phone] the far end cannot reach the app (engine not started or busy)");
				}
				break;
			case "roomring": {
				String[] p = arg.split("\\s+", 2);
				if (!engine.Engine.roomRing(p[0], p.length > 1 ? p[1] : null)) {
					out.println("[phone] the room system cannot be rung (unknown or busy)");
				}
				break;
			}
			case "hangup":
				if (!engine.Engine.farEndHangUp()) {
					out.println("[phone] no call to end");
				}
				break;
			case "farend": {
				String[] p = arg.split("\\s+");
				if (p.length != 2 || !p[1].matches("on|off")) {
					throw new IllegalArgumentException("farend share|video|mute on|off");
				}
				if (!engine.Engine.farEndDoes(p[0], p[1].equals("on"))) {
					out.println("[phone] no call in progress");
				}
				break;
			}
			case "shot":
				shot(arg);
				break;
			case "screen":
				break;
			case "help":
				out.println(HELP);
				break;
			default:
				out.println("[phone] unknown action; " + HELP);
		}
	}

	/** A link opened from outside the app, as a browser hands it on. */
	private void link(android.net.Uri uri, String type) {
		app.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(uri, type)
				.addCategory(android.content.Intent.CATEGORY_BROWSABLE).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	// ---- the screen ----

	private Dialog topDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** Where the user's taps land: the dialog in front, else the activity. */
	private View frontRoot() {
		Dialog d = topDialog();
		if (d != null) {
			return d.getWindow().getDecorView();
		}
		Activity a = phone.top();
		if (a == null) {
			throw new IllegalStateException("no screen: the app is closed (try: launch)");
		}
		return a.getWindow().getDecorView();
	}

	private void printScreen() {
		Activity a = phone.top();
		out.println("=== " + (a == null ? "(the app shows nothing; home screen)"
				: a.getClass().getSimpleName() + "  title: \"" + a.getTitle() + "\""));
		if (a != null) {
			printTree(a.getWindow().getDecorView(), "  ");
		}
		Dialog d = topDialog();
		if (d != null) {
			out.println("--- dialog " + d.getClass().getName().replaceAll(".*\\.", "") + " (in front)");
			printTree(d.getWindow().getDecorView(), "  ");
		}
		// Only the most recent toast is printed, and only when the count has grown since the last
		// print, so several toasts from one action appear as the last of them; a real phone shows
		// each one in turn.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			String text = ShadowToast.getTextOfLatestToast();
			View custom = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
			out.println("--- toast: " + (text != null || custom == null ? "\"" + text + "\"" : texts(custom)));
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
			String shown = title != null ? "\"" + title + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\""
					: n.contentView != null ? texts(n.contentView.apply(app, null)) : "\"" + n.tickerText + "\"";
			out.println("--- status bar: " + shown);
		}
		out.println("===");
	}

	private void printTree(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String desc = describe(v);
		if (desc != null) {
			out.println(indent + desc);
		}
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null
				&& ((ViewGroup) v).getChildCount() == 0 && ((AdapterView<?>) v).getCount() > 0) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getCount(); i++) {
				out.println(indent + "  row " + i + ": " + list.getItemAtPosition(i));
			}
		}
		if (v instanceof VideoGroupView) {
			printTiles(v, indent);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				printTree(g.getChildAt(i), indent + (v instanceof AdapterView ? "  " : ""));
			}
		}
	}

	private String describe(View v) {
		String id = idName(v);
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence text = t.getText();
			if ((text == null || text.length() == 0) && id == null && !(v instanceof EditText)) {
				return null;
			}
			sb.append(v.getClass().getSimpleName());
			if (id != null) {
				sb.append(" #").append(id);
			}
			sb.append(" \"").append(shorten(text)).append('"');
			if (v instanceof EditText && t.getHint() != null) {
				sb.append(" hint \"").append(t.getHint()).append('"');
			}
		} else if (v instanceof AdapterView) {
			sb.append(v.getClass().getSimpleName());
			if (id != null) {
				sb.append(" #").append(id);
			}
			AdapterView<?> list = (AdapterView<?>) v;
			sb.append(" (").append(list.getCount()).append(" rows");
			if (v instanceof Spinner) {
				sb.append(", chosen ").append(list.getSelectedItemPosition());
			}
			sb.append(')');
		} else if (v instanceof WebView) {
			sb.append("WebView");
			if (id != null) {
				sb.append(" #").append(id);
			}
			sb.append(" showing ").append(shadowOf((WebView) v).getLastLoadedUrl());
		} else if (v instanceof com.rallavex.cmad.mobile.android.widget.PDFRenderView) {
			sb.append("PDFRenderView");
			if (id != null) {
				sb.append(" #").append(id);
			}
			sb.append(' ').append(page(v));
		} else if (id != null && (v.isClickable() || v instanceof ImageView || v instanceof Checkable
				|| v instanceof ProgressBar || !(v instanceof ViewGroup))) {
			sb.append(v.getClass().getSimpleName()).append(" #").append(id);
			if (v.getContentDescription() != null) {
				sb.append(" \"").append(v.getContentDescription()).append('"');
			}
		} else if (v.isClickable() && v.getContentDescription() != null) {
			sb.append(v.getClass().getSimpleName()).append(" \"").append(v.getContentDescription()).append('"');
		} else {
			return null;
		}
		if (v instanceof android.view.SurfaceView) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			sb.append(" at ").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
		}
		if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) {
			sb.append(" at ").append(((ProgressBar) v).getProgress()).append(" of ").append(((ProgressBar) v).getMax());
		}
		if (!v.isEnabled()) {
			sb.append(" [disabled]");
		}
		if (v instanceof Checkable) {
			sb.append(((Checkable) v).isChecked() ? " [ticked]" : " [not ticked]");
		}
		if (v.isSelected()) {
			sb.append(" [selected]");
		}
		return sb.toString();
	}

	/** A shared PDF's page: "page N of M", with "(not drawn yet)" until it is drawn. */
	private static String page(View pdf) {
		int page = ReflectionHelpers.<Integer>getField(pdf, "mPageIndex");
		int pages = ReflectionHelpers.<Integer>getField(pdf, "mPageCount");
		return "page " + (page + 1) + " of " + pages
				+ (ReflectionHelpers.getField(pdf, "mPageBitmap") == null ? " (not drawn yet)" : "");
	}

	/**
	 * The SVC screen's shown tiles, top to bottom: what each shows, where, and for a zoomed far-end or
	 * content tile the part of the picture shown (its GL rectangle in the view's -1..1 space).
	 */
	private void printTiles(View group, String indent) {
		List<VideoCell> shown = new ArrayList<>();
		for (VideoCell c : cells(group)) {
			if (c.getVideoView() != null && c.getVideoView().getVisibility() == View.VISIBLE) {
				shown.add(c);
			}
		}
		shown.sort(java.util.Comparator.comparingInt(VideoCell::getTop)
				.thenComparingInt(VideoCell::getLeft));
		for (VideoCell c : shown) {
			View video = c.getVideoView();
			int ssrc = c.getSsrc();
			String what = ssrc == -1 ? "the far end's content" : ssrc == -2 ? "the local preview"
					: ssrc == -3 ? "this side's PDF, " + page(video)
					: "far end " + ReflectionHelpers.getField(c, "displayName");
			StringBuilder sb = new StringBuilder(indent).append("tile: ").append(what).append(" at ").append(c.getLeft())
					.append(',').append(c.getTop()).append(' ').append(c.getRight() - c.getLeft()).append('x')
					.append(c.getBottom() - c.getTop());
			if (video instanceof ScaleVideoGLSurfaceView
					&& ((ScaleVideoGLSurfaceView) video).canBeMoved()) {
				float l = ReflectionHelpers.<Float>getField(video, "vertices_left");
				float t = ReflectionHelpers.<Float>getField(video, "vertices_top");
				float r = ReflectionHelpers.<Float>getField(video, "vertices_right");
				float b = ReflectionHelpers.<Float>getField(video, "vertices_bottom");
				float whole = ReflectionHelpers.<Float>getField(video, "r_min")
						- ReflectionHelpers.<Float>getField(video, "l_max");
				sb.append(String.format(java.util.Locale.ROOT, ", zoomed %.1fx, shows x %.0f-%.0f%% y %.0f-%.0f%% of the picture",
						(r - l) / whole, 100 * (-1 - l) / (r - l), 100 * (1 - l) / (r - l), 100 * (t - 1) / (t - b),
						100 * (t + 1) / (t - b)));
			}
			out.println(sb);
		}
	}

	/** The texts a view shows, quoted, in order. */
	private static String texts(View root) {
		List<View> all = new ArrayList<View>();
		collect(root, all);
		StringBuilder sb = new StringBuilder();
		for (View v : all) {
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				sb.append(sb.length() == 0 ? "" : " ").append('"').append(shorten(((TextView) v).getText())).append('"');
			}
		}
		return sb.toString();
	}

	/** One line of at most 160 characters. */
	private static String shorten(CharSequence text) {
		String s = String.valueOf(text).trim().replaceAll("\\s*\n\\s*", " / ");
		return s.length() > 160 ? s.substring(0, 157) + "..." : s;
	}

	private static String idName(View v) {
		int id = v.getId();
		if (id == View.NO_ID || id == 0) {
			return null;
		}
		try {
			Resources r = v.getResources();
			String pkg = r.getResourcePackageName(id);
			return ("android".equals(pkg) ? "android:" : "") + r.getResourceEntryName(id);
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	// ---- finding and acting on views ----

	/**
	 * The visible view with that id name, else of that class (simple name), else the one showing that
	 * text (exact, then contained).
	 */
	private View find(String target, Class<?> type) {
		View root = frontRoot();
		List<View> all = new ArrayList<View>();
		collect(root, all);
		for (View v : all) {
			String id = idName(v);
			if (id != null && (id.equals(target) || id.equals("android:" + target)) && (type == null || type.isInstance(v))) {
				return v;
			}
		}
		for (View v : all) {
			if (v.getClass().getSimpleName().equals(target) && (type == null || type.isInstance(v))) {
				return v;
			}
		}
		for (int pass = 0; pass < 2; pass++) {
			for (View v : all) {
				if (!(v instanceof TextView) || (type != null && !type.isInstance(v))) {
					continue;
				}
				TextView t = (TextView) v;
				String text = String.valueOf(type == EditText.class && t.getText().length() == 0 ? t.getHint() : t.getText());
				if (pass == 0 ? text.trim().equalsIgnoreCase(target) : text.toLowerCase().contains(target.toLowerCase())) {
					return v;
				}
			}
		}
		throw new IllegalArgumentException("no " + (type == null ? "view" : type.getSimpleName()) + " \"" + target
				+ "\" on the screen");
	}

	private static void collect(View v, List<View> all) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		all.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), all);
			}
		}
	}

	/** "ID rest" when the first word names a view of that type, else the longest text prefix that names one. */
	private String[] splitTarget(String arg, Class<?> type) {
		String[] words = arg.split("\\s+");
		for (int n = words.length - 1; n >= 1; n--) {
			String target = String.join(" ", java.util.Arrays.copyOfRange(words, 0, n));
			try {
				find(target, type);
				return new String[] { target, arg.substring(target.length()).trim() };
			} catch (IllegalArgumentException e) {
				// try a shorter name
			}
		}
		return new String[] { words[0], words.length > 1 ? arg.substring(words[0].length()).trim() : "" };
	}

	/**
	 * Taps a view as a finger does: the row of a list, else the nearest clickable view holding it, else
	 * (nothing takes a click) a finger's tap at its centre.
	 */
	private void click(View v, String what) {
		for (View child = v; child != null; ) {
			ViewParent parent = child.getParent();
			if (parent instanceof AdapterView && !(parent instanceof Spinner)) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int pos = list.getPositionForView(child);
				if (!list.isEnabled()) {
					out.println("[phone] \"" + what + "\" is disabled: nothing happens");
					return;
				}
				// The list's item click is called directly: there is no finger down and up, no
				// pressed state and no touch listener on the row, unlike a finger's tap on a real
				// screen.
				list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
				return;
			}
			if (child.isClickable() || child.isLongClickable()) {
				if (!child.isEnabled()) {
					out.println("[phone] \"" + what + "\" is disabled: nothing happens");
					return;
				}
				// performClick runs the view's click handling directly; an OnTouchListener and the
				// pressed state a real finger's tap would go through are skipped.
				child.performClick();
				return;
			}
			child = parent instanceof View ? (View) parent : null;
		}
		// nothing takes a click: the touch screen delivers a finger's tap to whatever is under it
		float[] at = centre(v);
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, 50, at);
		touch(MotionEvent.ACTION_UP, down, 50, at);
	}

	/**
	 * Where a finger touches the view, in its window: the middle of its first line of text where it shows
	 * text (a label may be far larger than its text), else the middle of its part on the screen.
	 */
	private static float[] centre(View v) {
		Rect shown = new Rect();
		if (!v.getGlobalVisibleRect(shown)) {
			throw new IllegalArgumentException("the view is not on the screen");
		}
		float[] at = { shown.exactCenterX(), shown.exactCenterY() };
		Layout line = v instanceof TextView ? ((TextView) v).getLayout() : null;
		if (line != null && ((TextView) v).length() > 0) {
			TextView t = (TextView) v;
			int[] origin = new int[2];
			t.getLocationInWindow(origin);
			int room = t.getHeight() - t.getExtendedPaddingTop() - t.getExtendedPaddingBottom() - line.getHeight();
			int gravity = t.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			float top = t.getExtendedPaddingTop() + (gravity == Gravity.BOTTOM ? room : gravity == Gravity.CENTER_VERTICAL ? room / 2f : 0);
			at[0] = origin[0] + t.getCompoundPaddingLeft() + (line.getLineLeft(0) + line.getLineRight(0)) / 2 - t.getScrollX();
			at[1] = origin[1] + top + (line.getLineTop(0) + line.getLineBottom(0)) / 2f - t.getScrollY();
		}
		return at;
	}

	/**
	 * One event of the fingers on the touch screen (one point each, pointer ids 0, 1, ...), to the window
	 * in front; then pauseMs pass.
	 */
	private void touch(int action, long downTime, long pauseMs, float[]... points) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i][0];
			coords[i].y = points[i][1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, points.length, props, coords,
				0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
		// Touches go only to the front dialog or the activity. Popup windows and other windows,
		// which on a real phone can take the touch under the finger, are not considered here.
		Dialog d = topDialog();
		if (d != null) {
			d.dispatchTouchEvent(e);
		} else {
			frontRoot();
			phone.top().dispatchTouchEvent(e);
		}
		e.recycle();
		// The pause advances Robolectric's main-looper clock and runs what falls due within it,
		// rather than waiting in real time.
		ShadowLooper.idleMainLooper(pauseMs, TimeUnit.MILLISECONDS);
	}

	/**
	 * Two fingers go down on the diagonal through the view's centre, spread a little (so that the scale
	 * gesture begins: by more than the span slop), then move apart or together in ten steps until their
	 * distance has changed by factor, and lift. The smaller distance stays just above the platform's
	 * minimum scaling span; the fingers go down on the view.
	 */
	private void pinch(View v, float factor) {
		if (!(factor > 0)) {
			throw new IllegalArgumentException("pinch: FACTOR above 0");
		}
		Rect shown = new Rect();
		if (!v.getGlobalVisibleRect(shown)) {
			throw new IllegalArgumentException("the view is not on the screen");
		}
		android.view.ViewConfiguration vc = android.view.ViewConfiguration.get(v.getContext());
		float cx = shown.exactCenterX();
		float cy = shown.exactCenterY();
		double diagonal = Math.hypot(shown.width(), shown.height());
		float ux = (float) (shown.width() / diagonal);
		float uy = (float) (shown.height() / diagonal);
		// half-spans (a finger's distance from the centre)
		float small = 0.52f * vc.getScaledMinimumScalingSpan();
		float begin = factor >= 1 ? small : small / factor;
		float before = begin - vc.getScaledTouchSlop() - 1;
		if (before > diagonal / 2 - 2) {
			throw new IllegalArgumentException("the view (" + shown.width() + "x" + shown.height()
					+ ") is too small for two fingers to pinch it by " + factor + ": they start " + Math.round(2 * before)
					+ " pixels apart");
		}
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, 20, new float[] { cx - ux * before, cy - uy * before });
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, 30,
				new float[] { cx - ux * before, cy - uy * before }, new float[] { cx + ux * before, cy + uy * before });
		float half = begin;
		for (int i = 0; i <= SWIPE_STEPS; i++) {
			half = begin + (begin * factor - begin) * i / SWIPE_STEPS;
			touch(MotionEvent.ACTION_MOVE, down, 30, new float[] { cx - ux * half, cy - uy * half },
					new float[] { cx + ux * half, cy + uy * half });
		}
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, 20,
				new float[] { cx - ux * half, cy - uy * half }, new float[] { cx + ux * half, cy + uy * half });
		touch(MotionEvent.ACTION_UP, down, 50, new float[] { cx - ux * half, cy - uy * half });
	}

	/** For a video tile's name label, the tile's video (the fingers go about the tile's centre); else v. */
	private static View tile(View v) {
		if (v.getParent() instanceof VideoGroupView) {
			for (VideoCell cell : cells(v.getParent())) {
				if (ReflectionHelpers.getField(cell, "nameView") == v && cell.getVideoView() != null) {
					return cell.getVideoView();
				}
			}
		}
		return v;
	}

	/** The SVC screen's video tiles (VideoGroupView's cells: ssrc -1 content, -2 local, -3 this side's PDF). */
	private static java.util.Collection<VideoCell> cells(Object group) {
		java.util.Map<Integer, VideoCell> map =
				ReflectionHelpers.getField(group, "ssrcCellMap");
		return map.values();
	}

	private void tick(String arg) {
		String want = null;
		String target = arg;
		if (arg.endsWith(" on") || arg.endsWith(" off")) {
			want = arg.substring(arg.lastIndexOf(' ') + 1);
			target = arg.substring(0, arg.lastIndexOf(' ')).trim();
		}
		View v = find(target, null);
		Checkable box = checkableNear(v);
		if (want != null && box != null && box.isChecked() == want.equals("on")) {
			out.println("[phone] already " + want);
			return;
		}
		click(box instanceof CompoundButton && ((View) box).isClickable() ? (View) box : v, target);
	}

	/** The box itself, or the one in the same row (a preference's check box beside its title). */
	private static Checkable checkableNear(View v) {
		if (v instanceof Checkable) {
			return (Checkable) v;
		}
		for (View row = v; row != null; ) {
			ViewParent parent = row.getParent();
			if (parent instanceof AdapterView || !(parent instanceof View)) {
				List<View> inRow = new ArrayList<View>();
				collect(row, inRow);
				for (View c : inRow) {
					if (c instanceof Checkable) {
						return (Checkable) c;
					}
				}
				return null;
			}
			row = (View) parent;
		}
		return null;
	}

	private void choose(String arg, boolean hold) {
		View root = frontRoot();
		List<View> all = new ArrayList<View>();
		collect(root, all);
		String[] words = arg.split("\\s+", 2);
		AdapterView<?> list = null;
		String row = arg;
		if (words.length == 2) {
			for (View v : all) {
				if (v instanceof AdapterView && (words[0].equals(idName(v)) || ("android:" + words[0]).equals(idName(v)))) {
					list = (AdapterView<?>) v;
					row = words[1];
				}
			}
		}
		List<AdapterView<?>> lists = new ArrayList<AdapterView<?>>();
		if (list != null) {
			lists.add(list);
		} else {
			for (View v : all) {
				if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
					lists.add((AdapterView<?>) v);
				}
			}
		}
		for (AdapterView<?> l : lists) {
			int pos = -1;
			if (row.matches("\\d+")) {
				pos = Integer.parseInt(row);
			} else {
				for (int i = 0; i < l.getCount() && pos < 0; i++) {
					View shown = l.getAdapter().getView(i, null, l);
					List<View> texts = new ArrayList<View>();
					collect(shown, texts);
					for (View t : texts) {
						if (t instanceof TextView && ((TextView) t).getText().toString().equalsIgnoreCase(row)) {
							pos = i;
						}
					}
					if (pos < 0 && String.valueOf(l.getItemAtPosition(i)).equalsIgnoreCase(row)) {
						pos = i;
					}
				}
			}
			if (pos < 0 || pos >= l.getCount()) {
				continue;
			}
			if (l instanceof Spinner) {
				// The spinner's selection is set directly without its drop-down list opening
				// first, as it would for a user on a real phone.
				l.setSelection(pos);
			} else {
				View shown = l.getChildAt(pos - l.getFirstVisiblePosition());
				if (shown == null) {
					shown = l.getAdapter().getView(pos, null, l);
				}
				if (hold) {
					// The long-click listener is called directly. A real long press on a list row
					// goes to AdapterView, which shows the context menu when no listener takes it;
					// that fallback does not happen here.
					l.getOnItemLongClickListener().onItemLongClick(l, shown, pos, l.getItemIdAtPosition(pos));
				} else {
					l.performItemClick(shown, pos, l.getItemIdAtPosition(pos));
				}
			}
			return;
		}
		throw new IllegalArgumentException("no list row \"" + arg + "\" on the screen");
	}

	private void menu(String arg) {
		Activity a = phone.top();
		if (a == null) {
			throw new IllegalStateException("no screen: the app is closed");
		}
		if (topDialog() != null) {
			throw new IllegalStateException("a dialog is in front: the activity's menu cannot be opened");
		}
		// The options menu is built afresh for every menu action, and onCreatePanelMenu and
		// onPreparePanel both run each time. On a real phone the activity creates its menu once,
		// until the menu is invalidated, and only the prepare step runs again each time the menu
		// opens.
		Menu menu = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		if (arg.isEmpty()) {
			out.println("--- options menu:");
			listMenu(a, menu, "  ");
			return;
		}
		MenuItem item = findItem(a, menu, arg);
		if (item == null) {
			throw new IllegalArgumentException("no menu item \"" + arg + "\" (menu lists them)");
		}
		if (!item.isEnabled()) {
			out.println("[phone] menu item \"" + arg + "\" is disabled: nothing happens");
			return;
		}
		if (!a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item) && item.getIntent() != null) {
			a.startActivity(item.getIntent());
		}
	}

	private void listMenu(Activity a, Menu menu, String indent) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem it = menu.getItem(i);
			if (!it.isVisible()) {
				continue;
			}
			String id = it.getItemId() == 0 ? "" : " #" + menuIdName(a, it.getItemId());
			out.println(indent + "\"" + it.getTitle() + "\"" + id + (it.isEnabled() ? "" : " [disabled]")
					+ (it.isCheckable() ? (it.isChecked() ? " [ticked]" : " [not ticked]") : ""));
			if (it.hasSubMenu()) {
				listMenu(a, it.getSubMenu(), indent + "  ");
			}
		}
	}

	private MenuItem findItem(Activity a, Menu menu, String target) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem it = menu.getItem(i);
			if (!it.isVisible()) {
				continue;
			}
			if (target.equalsIgnoreCase(String.valueOf(it.getTitle()))
					|| (it.getItemId() != 0 && target.equals(menuIdName(a, it.getItemId())))) {
				return it;
			}
			if (it.hasSubMenu()) {
				MenuItem sub = findItem(a, it.getSubMenu(), target);
				if (sub != null) {
					return sub;
				}
			}
		}
		return null;
	}

	private static String menuIdName(Activity a, int id) {
		try {
			return a.getResources().getResourceEntryName(id);
		} catch (Resources.NotFoundException e) {
			return String.valueOf(id);
		}
	}

	private void key(int code) {
		if (code == KeyEvent.KEYCODE_UNKNOWN) {
			throw new IllegalArgumentException("unknown key");
		}
		// The key pair goes straight to the dialog's or activity's dispatchKeyEvent rather than
		// through the input system, so an input method does not see the key first.
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
		Dialog d = topDialog();
		if (d != null) {
			d.dispatchKeyEvent(down);
			d.dispatchKeyEvent(up);
			return;
		}
		Activity a = phone.top();
		if (a == null) {
			throw new IllegalStateException("no screen: the app is closed");
		}
		a.dispatchKeyEvent(down);
		a.dispatchKeyEvent(up);
	}

	private void shot(String file) throws Exception {
		Activity a = phone.top();
		if (a == null) {
			throw new IllegalStateException("no screen: the app is closed");
		}
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
			out.println("[phone] graphics are not native on this machine (robolectric.graphicsMode): the picture shows no content");
		}
		View decor = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		decor.draw(canvas);
		Dialog d = topDialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			canvas.save();
			// The dialog is drawn centred over the activity's picture, whatever its window's
			// gravity or position on a real screen.
			canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
			dv.draw(canvas);
			canvas.restore();
		}
		try (OutputStream os = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		out.println("[phone] screenshot " + new File(file).getAbsolutePath());
	}
}
