package com.rallavex.cmad.util;

/**
 * Byte array helpers for logging certificate data.
 */
public class ByteUtils {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * Lower-case hex of the bytes, two digits each; "null" for a null array.
	 */
	public static String toHexString(byte[] bytes) {
		if (bytes == null) {
			return "null";
		}
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
			out[2 * i + 1] = HEX[bytes[i] & 0x0f];
		}
		return new String(out);
	}
}
