/*
 * Checks three room-pairing rules through scripted host steps. The recent-room list stops at five
 * rows. A stored password the room refuses leads to a prompt showing an error, and two more misses
 * end pairing. The mute button flips the status the room activity reports. Rooms are written
 * straight into the provider before the connect menu opens, and every test starts from
 * RoomPairingTest.smartPairing().
 */
package com.rallavex.cmad.mobile.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.ContentValues;
import android.widget.EditText;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.room.provider.RoomDevices;
import com.rallavex.cmad.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;

/** The rules smart pairing rests on: recent list of five, stored password then retry, command choice by status. */
@RunWith(FreshProcessRunner.class)
@OnDevice("tegra2-nocodec")
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class RoomRulesTest extends UserSteps {
	/**
	 * Inserts one row into the RoomDevices table through the application's content resolver; a
	 * null password is put as a null value under the password key.
	 */
	private static void saveRoom(String ip, String name, String password) {
		ContentValues v = new ContentValues();
		v.put("ip", ip);
		v.put("name", name);
		v.put("password", password);
		CmadApplication.getInstance().getContentResolver().insert(RoomDevices.RoomDeviceTable.CONTENT_URI, v);
	}

	@Test
	public void recentListShowsAtMostFive() throws Exception {
		host = RoomPairingTest.smartPairing();
		host.does("back");
		// Six rooms, one more than the cap, so a count of 5 proves the list is cut rather than
		// showing every stored room.
		for (int i = 1; i <= 6; i++) {
			saveRoom("192.0.2." + i, "Room " + i, null);
		}
		String s = host.does("menu connect_room");
		assertTrue(s, s.contains("#recent_list (5 rows)"));
	}

	@Test
	public void storedWrongPasswordAsksAgainAndThirdMissFails() throws Exception {
		host = RoomPairingTest.smartPairing();
		host.does("back");
		// The stored password "0000" is one the room refuses, so connecting goes on to the prompt.
		saveRoom("198.51.100.11", "Lab Room", "0000");
		host.does("menu connect_room");
		// the stored password goes first; the room refuses it, so the user is asked, with the error shown
		host.does("choose recent_list Lab Room");
		// The refusal takes time to arrive; after one second the dump must show the password
		// input.
		String s = host.does("wait 1");
		assertTrue(s, s.contains("#room_deivce_password_input"));
		// The dialog is found by its "PasswordDialog" tag so the error on its EditText can be
		// checked, which the text dump does not assert.
		DialogFragment f = (DialogFragment) host.top().getFragmentManager().findFragmentByTag("PasswordDialog");
		assertNotNull(((EditText) f.getDialog().findViewById(R.id.room_deivce_password_input)).getError());
		host.does("type room_deivce_password_input 1111");
		host.does("tap OK");
		// With the stored password this is the third miss: the dialog must close and "Pairing
		// failed" show.
		host.does("type room_deivce_password_input 2222");
		s = host.does("tap OK");
		assertTrue(s, s.contains("Pairing failed") && !s.contains("#room_deivce_password_input"));
		s = host.does("wait 2");
		assertTrue(s, s.contains("=== MainActivity"));
	}

	@Test
	public void muteButtonSendsOnOrOffByTheRoomsStatus() throws Exception {
		host = RoomPairingTest.smartPairing();
		RoomPairingTest.pairWithBoardRoom(host);
		RoomDeviceActivity a = (RoomDeviceActivity) host.top();
		// The status starts at "off", and each tap flips it: off, on, off.
		assertEquals("off", a.getStatus("mute"));
		host.does("tap mute");
		assertEquals("on", a.getStatus("mute"));
		host.does("tap mute");
		assertEquals("off", a.getStatus("mute"));
		// Mute stays enabled after the toggles, and the hangup control is not shown.
		assertTrue(a.findViewById(R.id.mute).isEnabled());
		assertFalse(a.findViewById(R.id.hangup).isShown());
	}
}
