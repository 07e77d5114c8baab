package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;

/** J39 status notification and status dialog, J40 help and about. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StatusTest {
	private PhoneHost host;

	@After
	public void tearDown() {
		if (host != null) {
			host.close();
		}
	}

	private void standAlone() throws Exception {
		host = PhoneHost.boot();
		host.does("tick agree");
		host.does("tap eulaok");
		host.does("type et_email_address bob@nowhere.invalid");
		host.does("tap btn_next");
		host.does("tap btn_back");
	}

	/** J39: a failed gatekeeper registration shows in the notification and in the status dialog. */
	@Test
	public void registrationStatusShowsInNotificationAndDialog() throws Exception {
		standAlone();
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

	/** J40: help opens the help page in the browser; about shows about.html. */
	@Test
	public void helpAndAbout() throws Exception {
		standAlone();
		String s = host.does("menu help");
		assertTrue(s, s.contains("act=android.intent.action.VIEW dat=http://www.example.com/"));
		s = host.does("menu about");
		assertTrue(s, s.contains("--- dialog") && s.contains("about.html"));
	}
}
