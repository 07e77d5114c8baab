package com.rallavex.cmad.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest of a string's UTF-8 bytes, as lower-case hex (used to check launch document
 * signatures).
 */
public class SHA256Hash {

	public static String hashString(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			return ByteUtils.toHexString(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
		} catch (NoSuchAlgorithmException e) {
			// Every Java and Android runtime must provide SHA-256.
			throw new IllegalStateException(e);
		}
	}
}
