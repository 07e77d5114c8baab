/*
 * Checks the text of the error dialog for each kind of failed sign-in: inactive account, no
 * licence, bad credentials, unknown server, and a server that does not answer. attempt fills the
 * server form, submits it, and checks the dialog message. It then dismisses the dialog with
 * android:button1 so the same form is ready for the next call. The attempts therefore run in
 * sequence on one screen after the email step.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;
import host.PhoneHost;

/** The provisioning server's answers (ProvisionStatus) and the message the sign-in dialog shows for each. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SignInRulesTest extends UserSteps {
	private void attempt(String server, String user, String password, String message) throws Exception {
		host.does("type et_server_address " + server);
		host.does("type et_user_name " + user);
		host.does("type et_password " + password);
		host.does("tap btn_next");
		// One second is checked first; if the failure dialog is not up yet, two more seconds are
		// allowed before the message is read.
		String s = host.does("wait 1");
		if (!s.contains("Sign-in failed")) {
			s = host.does("wait 2");
		}
		// The assertion message starts with server and user, so a failure points to which attempt
		// in the sequence broke.
		assertTrue(server + " " + user + "\n" + s, s.contains("#android:message \"" + message + "\""));
		host.does("tap android:button1");
	}

	@Test
	public void failedSignInsShowTheMessageOfTheirStatus() throws Exception {
		host = agreed();
		host.does("type et_email_address erin@example.org");
		host.does("tap btn_next");
		attempt("prov.example.com", "erin", "erinpass", "This user account is not active");
		attempt("prov.example.com", "frank", "frankpass", "No license is available");
		attempt("prov.example.com", "nobody", "x", "The user name or password is not valid");
		// INVALID_SERVER with the DNS search on, and a server that does not answer (NETWORK_ERROR).
		attempt("nowhere.example.org", "alice", "alicepass", "Cannot connect to the server");
		attempt("prov-down.example.com", "alice", "alicepass", "Cannot connect to the server");
	}
}
