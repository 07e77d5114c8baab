package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallavex.cmad.mobile.android.ActivationManager;
import com.rallavex.cmad.mobile.android.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;
import shadows.ShadowJNICollection;

/** The app opens through CheckActivity into MainActivity behind the EULA. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StartTest extends UserSteps {
	/** MainActivity with the signed-out tabs and the dialer's keypad; the local preview once the services run. */
	@Test
	public void opensIntoMainActivityWithTabsAndPreview() throws Exception {
		host = PhoneHost.boot();
		String s = host.does("screen");
		assertTrue(s, host.top() instanceof MainActivity);
		assertTrue(s, s.contains("TextView \"Dialer\" [selected]") && s.contains("TextView \"Recent Calls\"")
				&& !s.contains("\"Contacts\"") && !s.contains("\"Directory\""));
		// the dialer layout's views that DialerFrag looks up
		assertTrue(s, s.contains("EditText #dial_to") && s.contains("Button #keypad_number1 \"1\"")
				&& s.contains("ImageButton #to_call"));
		assertFalse(s, s.contains("#connect_preview_main"));
		host.does("tick agree");
		host.does("tap eulaok");
		s = host.does("wait 2");
		assertTrue(s, s.contains("SurfaceView #connect_preview_main"));
		assertFalse(ShadowJNICollection.calls("startLocalPreview").isEmpty());
	}

	@Test
	public void eulaOkNeedsAgreeThenSignInOpens() throws Exception {
		host = PhoneHost.boot();
		String s = host.does("screen");
		assertTrue(s, s.contains("=== MainActivity") && s.contains("#eulaok \"OK\" [disabled]"));
		s = host.does("tick agree");
		assertFalse(s, s.contains("#eulaok \"OK\" [disabled]"));
		s = host.does("tick agree off");
		assertTrue(s, s.contains("#eulaok \"OK\" [disabled]"));
		host.does("tick agree");
		s = host.does("tap eulaok");
		assertTrue(s, s.contains("[phone] service MainService starts") && s.contains("#et_email_address"));
	}

	/** Cancel and Back both leave the app with nothing started; the EULA comes again on the next start. */
	@Test
	public void eulaCancelOrBackLeavesWithNothingStarted() throws Exception {
		host = PhoneHost.boot();
		String s = host.does("tap eulacancel");
		assertTrue(s, s.contains("(the app shows nothing; home screen)"));
		s = host.does("launch");
		assertTrue(s, s.contains("#eulaok \"OK\" [disabled]"));
		s += host.does("back");
		assertTrue(s, s.contains("(the app shows nothing; home screen)") && !s.contains("service MainService"));
		assertFalse(ActivationManager.getInstance().agreeEula(RuntimeEnvironment.getApplication()));
	}

	/** Tabs per application mode: Contacts when managed, Directory only with LDAP too; signing out removes them. */
	@Test
	public void tabsFollowApplicationMode() throws Exception {
		host = agreed();
		signIn(host, "dave@example.com", "dave", "davepass");
		String s = host.does("wait 1");
		assertTrue(s, s.contains("TextView \"Contacts\"") && !s.contains("\"Directory\""));
		host.does("menu Sign Out");
		s = host.does("wait 1");
		assertTrue(s, !s.contains("\"Contacts\"") && s.contains("TextView \"Recent Calls\"") && s.contains("#et_email_address"));
	}

	/** The launcher turns a NEON phone (software decoder) away: Yes goes to the app store, MainActivity never opens. */
	@Test
	@FreshProcessRunner.OnDevice("neon-phone")
	public void neonPhoneIsTurnedAway() throws Exception {
		host = PhoneHost.boot();
		String s = host.does("screen");
		assertTrue(s, s.contains("=== CheckActivity") && s.contains("\"Another version is needed\""));
		s = host.does("tap Yes");
		assertTrue(s, s.contains("leaves the app") && s.contains("market://search")
				&& s.contains("(the app shows nothing; home screen)") && !s.contains("MainActivity"));
	}
}
