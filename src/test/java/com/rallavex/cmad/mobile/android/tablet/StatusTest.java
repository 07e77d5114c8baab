package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;
import host.PhoneHost;

/** Status notification and status dialog; help and about. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StatusTest extends UserSteps {
	/** A failed gatekeeper registration shows in the notification and in the status dialog. */
	@Test
	public void registrationStatusShowsInNotificationAndDialog() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		host.does("menu settings");
		host.does("tap H.323");
		host.does("tick Register with the gatekeeper on");
		host.does("tap Internal gatekeeper");
		host.does("type android:edit gk-down.example.com");
		host.does("tap OK");
		String s = host.does("back");
		assertTrue(s, s.contains("Registering with the gatekeeper"));
		s = host.does("wait 2.5");
		assertTrue(s, s.contains("H.323 gatekeeper registration failed"));
		s = host.does("menu configure_indicator");
		assertTrue(s, s.contains("--- dialog") && s.contains("#fail "));
	}

	/** Help opens the help page in the browser; about shows about.html. */
	@Test
	public void helpAndAbout() throws Exception {
		host = standAlone("bob@nowhere.invalid");
		String s = host.does("menu help");
		assertTrue(s, s.contains("act=android.intent.action.VIEW dat=http://www.example.com/"));
		s = host.does("menu about");
		assertTrue(s, s.contains("--- dialog") && s.contains("about.html"));
	}
}
