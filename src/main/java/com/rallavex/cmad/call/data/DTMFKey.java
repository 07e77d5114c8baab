package com.rallavex.cmad.call.data;

import android.view.KeyEvent;

public enum DTMFKey {
	ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, STAR, POUND;
	
	
	/*
	 * Map an Android key code, counted from KEYCODE_0, to a DTMFKey; null if out of range
	 */
	public static DTMFKey mapKeyCode(int keyCode) {
		keyCode -= KeyEvent.KEYCODE_0;
		DTMFKey[] keys = DTMFKey.values();
		if (keyCode < 0 || keyCode >= keys.length)
			return null;

		// Android's KEYCODE_0 to KEYCODE_9, KEYCODE_STAR and KEYCODE_POUND are consecutive and
		// match this declaration order, so the constants must not be reordered.
		return keys[keyCode];
	}

}
