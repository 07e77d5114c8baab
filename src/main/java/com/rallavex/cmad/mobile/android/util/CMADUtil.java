/*
 * Converts an int to its four big-endian bytes and back, and main prints the four bytes for the
 * value 1.
 */
package com.rallavex.cmad.mobile.android.util;

public class CMADUtil {

	/**
	 * int to bytes (big endian)
	 */
	public static byte[] intToBytes(int i) {
		byte[] b = new byte[] { (byte) (i >>> 24), (byte) (i >>> 16),
				(byte) (i >>> 8), (byte) (i >>> 0) };
		return b;
	}

	/**
	 * bytes to int (big endian)
	 */
	public static int bytesToInt(byte[] b) {
		int i = 0;
		// The & 0xFF stops sign extension, so byte -1 adds 255 instead of setting every high bit;
		// b needs at least four entries.
		i |= (b[0] & 0xFF) << 24;
		i |= (b[1] & 0xFF) << 16;
		i |= (b[2] & 0xFF) << 8;
		i |= (b[3] & 0xFF) << 0;
		return i;
	}
	
	
	public static void main(String[] args) {
		byte[] b = intToBytes(1);
		for (byte c : b) {
			System.out.println(c);
		}
	}
}
