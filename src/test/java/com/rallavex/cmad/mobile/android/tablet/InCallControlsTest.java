/*
 * Checks the in-call controls of ConversationActivity: mute, camera off and switch, speaker
 * volume, the DTMF pad and statistics. Each test first reaches a call through inACall. It then
 * taps controls and checks the screen dumps, views found by id, and the request fragments seen by
 * sent. sent is closed after every test.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.widget.StatisticView;
import com.rallavex.cmad.mobile.base.R;

import host.FreshProcessRunner;

/** The controls of the hardware-decoder in-call screen (ConversationActivity). */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class InCallControlsTest extends UserSteps {
	/**
	 * Queried with has(...) for fragments of the requests each control sends.
	 */
	private final Sent sent = new Sent();

	@After
	public void closeSent() {
		sent.close();
	}

	/**
	 * Dials 2001 stand-alone and waits for the in-call screen; every test calls this first.
	 */
	private void inACall() throws Exception {
		host = standAlone("a@example.net");
		dial(host, "2001");
		until(host, "=== ConversationActivity");
	}

	@Test
	public void muteTogglesTheMicAndItsLabel() throws Exception {
		inACall();
		String s = host.does("tap mute_btn");
		assertTrue(s, s.contains("#near_mute \"Muted\""));
		assertTrue(sent.has("<muted>true</muted>"));
		// A second tap removes the "Muted" label and sends muted false.
		s = host.does("tap mute_btn");
		assertFalse(s, s.contains("#near_mute"));
		assertTrue(sent.has("<muted>false</muted>"));
	}

	@Test
	public void cameraOffThenSwitchKeepsItOff() throws Exception {
		inACall();
		host.does("tap video_mute_btn");
		until(host, "#video_mute \"Video off\"");
		assertTrue(sent.has("<id>Front_camera_Mute</id>"));
		// Switching cameras while video is off sends Primary_camera_Mute, so the off state carries
		// over to the new camera.
		host.does("tap switch_btn");
		host.does("wait 0.5");
		assertTrue(sent.has("<id>Primary_camera_Mute</id>"));
		host.does("tap video_mute_btn");
		host.does("wait 0.5");
		String s = host.does("screen");
		assertFalse(s, s.contains("Video off"));
		// Turning video back on sends Primary_camera, the camera chosen by the switch.
		assertTrue(sent.has("<id>Primary_camera</id>"));
	}

	@Test
	public void volumeButtonMutesTheSpeakerOnListedModels() throws Exception {
		// The model is set before the call starts, so the in-call screen is built for TF300T.
		ShadowBuild.setModel("TF300T");
		inACall();
		host.does("tap volume_btn");
		assertTrue(host.top().findViewById(R.id.speaker_mute).isShown());
		assertTrue(sent.has("<SetVolumeReq"));
		host.does("tap volume_btn");
		assertFalse(host.top().findViewById(R.id.speaker_mute).isShown());
	}

	@Test
	public void dtmfPadSendsKeys() throws Exception {
		inACall();
		host.does("tap switch_dtmf_pad");
		host.does("tap 5");
		String s = host.does("tap #");
		// The pad echoes each key typed, so "5" then "#" reads "5#"; the keys are sent as FIVE and
		// POUND.
		assertTrue(s, s.contains("#dtmf_info \"5#\""));
		assertTrue(sent.has("<DTMFKey>FIVE</DTMFKey>") && sent.has("<DTMFKey>POUND</DTMFKey>"));
		s = host.does("tap switch_dtmf_pad");
		assertFalse(s, s.contains("#dtmf_info"));
	}

	@Test
	public void statisticsShowTheEngineFigures() throws Exception {
		inACall();
		String s = host.does("tap toggle_call_statistics");
		assertTrue(s, s.contains("#call_statistics"));
		// After 2.5 seconds the view's private "list" is read by reflection, since the figures are
		// not in the text dump.
		host.does("wait 2.5");
		StatisticView view = (StatisticView) host.top().findViewById(R.id.call_statistics);
		List<?> shown = ReflectionHelpers.getField(view, "list");
		assertTrue(shown != null && !shown.isEmpty());
		s = host.does("tap statistics_close_btn");
		assertFalse(s, s.contains("#call_statistics"));
	}
}
