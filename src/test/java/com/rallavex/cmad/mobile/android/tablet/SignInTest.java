/*
 * Tests sign-in end to end while capturing the app's outgoing XML. A Handler attached to the
 * SimpleXmlUtil logger copies each log message into sent, and count tallies the messages that
 * contain a given fragment. setUp attaches the capture before agreed() runs, so messages from
 * start-up on are kept. removeCapture takes it off again after each test, since the logger
 * outlives the test object. Tests assert both on screen text and on message counts (logins,
 * logouts, registration events, config changes). They also read RegistrationFormServer to see
 * whether the registration form was posted.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.config.ConfigureGroup;
import com.rallavex.cmad.mobile.android.config.GroupDataChangeProcessor;
import com.rallavex.cmad.mobile.android.util.SimpleXmlUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import net.RegistrationFormServer;

/** Sign-in with the DNS look-up, stand-alone, sign out and in, registration form, pushed changes. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SignInTest extends UserSteps {
	/** The messages the app sends to the engine, as its own log records them. */
	private final List<String> sent = new CopyOnWriteArrayList<String>();
	/**
	 * Logger.getLogger returns the one logger registered under this name, so a handler added to it
	 * sees every record logged under SimpleXmlUtil's class name.
	 */
	private final Logger xmlLog = Logger.getLogger(SimpleXmlUtil.class.getName());
	private final Handler capture = new Handler() {
		@Override
		public void publish(LogRecord r) {
			// String.valueOf turns a null message into the text "null" rather than failing;
			// records may come from any logging thread, which the copy-on-write list tolerates
			// while count streams it.
			sent.add(String.valueOf(r.getMessage()));
		}

		// Nothing is buffered or held, so flush and close have no work.
		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@Before
	public void setUp() throws Exception {
		xmlLog.addHandler(capture);
		host = agreed();
	}

	@After
	public void removeCapture() {
		// Without this the handler would stay on the shared logger and keep appending into a
		// finished test's list.
		xmlLog.removeHandler(capture);
	}

	/**
	 * Counts messages, not occurrences: a message holding the fragment twice adds one.
	 */
	private long count(String part) {
		return sent.stream().filter(m -> m.contains(part)).count();
	}

	@Test
	public void signInFindsServerByDnsRejectsWrongPasswordThenProvisionsAndReports() throws Exception {
		// An address with no domain leaves Next disabled, and the register box starts ticked.
		String s = host.does("type et_email_address alice");
		assertTrue("no domain: Next stays off\n" + s, s.contains("#btn_next \"Next\" [disabled]"));
		assertTrue(s, s.contains("#register_check \"Register this application with the vendor\" [ticked]"));
		host.does("type et_email_address alice@example.com");
		s = host.does("tap btn_next");
		// The SRV record of example.com names the server, so its row is hidden.
		assertFalse(s, s.contains("#et_server_address"));
		signIn(host, "alice@example.com", "alice", "wrong");
		s = host.does("wait 1");
		assertTrue(s, s.contains("\"The user name or password is not valid\""));
		// Even the wrong-password login went out to the engine with cma.example.com, the server
		// the DNS look-up supplied.
		assertTrue(sent.toString(), count("<serverAddress>cma.example.com</serverAddress>") > 0);
		host.does("tap android:button1");
		host.does("type et_password alicepass");
		host.does("tap btn_next");
		s = host.does("wait 2");
		assertTrue(s, s.contains("TextView \"Contacts\"") && s.contains("TextView \"Directory\""));
		assertTrue(s, s.contains("My H.323 number: 1001 / My SIP number: alice"));
		// Each registration is reported to the provisioning server.
		assertEquals(sent.toString(), 1, count("<eventInfo>GK_REGISTERED</eventInfo>"));
		assertTrue(sent.toString(), count("<configuredServer>gk.example.com</configuredServer>") > 0);
		// The box was ticked, so the form went out once signed in.
		Map<String, String> form = RegistrationFormServer.lastForm();
		// String.valueOf prints "null" in the failure message when no form was posted at all.
		assertTrue(String.valueOf(form), form != null && "Provisioned".equals(form.get("ProvisioningType")));
		assertEquals("alice@example.com", form.get("C_EmailAddress"));
	}

	@Test
	public void standAloneWithoutRegistrationThenSignOutAndInAsAnotherUser() throws Exception {
		host.does("tick register_check off");
		host.does("type et_email_address carol@example.net");
		String s = host.does("tap btn_next");
		// example.net has no SRV record: the server must be typed.
		assertTrue(s, s.contains("#et_server_address \"\""));
		// Back on the server form skips sign-in: the app runs stand-alone with Recent Calls and no
		// Contacts.
		s = host.does("tap btn_back");
		s = host.does("wait 1");
		assertTrue(s, s.contains("TextView \"Recent Calls\"") && !s.contains("TextView \"Contacts\""));
		s = host.does("menu");
		assertTrue(s, s.contains("\"Sign In\" #signout"));
		// The box was unticked, so no form reached the server.
		assertEquals("opted out", null, RegistrationFormServer.lastForm());

		s = host.does("menu signout");
		assertTrue(s, s.contains("#et_email_address \"carol@example.net\""));
		signIn(host, "dave@example.com", "dave", "davepass");
		host.does("wait 1");
		s = host.does("wait 1");
		// dave's settings: no LDAP (no Directory tab), H.323 off, a SIP password the registrar refuses.
		assertTrue(s, s.contains("TextView \"Contacts\"") && !s.contains("TextView \"Directory\""));
		assertTrue(s, s.contains("SIP server registration failed"));
		s = host.does("menu signout");
		assertTrue(s, s.contains("InputEmailFragment") && !s.contains("TextView \"Contacts\""));
		// Sign out ran twice, from stand-alone and then as dave, yet the total must be exactly one
		// logout request.
		assertEquals(1, count("<LogoutProvisionServerReq"));
	}

	@Test
	public void pushedLoginAndCallSettingChangesSignInAgainAndReconfigure() throws Exception {
		signIn(host, "alice@example.com", "alice", "alicepass");
		host.does("wait 1");
		host.does("wait 1");
		// Baselines taken just before each push keep the checks independent of how many logins and
		// config messages start-up already sent.
		long logins = count("<LoginProvisionServerReq");
		// A LOGIN change carrying the same email and server must cause exactly one new login,
		// after which the H.323 number shows again.
		GroupDataChangeProcessor.process(new String[] { "email_address", "server_address" },
				new String[] { "alice@example.com", "cma.example.com" }, ConfigureGroup.LOGIN);
		String s = host.does("wait 2");
		assertEquals(logins + 1, count("<LoginProvisionServerReq"));
		assertTrue(s, s.contains("My H.323 number: 1001"));
		long configs = count("<ConfigChangedReq");
		// A CALL_SETTING change of speeds to 512 must produce exactly one ConfigChangedReq within
		// a second.
		GroupDataChangeProcessor.process(new String[] { "speeds" }, new String[] { "512" }, ConfigureGroup.CALL_SETTING);
		host.does("wait 1");
		assertEquals(configs + 1, count("<ConfigChangedReq"));
	}
}
