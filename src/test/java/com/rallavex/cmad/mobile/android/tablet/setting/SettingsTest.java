/*
 * Drives the tablet's settings screens as a user would, under Robolectric with FreshProcessRunner
 * and a large landscape screen, and checks what each change leads to. Each `host.does` step
 * returns a text dump of the resulting screen, which the assertions search for labels, states and
 * activity headers. Besides the screen, the tests read back the effects elsewhere: the
 * ProvisionData.xml file in the app's data directory, the active network type, scheduled alarms
 * and the enabled state of the startup receiver. Every test begins by setting `host` from a
 * starting point such as `standAlone` or `agreed`.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.rallavex.cmad.mobile.android.StartupReceiver;
import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.debug.DebugSetting;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;

/** Calling settings, general options and debug options, as a user changes them. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SettingsTest extends UserSteps {
	/**
	 * Reads ProvisionData.xml from the app's own data directory as UTF-8 text; a missing file
	 * makes the test fail with an IOException.
	 */
	private static String provisionData() throws Exception {
		return new String(Files.readAllBytes(Paths.get("/data/data/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/ProvisionData.xml")), StandardCharsets.UTF_8);
	}

	/** Leaving Settings rewrites ProvisionData.xml, with the call rate of the current network, and the stack registers. */
	@Test
	public void leavingSettingsReconfiguresAndRegisters() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		host.does("menu settings");
		host.does("tap H.323");
		host.does("tick Register with the gatekeeper on");
		host.does("tap Internal gatekeeper");
		host.does("type android:edit gk.example.com");
		host.does("tap OK");
		host.does("tap Network");
		host.does("tap Call rate on Wi-Fi");
		host.does("choose 768 kbps");
		host.does("tap Call rate on mobile data");
		// The dump returned by the last choice still shows the chosen rate, so the assertion
		// checks that the list closed on 384 kbps.
		String s = host.does("choose 384 kbps");
		assertTrue(s, s.contains("384 kbps"));
		s = host.does("back");
		assertTrue(s, s.contains("=== MainActivity"));
		// Waiting a second lets registration settle; the screen must show the status bar with
		// neither "Registering" nor a failure.
		s = host.does("wait 1");
		assertTrue(s, s.contains("status bar") && !s.contains("registration failed") && !s.contains("Registering"));
		String pd = provisionData();
		assertTrue(pd, pd.contains("<gatekeeperAddress>gk.example.com</gatekeeperAddress>"));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The expected rate follows the active network: on Wi-Fi the file must carry 768, on any
		// other type 384, as set above.
		String rate = cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI ? "768" : "384";
		assertTrue(pd, pd.contains("<networkCallRate>" + rate + "</networkCallRate>"));
		// Free (stand-alone) mode: PDF sharing off.
		assertTrue(pd, pd.contains("<contentEnable>FALSE</contentEnable>"));
	}

	/** Switching off the last protocol asks first; No ticks it again and nothing is reconfigured. */
	@Test
	public void disablingBothProtocolsAsksFirst() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		host.does("menu settings");
		host.does("tap H.323");
		// SIP is not yet enabled here, so unticking H.323 would leave no protocol and brings up
		// the "Neither H.323 nor SIP" prompt.
		String s = host.does("tick Enable H.323 off");
		assertTrue(s, s.contains("Neither H.323 nor SIP"));
		s = host.does("tap No");
		// Answering No keeps the box ticked and closes the prompt.
		assertTrue(s, s.contains("CheckBox #android:checkbox \"\" [ticked]") && !s.contains("Neither H.323"));
		host.does("tap SIP");
		host.does("tick Enable SIP on");
		host.does("tap H.323");
		// With SIP now on, the same untick leaves one protocol enabled, so no prompt appears.
		s = host.does("tick Enable H.323 off");
		assertFalse(s, s.contains("Neither H.323 nor SIP"));
	}

	/** Managed mode: the provisioned screens are read-only and PDF sharing is on. */
	@Test
	public void managedScreensAreReadOnly() throws Exception {
		// Signs in through the email, user name and password pages; the waits give the sign-in
		// results time to arrive before Settings opens.
		host = agreed();
		host.does("type et_email_address alice@example.com");
		host.does("tap btn_next");
		host.does("wait 1");
		host.does("type et_user_name alice");
		host.does("type et_password alicepass");
		host.does("tap btn_next");
		host.does("wait 2");
		String s = host.does("menu settings");
		assertTrue(s, s.contains("=== Setting"));
		s = host.does("tap H.323");
		assertTrue(s, s.contains("\"H.323 name\" [disabled]") && s.contains("\"alice\""));
		assertTrue(provisionData().contains("<contentEnable>TRUE</contentEnable>"));
	}

	/** Auto start, notification, periodic wake-up and display name. */
	@Test
	public void generalOptionsTakeEffect() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		Context app = RuntimeEnvironment.getApplication();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		host.does("menu settings");
		// An alarm is already scheduled before any option changes, so periodic wake-up starts out
		// on.
		assertTrue(shadowOf(am).getNextScheduledAlarm() != null);
		host.does("tick Start when the device starts off");
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(app, StartupReceiver.class)));
		host.does("tick Wake up periodically off");
		// Unticking periodic wake-up must leave no scheduled alarm at all.
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
		String s = host.does("tick Show status notification off");
		assertFalse(s, s.contains("status bar"));
		host.does("tap Name");
		host.does("type android:edit Lobby Tablet");
		s = host.does("tap OK");
		assertTrue(s, s.contains("\"Lobby Tablet\""));
	}

	/** DebugSetting, started by an explicit intent, forces the media encryption mode. */
	@Test
	public void debugOptionsForceEncryption() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		// DebugSetting has no menu entry here and is opened by its class name.
		String s = host.does("start " + DebugSetting.class.getName());
		assertTrue(s, s.contains("=== DebugSetting"));
		s = host.does("choose aesspinner 1");
		assertTrue(s, s.contains("=== DebugSetting"));
		host.does("tap aesbutton");
		// Choosing entry 1 of the spinner and applying it must write "on" into the provisioning
		// file.
		assertTrue(provisionData().contains("<aesEcription>on</aesEcription>"));
		s = host.does("tap logging_button");
		assertTrue(s, s.contains("\"Start Logging\""));
	}
}
