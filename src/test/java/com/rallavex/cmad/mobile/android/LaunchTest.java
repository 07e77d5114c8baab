/*
 * Drives the app on the host to check calls started from outside it: the VIDEO_CALL broadcast, a
 * call handed over by the phone's dialer, tel: links, Y64 links and signed join documents. Signed
 * documents are built the same way as in CallUtilTest: a SHA-256 of the text with an empty
 * signature plus "!secret", padded to 64 hex digits. Each outside request ends either on
 * ConnectActivity with "Calling ..." or on an error dialog that the test dismisses before the next
 * step.
 */
package com.rallavex.cmad.mobile.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.net.Uri;

import com.rallavex.cmad.mobile.android.activity.launch.LaunchIntentParser;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import host.FreshProcessRunner;
import host.PhoneHost;

/** Calls placed from outside the app: the VIDEO_CALL broadcast, the phone's dialer, links. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class LaunchTest extends UserSteps {
	/**
	 * Runs before each test, so every test starts from the stand-alone dialer with vendor
	 * registration opted out.
	 */
	@Before
	public void setUp() throws Exception {
		// The registration form is skipped, so it cannot sit in front of the screens these tests
		// inspect.
		host = standAloneOptedOut();
	}

	@Test
	public void videoCallBroadcastDialsOnlyWithANumber() throws Exception {
		// A broadcast with no number leaves the app on MainActivity and places no call.
		String s = host.does("videocall  ");
		assertTrue(s, s.contains("=== MainActivity"));
		// With a number, protocol and name, the broadcast opens ConnectActivity, shows the given
		// name and labels the call H.323.
		s = host.does("videocall 2001 h323 384 Bob");
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("Calling Bob") && s.contains("\"H.323\""));
	}

	@Test
	public void phoneDialerCallIsTakenOverUnlessVoice() throws Exception {
		// A voice call stays with the phone's dialer.
		String s = host.does("phonecall 2001 voice");
		assertTrue(s, s.contains("the phone's dialer calls 2001") && s.contains("=== MainActivity"));
		// Without "voice" the app takes over the call and dials the same number itself.
		s = host.does("phonecall 2001");
		assertTrue(s, s.contains("leaves the call to the app") && s.contains("=== ConnectActivity")
				&& s.contains("Calling 2001"));
	}

	/**
	 * Same mapping as CallUtilTest's helper: padded Base64 with '+', '/' and '=' replaced by '.',
	 * '_' and '-'.
	 */
	private static String y64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)).replace('+', '.')
				.replace('/', '_').replace('=', '-');
	}

	/** The document with the hash of its text (the signature left empty) in its %s. */
	private static String signed(String doc) throws Exception {
		// The text is hashed with its %s filled by an empty string, then "!secret" is appended.
		byte[] hash = MessageDigest.getInstance("SHA-256")
				.digest((String.format(doc, "") + "!secret").getBytes(StandardCharsets.UTF_8));
		// "%064x" keeps leading zero digits so the signature is always 64 characters.
		return String.format(doc, String.format("%064x", new BigInteger(1, hash)));
	}

	@Test
	public void telAndSignedSchemeLinksDial() throws Exception {
		// A tel: link dials its number directly, with no signature involved.
		String s = host.does("open tel:2001");
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("Calling 2001"));
		// Ends the call and waits, so the next link does not arrive while a call is still up.
		host.does("tap endcall_btn");
		host.does("wait 2");

		String signed = signed("<JoinConferenceInfo><AccessPoint Transport=\"sip\" DialString=\"meeting.example.com\"/>"
				+ "<Signature>%s</Signature></JoinConferenceInfo>");
		// The replacement is made after signing, so the hash no longer matches and the link is
		// refused with a message.
		s = host.does("open plcmcji://" + y64(signed.replace("meeting.", "mallory.")));
		assertTrue(s, s.contains("The meeting link could not be read"));
		// Dismisses the error dialog. Otherwise it would stay in front of the next link's screen.
		host.does("tap android:button1");
		// The untouched signed document dials its SIP dial string.
		s = host.does("open plcmcji://" + y64(signed));
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("Calling meeting.example.com")
				&& s.contains("\"SIP\""));
	}

	@Test
	public void joinDocumentIsFetchedAndItsSignatureChecked() throws Exception {
		// A fetched document with a bad signature shows the error and never reaches
		// ConnectActivity.
		String s = host.does("join forged");
		assertTrue(s, s.contains("The meeting link could not be read"));
		assertFalse(s, s.contains("ConnectActivity"));
		host.does("tap android:button1");
		// A fetched H.323 document is accepted and dials the H.323 room.
		s = host.does("join h323-meeting");
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("Calling meeting-room-1@")
				&& s.contains("\"H.323\""));
		host.does("tap endcall_btn");
		host.does("wait 2");

		// a document handed over by another app: its line breaks are part of the signed text
		String doc = signed("<JoinConferenceInfo>\n  <AccessPoint Transport=\"SIP\" DialString=\"sip:weekly@conf.example.com\"/>\n"
				+ "  <Signature>%s</Signature>\n</JoinConferenceInfo>\n");
		// The shadow content resolver serves the signed bytes for this URI, so opening it reads
		// the exact signed text.
		Uri uri = Uri.parse("content://downloads/weekly.xml");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(doc.getBytes(StandardCharsets.UTF_8)));
		// The document MIME type routes the URI to the launch parser.
		s = host.does("open " + uri + " " + LaunchIntentParser.DOC_TYPE);
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("Calling sip:weekly@conf.e"));
	}
}
