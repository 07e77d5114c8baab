/*
 * Runs on the tablet profile without codec library, with the phone paired as a controller of a
 * room system. Covers dialing through the room and driving mute, volume, DTMF and hang-up. Also
 * covers declining and answering calls that ring on the room, and leaving the pairing through its
 * confirmation dialog, including when the screen is rotated. The last test swaps a call already
 * running on the phone over to a room. Each test pairs afresh through RoomPairingTest's helpers.
 */
package com.rallavex.cmad.mobile.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.SeekBar;

import com.rallavex.cmad.call.data.CallDirection;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.provider.RecentCallProviderMetaData;
import com.rallavex.cmad.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;

/** Drive a paired room system, answer or decline its incoming call, leave smart pairing. */
@RunWith(FreshProcessRunner.class)
@OnDevice("tegra2-nocodec")
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class RoomControlTest extends UserSteps {
	@Test
	public void dialThroughTheRoomThenDriveAndHangUp() throws Exception {
		host = RoomPairingTest.smartPairing();
		RoomPairingTest.pairWithBoardRoom(host);
		host.does("tap dialer");
		// Dials from the dialer tab while paired, so the room system places the call.
		dial(host, "2001");
		String s = host.does("wait 2");
		assertTrue(s, s.contains("#hangup") && s.contains("#dtmf"));
		// the room's controls only: the tab lists are gone with the tabs
		assertFalse(s, s.contains("#recentCall") || s.contains("#local_contacts_item") || s.contains("#search_directory_content"));
		// The call is logged in recent calls like any other call, and its first row is checked.
		Cursor c = CmadApplication.getInstance().getContentResolver().query(
				RecentCallProviderMetaData.RecentCallTableMetadata.CONTENT_URI, null, null, null, null);
		assertTrue(c.moveToFirst());
		// The direction column marks it as placed through the room, and the number is stored as
		// the H.323 extension.
		assertEquals(CallDirection.ROOM_OUT.toString(), c.getString(c.getColumnIndex("call_direction")));
		assertEquals("2001", c.getString(c.getColumnIndex("h_323_extension")));
		c.close();

		// The top activity is the room screen. getStatus reads what the room last reported for a
		// control.
		RoomDeviceActivity a = (RoomDeviceActivity) host.top();
		host.does("tap mute");
		assertEquals("on", a.getStatus("mute"));
		// The room's starting volume is 40.
		SeekBar volume = (SeekBar) a.findViewById(R.id.room_device_volume);
		assertEquals(40, volume.getProgress());
		// Dragging the bar 200 pixels to the right must raise it.
		host.does("swipe room_device_volume 200 0");
		// Gives the new volume time to reach the room, so its reported status can be compared
		// below.
		host.does("wait 1");
		assertTrue(volume.getProgress() > 40);
		assertEquals(String.valueOf(volume.getProgress()), a.getStatus("volume"));
		host.does("tap dtmf");
		// Digits add up in the DTMF field in the order they are tapped: 5 then # gives "5#".
		host.does("tap 5");
		s = host.does("tap #");
		assertTrue(s, s.contains("#dtmf_info \"5#\""));
		s = host.does("tap hangup");
		// Hang-up removes the call controls at once.
		assertFalse(s, s.contains("#hangup") || s.contains("#dtmf_info"));
		s = host.does("wait 1");
		// The DTMF button is gone only after the room reports the call's end.
		assertFalse(s, s.contains("#dtmf"));
	}

	@Test
	public void roomIncomingCallDeclinedThenAnswered() throws Exception {
		host = RoomPairingTest.smartPairing();
		RoomPairingTest.pairWithBoardRoom(host);
		// Rings the paired room from the given address, with the caller named as the second
		// argument.
		host.does("roomring 198.51.100.10 alice@example.com");
		String s = host.does("wait 1");
		assertTrue(s, s.contains("\"Incoming call\"") && s.contains("\"Decline\"") && s.contains("\"Answer\""));
		// Declining removes the prompt, and no call controls follow.
		s = host.does("tap Decline");
		assertFalse(s, s.contains("\"Decline\""));
		s = host.does("wait 1");
		assertFalse(s, s.contains("#hangup"));
		host.does("roomring 198.51.100.10 2001");
		host.does("wait 1");
		// button1 is the dialog's positive button, Answer, so the call controls appear.
		host.does("tap button1");
		s = host.does("wait 1");
		assertTrue(s, s.contains("#hangup") && !s.contains("\"Answer\""));
	}

	@Test
	public void leavingAsksFirstThenEndsThePairing() throws Exception {
		host = RoomPairingTest.smartPairing();
		RoomPairingTest.pairWithBoardRoom(host);
		// Back does not end the pairing at once; it asks first.
		String s = host.does("back");
		assertTrue(s, s.contains("Do you want to quit smart pairing?"));
		// Cancel keeps the controller on the room screen.
		s = host.does("tap Cancel");
		assertTrue(s, s.contains("=== RoomDeviceActivity"));
		host.does("back");
		s = host.does("tap OK");
		assertTrue(s, s.contains("=== MainActivity"));
		// OK ends the pairing, and the app leaves controller mode.
		assertFalse(CmadApplication.getInstance().isInRoomController());
		// the room system is free again: pairing anew works
		host.does("menu connect_room");
		RoomPairingTest.pairWithBoardRoom(host);
	}

	/** The quit question is made anew when the phone turns (the remade screen may then end the pairing). */
	@Test
	public void turningThePhoneWithTheQuitQuestionOpen() throws Exception {
		host = RoomPairingTest.smartPairing();
		RoomPairingTest.pairWithBoardRoom(host);
		host.does("back");
		// Rotation rebuilds the screen with the question open. The check is only that nothing was
		// thrown.
		String s = host.does("rotate");
		assertFalse(s, s.contains("threw"));
	}

	@Test
	public void callIsSwappedToTheRoomFromTheCallScreen() throws Exception {
		host = RoomPairingTest.smartPairing();
		// Turns on discovery so rooms are known, then closes the dialog without pairing.
		host.does("tick auto_disc_switcher on");
		host.does("back");
		dial(host, "2001");
		String s = host.does("wait 3");
		// A call running on the phone shows the swap indicator.
		assertTrue(s, s.contains("=== SVCConversationActivity") && s.contains("#swapcall_indicator"));
		s = host.does("press swapcall_indicator");
		assertTrue(s, s.contains("\"Board Room\"") && s.contains("\"Lab Room\""));
		// Choosing one room hides the other.
		s = host.does("press Board Room");
		assertFalse(s, s.contains("\"Lab Room\""));
		// An upward swipe of the animation frame hands the call over to the chosen room.
		host.does("swipe swapcall_anim_frame 0 -600");
		s = host.does("wait 3");
		// The call continues on SwapCallActivity for that room, and the phone's own call screen is
		// gone.
		assertTrue(s, s.contains("=== SwapCallActivity  title: \"Board Room\"") && s.contains("#hangup"));
		assertFalse(s, s.contains("=== SVCConversationActivity"));
	}
}
