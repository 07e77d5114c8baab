package com.rallavex.cmad.util;

import java.nio.charset.Charset;

/**
 * String-to-String Base64 over UTF-8 text, with no line breaks (the result is embedded in XML
 * fields sent to the engine). Built on android.util.Base64; null stays null.
 */
public class Base64 {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		return android.util.Base64.encodeToString(text.getBytes(UTF8), android.util.Base64.NO_WRAP);
	}

	/**
	 * Throws IllegalArgumentException when the text is not valid Base64.
	 */
	public static String decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		return new String(android.util.Base64.decode(encoded, android.util.Base64.DEFAULT), UTF8);
	}
}
