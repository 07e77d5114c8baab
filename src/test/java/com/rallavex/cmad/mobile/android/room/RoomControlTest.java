package com.rallavex.cmad.mobile.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.SeekBar;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.provider.RecentCallProviderMetaData;
import com.rallavex.cmad.mobile.base.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.PhoneHost;

/** J43-J45: drive a paired room system, answer or decline its incoming call, leave smart pairing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class RoomControlTest {
	private PhoneHost host;

	@After
	public void tearDown() {
		if (host != null) {
			host.close();
		}
	}

	/** The device is read while the Application starts, before a test's body runs. */
	@BeforeClass
	public static void device() {
		System.setProperty("cmad.device", "tegra2-nocodec");
	}

	@AfterClass
	public static void defaultDevice() {
		System.clearProperty("cmad.device");
	}

	@Test
	public void dialThroughTheRoomThenDriveAndHangUp() throws Exception {
		host = RoomPairingTest.smartPairing();
		RoomPairingTest.pairWithBoardRoom(host);
		host.does("tap dialer");
		host.does("type dial_to 2001");
		host.does("tap to_call");
		String s = host.does("wait 2");
		assertTrue(s, s.contains("#hangup") && s.contains("#dtmf"));
		Cursor c = CmadApplication.getInstance().getContentResolver().query(
				RecentCallProviderMetaData.RecentCallTableMetadata.CONTENT_URI, null, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("ROOM_OUT", c.getString(c.getColumnIndex("call_direction")));
		assertEquals("2001", c.getString(c.getColumnIndex("h_323_extension")));
		c.close();

		RoomDeviceActivity a = (RoomDeviceActivity) host.top();
		host.does("tap mute");
		assertEquals("on", a.getStatus("mute"));
		SeekBar volume = (SeekBar) a.findViewById(R.id.room_device_volume);
		volume.setProgress(75);
		shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
		host.does("wait 1");
		assertEquals("75", a.getStatus("volume"));
		host.does("tap dtmf");
		host.does("tap 5");
		s = host.does("tap #");
		assertTrue(s, s.contains("#dtmf_info \"5#\""));
		s = host.does("tap hangup");
		assertFalse(s, s.contains("#hangup") || s.contains("#dtmf_info"));
		s = host.does("wait 1");
		assertFalse(s, s.contains("#dtmf"));
	}
}
