package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.PhoneHost;

/** J1/J2: the app opens through CheckActivity into MainActivity behind the EULA. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StartTest {
	private PhoneHost host;

	@After
	public void tearDown() {
		if (host != null) {
			host.close();
		}
	}

	@Test
	public void eulaOkNeedsAgreeThenSignInOpens() throws Exception {
		host = PhoneHost.boot();
		String s = host.does("screen");
		assertTrue(s, s.contains("=== MainActivity") && s.contains("#eulaok \"OK\" [disabled]"));
		s = host.does("tick agree");
		assertFalse(s, s.contains("#eulaok \"OK\" [disabled]"));
		s = host.does("tap eulaok");
		assertTrue(s, s.contains("#et_email_address"));
	}
}
