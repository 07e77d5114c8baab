package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;

/**
 * J10, J14, J16, J24: calls placed from the dialer on the default device (hardware decoder, in-call
 * screen ConversationActivity), ended by either side, and the call-ended screen.
 */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class CallTest {
	private PhoneHost host;
	private final Sent sent = new Sent();

	@After
	public void tearDown() {
		sent.close();
		if (host != null) {
			host.close();
		}
	}

	/** Boots, accepts the EULA and gives up sign-in (stand-alone: H.323 only); the dialer is left. */
	static PhoneHost standAlone() throws Exception {
		PhoneHost host = PhoneHost.boot();
		host.does("tick agree");
		host.does("tap eulaok");
		host.does("type et_email_address a@example.net");
		host.does("tap btn_next");
		host.does("tap btn_back");
		return host;
	}

	/** Lets time pass until the screen shows text (at most 10 s). */
	static String until(PhoneHost host, String text) throws Exception {
		String s = "";
		for (int i = 0; i < 40; i++) {
			s = host.does("wait 0.25");
			if (s.contains(text)) {
				return s;
			}
		}
		throw new AssertionError("no " + text + " on:\n" + s);
	}

	static String dial(PhoneHost host, String address) throws Exception {
		host.does("type dial_to " + address);
		return host.does("tap to_call");
	}

	/** What the app sent to the engine (its XML messages, as SimpleXmlUtil logs them). */
	static final class Sent extends Handler {
		private final StringBuffer text = new StringBuffer();
		private final Logger logger = Logger.getLogger("com.rallavex.cmad");

		Sent() {
			logger.addHandler(this);
		}

		@Override
		public void publish(LogRecord r) {
			text.append(r.getMessage()).append('\n');
		}

		boolean has(String s) {
			return text.toString().replaceAll("\\s+", "").contains(s.replaceAll("\\s+", ""));
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
			logger.removeHandler(this);
		}
	}

	@Test
	public void dialerCallsAnAliasUntilTheFarEndHangsUp() throws Exception {
		host = standAlone();
		String s = host.does("tap to_call");
		assertTrue(s, s.contains("Enter an address to call"));
		host.does("back");
		s = dial(host, "2001");
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("\"Calling 2001\"") && s.contains("\"H.323\""));
		until(host, "=== ConversationActivity");
		assertTrue(sent.has("<address>2001</address><AddressType>E_164_NUMBER</AddressType>"));
		host.does("wait 1");
		s = host.does("hangup");
		assertTrue(s, s.contains("=== DisconnectActivity") && s.contains("\"The far end hung up\""));
		assertTrue(s, s.matches("(?s).*#disconn_time_text \"00:00:0[1-9]\".*"));
		until(host, "=== MainActivity");
		s = host.does("tap Recent Calls");
		assertTrue(s, s.contains("#call_log_number \"2001\""));
	}

	@Test
	public void dialFailuresShowTheReasonWithoutDuration() throws Exception {
		host = standAlone();
		String s = dial(host, "h323:bad!host");
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The address is not valid\"") && !s.contains("#disconn_time_text"));
		until(host, "=== MainActivity");
		dial(host, "nowhere.example.com");
		s = until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"Unknown host\""));
		until(host, "=== MainActivity");
		dial(host, "busy.example.com");
		s = until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The far end is busy\"") && !s.contains("#disconn_time_text"));
	}

	@Test
	public void sipCallAfterSignInUsesTheSipAddress() throws Exception {
		host = PhoneHost.boot();
		host.does("tick agree");
		host.does("tap eulaok");
		host.does("type et_email_address alice@example.com");
		host.does("tap btn_next");
		host.does("type et_user_name alice");
		host.does("type et_password alicepass");
		host.does("tap btn_next");
		String s = until(host, "#sip");
		host.does("tap sip");
		dial(host, "bob@@example.com");
		s = until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The address is not valid\""));
		until(host, "=== MainActivity");
		s = dial(host, "bob@example.com");
		assertTrue(s, s.contains("\"SIP\""));
		until(host, "=== ConversationActivity");
		assertTrue(sent.has("<address>bob@example.com</address><AddressType>SIP_URL</AddressType>"));
	}

	@Test
	public void controlsWhileConnectingCarryIntoTheCallAndBackEndsIt() throws Exception {
		host = standAlone();
		dial(host, "2001");
		host.does("tap mute_btn");
		String s = until(host, "=== ConversationActivity");
		assertTrue(s, s.contains("#near_mute \"Muted\""));
		assertTrue(sent.has("<MuteCallReq") && sent.has("<muted>true</muted>"));
		host.does("tap endcall_btn");
		until(host, "=== MainActivity");

		s = dial(host, "noanswer.example.com");
		assertTrue(s, s.contains("=== ConnectActivity"));
		host.does("tap video_mute_btn");
		host.does("wait 0.5");
		assertTrue(sent.has("<id>Front_camera_Mute</id>"));
		s = host.does("back");
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The call was ended\"") && !s.contains("No answer"));
	}

	@Test
	public void hangUpByButtonOrByBackAfterConfirming() throws Exception {
		host = standAlone();
		dial(host, "2001");
		until(host, "=== ConversationActivity");
		String s = host.does("tap endcall_btn");
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The call was ended\""));
		assertTrue(sent.has("<HangUpTerminalReq"));
		until(host, "=== MainActivity");

		dial(host, "2001");
		until(host, "=== ConversationActivity");
		s = host.does("back");
		assertTrue(s, s.contains("\"Hang up this call?\""));
		s = host.does("tap No");
		assertFalse(s, s.contains("Hang up this call?"));
		host.does("wait 0.5");
		assertTrue(host.does("screen").contains("=== ConversationActivity"));
		host.does("back");
		host.does("tap Yes");
		s = until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The call was ended\""));
	}
}
