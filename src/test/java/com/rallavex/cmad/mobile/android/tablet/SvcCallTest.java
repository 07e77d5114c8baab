package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;
import host.PhoneHost;

/** In-call controls on the SVC in-call screen (tablet without codec library), signed in, calling from the dialer. */
@RunWith(FreshProcessRunner.class)
@OnDevice("tegra2-nocodec")
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SvcCallTest extends UserSteps {
	/** Boots the tablet without codec library, accepts the EULA, signs in as alice (or not) and dials. */
	static PhoneHost call(String address, boolean signIn) throws Exception {
		PhoneHost h = agreed();
		h.does("wait 2");
		if (signIn) {
			// the provisioning server comes from the DNS SRV record of example.com
			signIn(h, "alice@example.com", "alice", "alicepass");
			h.does("wait 3");
		} else {
			// stand-alone (free): Back on the sign-in form
			h.does("type et_email_address alice@example.com");
			h.does("tap btn_next");
			h.does("wait 2");
			h.does("tap btn_back");
			h.does("wait 2");
		}
		dial(h, address);
		String s = h.does("wait 3");
		assertTrue(s, s.contains("=== SVCConversationActivity"));
		return h;
	}

	/** The request the screen made of the phone's document picker (the picker itself is not the app's). */
	static Intent storagePicker() {
		return Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"), "");
	}

	static Session session() {
		return CmadApplication.getInstance().getCurrentSession();
	}

	@Test
	public void muteCameraVolumeDtmfThenHangUp() throws Exception {
		host = call("meeting.example.com", true);
		// Mute
		String s = host.does("tap mute_btn");
		assertTrue(s, s.contains("#near_mute \"Muted\"") && Session.isMute());
		// Camera off, then the other camera
		s = host.does("tap video_mute_btn");
		s = host.does("wait 1");
		assertTrue(s, s.contains("#video_mute \"Video off\"") && Session.isVideoMute());
		int camera = session().getCurrentCamera();
		host.does("tap switch_btn");
		host.does("wait 1");
		assertEquals(1 - camera, session().getCurrentCamera());
		// This tablet shows the system volume panel; the speaker is not muted by the app
		s = host.does("tap volume_btn");
		assertFalse(s, s.contains("#speaker_mute"));
		// DTMF keypad
		host.does("tap switch_dtmf_pad");
		host.does("tap 1");
		s = host.does("tap #");
		assertTrue(s, s.contains("#dtmf_info \"1#\""));
		// Hang up
		host.does("tap endcall_btn");
		s = host.does("wait 1");
		assertTrue(s, s.contains("=== DisconnectActivity") || s.contains("=== MainActivity"));
		assertFalse(s, s.contains("=== SVCConversationActivity"));
	}

	@Test
	public void statisticsShowTheEngineFiguresAndTheLock() throws Exception {
		host = call("meeting.example.com", true);
		String s = host.does("tap toggle_call_statistics");
		assertTrue(s, s.contains("StatisticView #call_statistics"));
		s = host.does("tap toggle_call_statistics");
		assertFalse(s, s.contains("#call_statistics"));
		s = host.does("tap network_indicator");
		assertTrue(s, s.contains("StatisticView #call_statistics"));
		host.does("wait 3");
		Activity a = host.top();
		ImageView lock = (ImageView) a.findViewById(R.id.main_aes_status_incall);
		assertEquals(R.drawable.toolbar_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
		s = host.does("tap statistics_close_btn");
		assertFalse(s, s.contains("#call_statistics"));
	}

	@Test
	public void sharePdfFromStorageThenStopThenShareItFromTheRecentList() throws Exception {
		Sent sent = new Sent();
		host = call("bridge.example.com", true);
		String s = host.does("tap content_send_btn");
		assertTrue(s, s.contains("(1 rows)") && s.contains("#pdf_item_name \"Choose from storage\""));
		s = host.does("choose pdf_file_chooser_list 0");
		assertTrue(s, s.contains("act=" + Intent.ACTION_CHOOSER));
		String pdf = new File(SvcCallTest.class.getResource("/slides.pdf").toURI()).getPath();
		host.does("pick " + pdf);
		s = host.does("wait 1");
		// SendContentReq -> the engine reports isSending -> the page is rendered and shown beside the
		// preview and the bridge's four channels
		assertEquals("isSending", session().getContentStatus().toString());
		assertTrue(s, s.contains("PDFRenderView page 1 of 2") && !s.contains("not drawn yet")
				&& s.contains("\"All Hands Bridge (4)\""));
		assertFalse(sent.has("illegal layout id"));
		sent.close();
		s = host.does("swipe PDFRenderView -600 0");
		assertTrue(s, s.contains("PDFRenderView page 2 of 2"));
		assertEquals(R.drawable.toolbar_content_stop_style, contentButtonImage());
		// stop sharing
		host.does("tap content_send_btn");
		host.does("wait 1");
		assertFalse(session().getContentStatus().toString().equals("isSending"));
		assertEquals(R.drawable.toolbar_content_send_style, contentButtonImage());
		// the shared file heads the recent list; choosing it shares it again
		s = host.does("tap content_send_btn");
		assertTrue(s, s.contains("#pdf_item_name \"slides.pdf\"") && s.contains("#pdf_item_path \"" + pdf + "\""));
		host.does("choose pdf_file_chooser_list 0");
		host.does("wait 1");
		assertEquals("isSending", session().getContentStatus().toString());
		// the far end shares: this side's sending ends, the far end's content takes the content tile
		s = host.does("farend share on");
		assertTrue(s, s.contains("tile: the far end's content") && !s.contains("PDFRenderView"));
		assertEquals("isReceiving", session().getContentStatus().toString());
		s = host.does("farend share off");
		assertFalse(s, s.contains("tile: the far end's content"));
	}

	@Test
	public void pdfPickedAsADocumentIsShared() throws Exception {
		host = call("bridge.example.com", true);
		host.does("tap content_send_btn");
		host.does("choose pdf_file_chooser_list 0");
		host.does("pick content " + new File(SvcCallTest.class.getResource("/slides.pdf").toURI()).getPath());
		String s = host.does("wait 1");
		assertTrue(s, s.contains("PDFRenderView page 1 of 2"));
	}

	int contentButtonImage() {
		ImageView button = (ImageView) host.top().findViewById(R.id.content_send_btn);
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void farEndsFillTheLayoutAndDoubleTapZooms() throws Exception {
		host = call("meeting.example.com", true);
		String s = host.does("screen");
		for (String name : new String[] {"Weekly Meeting", "Weekly Meeting (2)", "Weekly Meeting (3)", "Weekly Meeting (4)"}) {
			assertTrue(s, s.contains("\"" + name + "\""));
		}
		// the local preview tile goes, the far ends take the layout for four, and it comes back
		s = host.does("tap hidelocal_btn");
		assertTrue(s, !s.contains("tile: the local preview") && s.contains("tile: far end Weekly Meeting (4) at 960,"));
		s = host.does("tap hidelocal_btn");
		assertTrue(s, s.contains("tile: the local preview"));
		s = host.does("doubletap Weekly Meeting (2)");
		assertTrue(s, s.contains("\"Weekly Meeting (2)\"") && !s.contains("\"Weekly Meeting (3)\""));
		s = host.does("doubletap Weekly Meeting (2)");
		assertTrue(s, s.contains("\"Weekly Meeting (3)\""));
		// the far end's video stops, then comes back
		s = host.does("farend video off");
		assertTrue(s, s.contains("#audio_only_pic") && !s.contains("tile: far end") && !s.contains("#video_mute_btn"));
		s = host.does("farend video on");
		assertTrue(s, !s.contains("#audio_only_pic") && s.contains("tile: far end Weekly Meeting (4)"));
	}
}
