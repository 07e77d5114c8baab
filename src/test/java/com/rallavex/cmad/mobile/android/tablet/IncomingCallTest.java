/*
 * Tests the three ways an incoming call can end: answered, rejected, or arriving while another
 * call is already up. Each test starts a stand-alone host and drives it with text commands through
 * host.does, such as ring, tap, wait and hangup. It asserts on the screen text each command
 * returns. It also checks the shared Sent object for the request tag that outcome should produce,
 * and that object is closed after every test.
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

/** A far end calls the app (the host's "ring"): answer, reject, or turned away while in a call. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class IncomingCallTest extends UserSteps {
	/**
	 * One instance per test object, queried with has for request tags and released by closeSent
	 * after each test.
	 */
	private final Sent sent = new Sent();

	@After
	public void closeSent() {
		sent.close();
	}

	@Test
	public void ringingCallIsAnswered() throws Exception {
		host = standAlone("a@example.net");
		String s = host.does("ring 2001");
		// The ring command's own output may already include ConnectActivity; only when it does not
		// is until called, and its result is checked instead.
		s = s.contains("=== ConnectActivity") ? s : until(host, "=== ConnectActivity");
		assertTrue(s, s.contains("\"Incoming call from Bob Miller\"") && s.contains("#conn_mt_answer_btn"));
		host.does("tap conn_mt_answer_btn");
		until(host, "=== ConversationActivity");
		assertTrue(sent.has("<AnswerTerminalReq"));
	}

	@Test
	public void ringingCallIsRejected() throws Exception {
		host = standAlone("a@example.net");
		host.does("ring meeting.example.com");
		String s = until(host, "\"Incoming call from Weekly Meeting\"");
		s = host.does("tap conn_mt_endcall_btn");
		// Same fallback as above: the tap's output is used if it already reached
		// DisconnectActivity, otherwise until's result is.
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		// A rejected call shows the ended message and no disconn_time_text view.
		assertTrue(s, s.contains("\"The call was ended\"") && !s.contains("#disconn_time_text"));
		assertTrue(sent.has("<HangUpTerminalReq"));
		until(host, "=== MainActivity");
	}

	@Test
	public void callWhileInACallIsHungUpAutomatically() throws Exception {
		host = standAlone("a@example.net");
		dial(host, "2001");
		until(host, "=== ConversationActivity");
		String s = host.does("ring 2002");
		// The second ring's output is discarded; after a one-second wait the screen must still be
		// the conversation, with the second caller's name nowhere on it.
		host.does("wait 1");
		s = host.does("screen");
		assertTrue(s, s.contains("=== ConversationActivity") && !s.contains("Carol Jones"));
		assertTrue(sent.has("<HangUpTerminalReq"));
		s = host.does("hangup");
		s = s.contains("=== DisconnectActivity") ? s : until(host, "=== DisconnectActivity");
		assertTrue(s, s.contains("\"The far end hung up\""));
		// Once the first call ends, no ConnectActivity start may appear in the output.
		assertFalse(s, s.contains("ConnectActivity starts"));
	}
}
