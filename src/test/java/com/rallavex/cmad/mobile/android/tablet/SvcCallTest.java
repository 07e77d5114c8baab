package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.base.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;
import host.PhoneHost;

/** J17-J24 on the SVC in-call screen (tablet without codec library), signed in, calling from the dialer. */
@RunWith(FreshProcessRunner.class)
@OnDevice("tegra2-nocodec")
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SvcCallTest {
	private PhoneHost host;

	/** Boots the tablet without codec library, accepts the EULA, signs in as alice (or not) and dials. */
	static PhoneHost call(String address, boolean signIn) throws Exception {
		PhoneHost h = PhoneHost.boot();
		h.does("tick agree");
		h.does("tap eulaok");
		h.does("wait 2");
		if (signIn) {
			h.does("type et_email_address alice@example.com");
			h.does("tap btn_next"); // the provisioning server comes from the DNS SRV record of example.com
			h.does("type et_user_name alice");
			h.does("type et_password alicepass");
			h.does("tap btn_next");
			h.does("wait 3");
		} else {
			// stand-alone (free): Back on the sign-in form
			h.does("type et_email_address alice@example.com");
			h.does("tap btn_next");
			h.does("wait 2");
			h.does("tap btn_back");
			h.does("wait 2");
		}
		h.does("type dial_to " + address);
		h.does("tap to_call");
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

	@After
	public void tearDown() {
		if (host != null) {
			host.close();
		}
	}

	@Test
	public void muteCameraVolumeDtmfThenHangUp() throws Exception {
		host = call("meeting.example.com", true);
		// J17
		String s = host.does("tap mute_btn");
		assertTrue(s, s.contains("#near_mute \"Muted\"") && Session.isMute());
		// J18: camera off, then the other camera
		s = host.does("tap video_mute_btn");
		s = host.does("wait 1");
		assertTrue(s, s.contains("#video_mute \"Video off\"") && Session.isVideoMute());
		int camera = session().getCurrentCamera();
		host.does("tap switch_btn");
		host.does("wait 1");
		assertEquals(1 - camera, session().getCurrentCamera());
		// J19: this tablet shows the system volume panel; the speaker is not muted by the app
		s = host.does("tap volume_btn");
		assertFalse(s, s.contains("#speaker_mute"));
		// J20
		host.does("tap switch_dtmf_pad");
		host.does("tap 1");
		s = host.does("tap #");
		assertTrue(s, s.contains("#dtmf_info \"1#\""));
		// J24
		host.does("tap endcall_btn");
		s = host.does("wait 1");
		assertTrue(s, s.contains("=== DisconnectActivity") || s.contains("=== MainActivity"));
		assertFalse(s, s.contains("=== SVCConversationActivity"));
	}

	@Test
	public void statisticsShowTheEngineFiguresAndTheLock() throws Exception {
		host = call("meeting.example.com", true);
		String s = host.does("tap network_indicator");
		assertTrue(s, s.contains("StatisticView #call_statistics"));
		host.does("wait 3");
		Activity a = host.top();
		ImageView lock = (ImageView) a.findViewById(R.id.main_aes_status_incall);
		assertEquals(R.drawable.toolbar_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
		s = host.does("tap statistics_close_btn");
		assertFalse(s, s.contains("#call_statistics"));
	}

	@Test
	public void sharePdfFromStorageThenTheAppJudgesIt() throws Exception {
		host = call("meeting.example.com", true);
		String s = host.does("tap content_send_btn");
		assertTrue(s, s.contains("#pdf_item_name \"Choose from storage\""));
		s = host.does("choose pdf_file_chooser_list 0");
		assertTrue(s, s.contains("act=" + Intent.ACTION_CHOOSER));
		Activity a = host.top();
		File pdf = File.createTempFile("slides", ".pdf");
		Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\n%%EOF\n".getBytes("US-ASCII"));
		shadowOf(a).receiveResult(storagePicker(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
		s = host.does("wait 1");
		// Robolectric has no native PDF renderer: the view refuses the file and the app stops sharing
		assertTrue(s, s.contains(a.getString(R.string.RPM_CONTENT_ILLEGAL_PDF_FILE)));
		assertFalse(session().getContentStatus().toString().equals("isSending"));
		s = host.does("wait 1");
		assertTrue(s, s.contains("#content_send_btn"));
	}

	@Test
	public void farEndsFillTheLayoutAndDoubleTapZooms() throws Exception {
		host = call("meeting.example.com", true);
		String s = host.does("screen");
		for (String name : new String[] {"Weekly Meeting", "Weekly Meeting (2)", "Weekly Meeting (3)", "Weekly Meeting (4)"}) {
			assertTrue(s, s.contains("\"" + name + "\""));
		}
		View main = SvcLayoutTest.nameView(host.top(), "Weekly Meeting (2)");
		SvcLayoutTest.doubleTap(host, main);
		s = host.does("screen");
		assertTrue(s, s.contains("\"Weekly Meeting (2)\"") && !s.contains("\"Weekly Meeting (3)\""));
		SvcLayoutTest.doubleTap(host, main);
		s = host.does("screen");
		assertTrue(s, s.contains("\"Weekly Meeting (3)\""));
		assertNotNull(main);
	}
}
