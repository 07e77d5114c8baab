package com.rallavex.cmad.mobile.android.tablet.setting;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;
import host.PhoneHost;

/** The Settings headers and their preference screens load with the keys their fragments read. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SettingsScreensTest extends UserSteps {
	/** Managed: every header opens its provisioned screen, which shows what the sign-in provisioned. */
	@Test
	public void managedHeadersOpenTheirScreens() throws Exception {
		host = agreed();
		signIn(host, "alice@example.com", "alice", "alicepass");
		host.does("wait 2");
		String s = host.does("menu settings");
		assertTrue(s, s.contains("=== Setting") && s.contains("ListView #android:list (5 rows)"));
		String[][] screens = {
				{ "H.323", "\"gk.example.com\"", "\"1001\"" },
				{ "SIP", "\"sip.example.com\"", "\"TCP\"" },
				{ "Directory", "\"ldap.example.com\"", "\"dc=example,dc=com\"" },
				{ "Network", "\"Call rate on Wi-Fi\"", "\"Call rate on mobile data\"" },
				{ "General", "\"Start when the device starts\"", "\"Wake up periodically\"" } };
		for (String[] screen : screens) {
			s = host.does("tap " + screen[0]);
			assertTrue(s, s.contains(screen[1]) && s.contains(screen[2]));
		}
	}
}
