package com.rallavex.cmad.util;

/**
 * Y64: the URL-safe Base64 variant that writes '+', '/' and '=' as '.', '_' and '-', so the
 * encoded text can sit in a URI unescaped. Used for the payload of the launch link.
 */
public class Y64Encoding {

	/**
	 * Decodes Y64 text into a UTF-8 string. Throws IllegalArgumentException when the text is not
	 * valid Y64.
	 */
	public static String decode(String y64) {
		String base64 = y64.replace('.', '+').replace('_', '/').replace('-', '=');
		return Base64.decode(base64);
	}
}
