/*
 * Walks the sign-in form to a server whose certificate raises AcceptCertificateDialog, and checks
 * each of the dialog's buttons in turn. The server is used only after the user accepts, and the
 * acceptance is kept: after sign-out, signing in again goes straight to the Directory tab with no
 * dialog.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;
import host.PhoneHost;

/** A server whose certificate is not CA-signed is used only once the user trusts it. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class CertificateTrustTest extends UserSteps {
	@Test
	public void untrustedServerNeedsTheUsersConsentWhichIsRemembered() throws Exception {
		host = agreed();
		host.does("type et_email_address alice@example.org");
		host.does("tap btn_next");
		host.does("type et_server_address secure.example.com");
		host.does("type et_user_name alice");
		host.does("type et_password alicepass");
		String s = host.does("tap btn_next");
		assertTrue(s, s.contains("=== AcceptCertificateDialog") && s.contains("issued by secure.example.com"));
		// button3 opens the certificate details; back alone does not close them, only OK (button1)
		// does.
		host.does("tap android:button3");
		s = host.does("back");
		assertTrue("the details stay until OK\n" + s, s.contains("\"Certificate\"") && s.contains("\"secure.example.com\""));
		host.does("tap android:button1");
		// button2 refuses the certificate, and the app says it is not trusted instead of signing
		// in.
		s = host.does("tap android:button2");
		assertTrue(s, s.contains("\"The server certificate is not trusted\""));
		host.does("tap android:button1");
		// Trying again raises the dialog once more; this time button1 accepts and sign-in reaches
		// the Directory tab.
		host.does("tap btn_next");
		host.does("tap android:button1");
		s = host.does("wait 1");
		assertTrue(s, s.contains("TextView \"Directory\""));
		host.does("menu signout");
		// Two taps of btn_next get past the form without retyping, reaching the same server a
		// second time.
		host.does("tap btn_next");
		s = host.does("tap btn_next");
		assertFalse("trusted once, not asked again\n" + s, s.contains("AcceptCertificateDialog"));
		s = host.does("wait 1");
		assertTrue(s, s.contains("TextView \"Directory\""));
	}
}
