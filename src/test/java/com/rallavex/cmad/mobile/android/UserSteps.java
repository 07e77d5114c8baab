package com.rallavex.cmad.mobile.android;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;

import host.PhoneHost;

/** Test helper: the steps the job tests take as a user on the host, and closing the host after each test. */
public abstract class UserSteps {
	protected PhoneHost host;

	@After
	public void tearDown() {
		if (host != null) {
			host.close();
		}
	}

	/** Boots and accepts the EULA; the sign-in form is left. */
	protected static PhoneHost agreed() throws Exception {
		PhoneHost h = PhoneHost.boot();
		h.does("tick agree");
		h.does("tap eulaok");
		return h;
	}

	/** Accepts the EULA and gives up sign-in after the e-mail address (stand-alone); the dialer is left. */
	protected static PhoneHost standAlone(String email) throws Exception {
		PhoneHost h = agreed();
		h.does("type et_email_address " + email);
		h.does("tap btn_next");
		h.does("tap btn_back");
		return h;
	}

	/** Stand-alone as bob@example.net with the vendor registration form opted out. */
	protected static PhoneHost standAloneOptedOut() throws Exception {
		PhoneHost h = agreed();
		h.does("type et_email_address bob@example.net");
		h.does("tick register_check off");
		h.does("tap btn_next");
		h.does("tap btn_back");
		h.does("wait 1");
		return h;
	}

	/** Fills the sign-in form (the server found by DNS) and taps Next; returns that screen. */
	protected static String signIn(PhoneHost h, String email, String user, String password) throws Exception {
		h.does("type et_email_address " + email);
		h.does("tap btn_next");
		h.does("type et_user_name " + user);
		h.does("type et_password " + password);
		return h.does("tap btn_next");
	}

	/** Accepts the EULA and signs in as a user of stubs/engine/data/provisioning.xml; the registrations get 3 s. */
	protected static PhoneHost signedIn(String user, String password) throws Exception {
		PhoneHost h = agreed();
		// the provisioning server is found by the DNS SRV record of example.com
		signIn(h, user + "@example.com", user, password);
		h.does("wait 3");
		return h;
	}

	/** Lets time pass until the screen shows text (at most 10 s). */
	protected static String until(PhoneHost h, String text) throws Exception {
		String s = "";
		for (int i = 0; i < 40; i++) {
			s = h.does("wait 0.25");
			if (s.contains(text)) {
				return s;
			}
		}
		throw new AssertionError("no " + text + " on:\n" + s);
	}

	protected static String dial(PhoneHost h, String address) throws Exception {
		h.does("type dial_to " + address);
		return h.does("tap to_call");
	}

	/** What the app sent to the engine (its XML messages, as SimpleXmlUtil logs them). */
	protected static final class Sent extends Handler {
		private final StringBuffer text = new StringBuffer();
		private final Logger logger = Logger.getLogger("com.rallavex.cmad");

		public Sent() {
			logger.addHandler(this);
		}

		@Override
		public void publish(LogRecord r) {
			text.append(r.getMessage()).append('\n');
		}

		public boolean has(String s) {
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
}
