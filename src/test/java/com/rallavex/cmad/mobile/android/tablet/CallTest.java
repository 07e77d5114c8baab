/*
 * Places calls from the dialer and checks what the user sees and what the app sends. Each test
 * starts stand-alone or signed in, dials, and waits with until for an activity header. It then
 * asserts on the returned screen dumps (texts, bounds, timers) and on request fragments found
 * through sent. The cases cover a call the far end hangs up, dial failures, SIP dialing after
 * sign-in, controls used while connecting, and hang-up by button or by back after confirming.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;

/**
 * Calls placed from the dialer on the default device (hardware decoder, in-call
 * screen ConversationActivity), ended by either side, and the call-ended screen.
 */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class CallTest extends UserSteps {
	/**
	 * One Sent per test instance; has(...) is asked for XML fragments of requests such as
	 * MuteCallReq and HangUpTerminalReq.
	 */
	private final Sent sent = new Sent();

	@After
	public void closeSent() {
		// Runs after every test, pass or fail.
		sent.close();
	}

	@Test
	public void dialerCallsAnAliasUntilTheFarEndHangsUp() throws Exception {
		host = standAlone("a@example.net");
		String s = host.does("tap to_call");
		assertTrue(s, s.contains("Enter an address to call"));
		host.does("back");
		// Plain digits are dialed as H.323, and the request later carries the address type
		// E_164_NUMBER.
		s = dial(host, "2001");
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("\"Calling 2001\"") && s.contains("\"H.323\""));
		// the tablet is on Wi-Fi: no warning about mobile data
		assertFalse(s, s.contains("mobile data"));
		until(host, "=== ConversationActivity");
		assertTrue(sent.has("<address>2001</address><AddressType>E_164_NUMBER</AddressType>"));
		s = host.does("wait 1");
		// The prefix "00:0" with "00:00" absent means the timer has moved past zero but is still
		// under ten seconds.
		assertTrue(s, s.contains("#timer_chrono \"00:0") && !s.contains("#timer_chrono \"00:00\""));
		// the far end shares content: it is fitted into the call area, the people video becomes a thumbnail
		s = host.does("farend share on");
		// While content is shared it fills 921x691 at 0,49 and the people video shrinks to a
		// 314-wide thumbnail at 966,49; after sharing ends the video takes 1228x691 at 26,49
		// again.
		assertTrue(s, s.contains("#thumb_frame at 0,49 921x691") && s.contains("#videoView at 966,49 314x"));
		s = host.does("farend share off");
		assertTrue(s, !s.contains("#thumb_frame") && s.contains("#videoView at 26,49 1228x691"));
		// its video stops: audio only
		s = host.does("farend video off");
		assertTrue(s, s.contains("#audio_only_pic") && !s.contains("#videoView") && !s.contains("#switch_btn"));
		s = host.does("hangup");
		assertTrue(s, s.contains("=== DisconnectActivity") && s.contains("\"The far end hung up\""));
		// A duration of 00:00:01 to 00:00:09 shows at least one connected second was counted.
		assertTrue(s, s.matches("(?s).*#disconn_time_text \"00:00:0[1-9]\".*"));
		until(host, "=== MainActivity");
		s = host.does("tap Recent Calls");
		assertTrue(s, s.contains("#call_log_number \"2001\""));
	}

	@Test
	public void dialFailuresShowTheReasonWithoutDuration() throws Exception {
		host = standAlone("a@example.net");
		String s = dial(host, "h323:bad!host");
		// A malformed address may reach DisconnectActivity during the dial step itself, so the
		// test waits only when the dump is not there yet.
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		// A call that never connected shows no duration row.
		assertTrue(s, s.contains("\"The address is not valid\"") && !s.contains("#disconn_time_text"));
		// Each failure returns to MainActivity before the next dial, so every until starts from
		// the same screen.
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
		host = agreed();
		signIn(host, "alice@example.com", "alice", "alicepass");
		// The #sip control appears only after sign-in; tapping it makes the next dial a SIP call.
		String s = until(host, "#sip");
		host.does("tap sip");
		// A double "@" is rejected as an invalid address.
		dial(host, "bob@@example.com");
		s = until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The address is not valid\""));
		until(host, "=== MainActivity");
		s = dial(host, "bob@example.com");
		assertTrue(s, s.contains("\"SIP\""));
		until(host, "=== ConversationActivity");
		// The SIP address goes out with the type SIP_URL rather than E_164_NUMBER.
		assertTrue(sent.has("<address>bob@example.com</address><AddressType>SIP_URL</AddressType>"));
	}

	@Test
	public void controlsWhileConnectingCarryIntoTheCallAndBackEndsIt() throws Exception {
		host = standAlone("a@example.net");
		dial(host, "2001");
		// Mute is tapped on the connecting screen, and the in-call screen must still show "Muted"
		// once it opens.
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
		// Back while the call is still connecting ends it by the user, so the reason is "The call
		// was ended", not "No answer".
		s = host.does("back");
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The call was ended\"") && !s.contains("No answer"));
	}

	@Test
	public void hangUpByButtonOrByBackAfterConfirming() throws Exception {
		host = standAlone("a@example.net");
		dial(host, "2001");
		until(host, "=== ConversationActivity");
		String s = host.does("tap endcall_btn");
		// The tap may land on DisconnectActivity at once, so the test waits only when it has not.
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The call was ended\""));
		assertTrue(sent.has("<HangUpTerminalReq"));
		until(host, "=== MainActivity");

		dial(host, "2001");
		until(host, "=== ConversationActivity");
		s = host.does("back");
		assertTrue(s, s.contains("\"Hang up this call?\""));
		// "No" keeps the call; after half a second the screen must still be ConversationActivity.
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
