/*
 * Covers finding and pairing with room systems on the codec-less tablet: discovered rooms,
 * password prompts, manual addresses kept as recent entries, and unknown addresses that fail.
 * smartPairing and pairWithBoardRoom are shared with RoomControlTest, which calls them in that
 * order. rooms() reads the saved-room table through the content provider so tests can check what
 * pairing stored.
 */
package com.rallavex.cmad.mobile.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.room.provider.RoomDevices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;
import host.PhoneHost;

/** Find a room system (discovered, manual, recent) and pair with it, on the tablet without codec library. */
@RunWith(FreshProcessRunner.class)
@OnDevice("tegra2-nocodec")
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class RoomPairingTest extends UserSteps {
	/** Boots the tablet without codec library, stand-alone, turns smart pairing on and opens its dialog. */
	static PhoneHost smartPairing() throws Exception {
		// Uses a stand-alone sign-in so no registration is needed before pairing.
		PhoneHost h = standAlone("a@example.net");
		String s = h.does("menu Settings");
		assertTrue(s, s.contains("Smart Pairing"));
		// Smart Pairing must be chosen in Settings before connect_room offers the discovery
		// switch.
		h.does("choose Smart Pairing");
		h.does("back");
		// Opens the pairing dialog. The discovery switch shows that it is the right screen.
		s = h.does("menu connect_room");
		assertTrue(s, s.contains("#auto_disc_switcher"));
		return h;
	}

	/** Pairs with a discovered room system that has no password; returns the screen. */
	static String pairWithBoardRoom(PhoneHost h) throws Exception {
		// Discovery must be on before the detected list holds Board Room.
		h.does("tick auto_disc_switcher on");
		// Board Room asks for no password, so choosing it pairs at once.
		h.does("choose detectedList Board Room");
		String s = h.does("wait 1");
		// The room screen's volume bar shows the pairing succeeded.
		assertTrue(s, s.contains("=== RoomDeviceActivity  title: \"Board Room\"") && s.contains("#room_device_volume"));
		return s;
	}

	/**
	 * Returns an open cursor over all saved rooms. Callers close it.
	 */
	static Cursor rooms() {
		return CmadApplication.getInstance().getContentResolver().query(RoomDevices.RoomDeviceTable.CONTENT_URI,
				null, null, null, null);
	}

	@Test
	public void discoveredRoomPairsAfterAWrongPassword() throws Exception {
		host = smartPairing();
		String s = host.does("tick auto_disc_switcher on");
		// Board Room is listed before Lab Room; Quiet Room is not discovered and appears only by
		// manual address.
		assertTrue(s, s.indexOf("\"Board Room\"") > 0 && s.indexOf("\"Board Room\"") < s.indexOf("\"Lab Room\""));
		assertFalse(s, s.contains("Quiet Room"));
		s = host.does("choose detectedList Lab Room");
		// Lab Room is protected, so choosing it opens a password prompt instead of pairing.
		assertTrue(s, s.contains("Pairing with Lab Room") && s.contains("#room_deivce_password_input"));
		host.does("type room_deivce_password_input 1111");
		s = host.does("tap OK");
		// A wrong password clears the field and keeps the prompt open without pairing.
		assertTrue(s, s.contains("#room_deivce_password_input \"\"") && !s.contains("#room_device_volume"));
		host.does("type room_deivce_password_input 4321");
		s = host.does("tap OK");
		// The right password pairs: the room controls appear, but no call controls.
		assertTrue(s, s.contains("#room_device_volume") && !s.contains("#hangup"));
		assertTrue(CmadApplication.getInstance().isInRoomController());
	}

	@Test
	public void manualEntryIsSavedAsRecentAndLongPressDeletesIt() throws Exception {
		host = smartPairing();
		// an empty address does nothing
		String s = host.does("key ENTER");
		assertTrue(s, s.contains("#manual_input"));
		host.does("type manual_input 198.51.100.12");
		host.does("key ENTER");
		s = host.does("wait 1");
		// The room's name comes from the room system at that address, not from what was typed.
		assertTrue(s, s.contains("=== ManualRoomDeviceActivity  title: \"Quiet Room\"") && s.contains("#room_device_volume"));
		Cursor c = rooms();
		assertTrue(c.moveToFirst());
		// A successful manual pairing is saved with its address and name.
		assertEquals("198.51.100.12", c.getString(c.getColumnIndex("ip")));
		assertEquals("Quiet Room", c.getString(c.getColumnIndex("name")));
		c.close();
		host.does("back");
		// Back then OK leaves the pairing, so the dialog can be opened again.
		host.does("tap OK");
		s = host.does("menu connect_room");
		// The saved room now shows under recent rooms.
		assertTrue(s, s.contains("#recent_list (1 rows)") && s.contains("\"Quiet Room\""));
		// A long press on the recent entry removes it from the list.
		s = host.does("hold recent_list Quiet Room");
		assertTrue(s, s.contains("#recent_list (0 rows)"));
		// Gives the deletion time to reach the provider before the table is counted.
		host.does("wait 1");
		c = rooms();
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void unknownAddressFailsPairingAndCloses() throws Exception {
		host = smartPairing();
		// No room system answers at this address.
		host.does("type manual_input 203.0.113.5");
		host.does("key ENTER");
		String s = host.does("wait 2");
		// The failure is shown first, and the dialog closes by itself a moment later.
		assertTrue(s, s.contains("Pairing failed"));
		s = host.does("wait 2");
		assertTrue(s, s.contains("=== MainActivity"));
	}
}
