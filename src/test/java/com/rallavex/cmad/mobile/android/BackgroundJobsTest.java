package com.rallavex.cmad.mobile.android;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.util.LogUtils;
import com.rallavex.cmad.security.EncriptionAndDecription;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;

/** Network change, diagnostic logs, settings upgrade. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class BackgroundJobsTest extends UserSteps {
	/** Losing the network shows it; a new connection reports an IPv4 address again and reconfigures the stack. */
	@Test
	public void networkChangeIsFollowed() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		String s = host.does("network off");
		assertTrue(s, s.contains("No network connection"));
		Sent sent = new Sent();
		s = host.does("network wifi");
		assertTrue(s, !s.contains("No network connection") && s.matches("(?s).*status bar: \"[^\"]*\\d+\\.\\d+\\.\\d+\\.\\d+.*"));
		// the stack is configured anew for the new network
		assertTrue(sent.has("<ConfigChangedReq"));
		sent.close();
	}

	/** LogService has the device's logcat write rpm.log; LogUtils loads the logging configuration. */
	@Test
	public void diagnosticLogsAreWritten() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		File log = new File(Environment.getExternalStoragePublicDirectory("rallavex"), "rpm.log");
		for (int i = 0; i < 20 && !log.exists(); i++) {
			host.does("wait 0.2");
		}
		assertTrue(log.getPath(), log.exists());
		Logger.getLogger("com.rallavex.cmad").setLevel(Level.OFF);
		LogUtils.initializeLogging(RuntimeEnvironment.getApplication());
		assertTrue(Logger.getLogger("com.rallavex.cmad").isLoggable(Level.FINE));
	}

	/** A fresh install (-1) and old codes (5, clear-text password; 6) are upgraded on start. */
	@Test
	public void settingsUpgradeFromOldVersionCodes() throws Exception {
		CmadApplication app = (CmadApplication) RuntimeEnvironment.getApplication();
		int current = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		// Application.onCreate ran with nothing stored (-1): the code is now the current one.
		assertTrue(SettingUtil.getVersionCode() == current);

		SettingUtil.setVersionCode(5);
		SettingUtil.setCMAPassword("alicepass");
		SettingUtil.setRegisteredToPlcm(true);
		app.upgrade();
		assertTrue(SettingUtil.getVersionCode() == current);
		assertTrue("alicepass".equals(EncriptionAndDecription.getInstance().decrypt(SettingUtil.getCMAPassword())));
		assertTrue(!SettingUtil.isRegisteredToPlcm());
		// a stored password that the old scheme did not write is kept, not replaced
		SettingUtil.setVersionCode(6);
		SettingUtil.setString("sip_password", "sippass");
		app.upgrade();
		assertTrue("sippass".equals(SettingUtil.getString("sip_password", null)));

		// An equal or newer stored code changes nothing.
		SettingUtil.setRegisteredToPlcm(true);
		app.upgrade();
		assertTrue(SettingUtil.isRegisteredToPlcm());
	}
}
