/*
 * Single shared wrapper around the native AES routines in JNICollection; a null input returns an
 * empty string instead of reaching native code.
 */
package com.rallavex.cmad.security;

import com.rallavex.cmad.mobile.android.JNICollection;

/**
 * This is a singleton class.
 * It is thread-safe by default.
 */
public class EncriptionAndDecription {
	
	/**
	 * Built during class initialization, so every caller gets this same instance without locking.
	 */
	private static final EncriptionAndDecription INSTANCE = new EncriptionAndDecription();

	private EncriptionAndDecription() {
	}

	public static EncriptionAndDecription getInstance() {
		return INSTANCE;
	}

	public String encrypt(String in) {
		if (in == null) {
			return "";

		} else {
			return JNICollection.AESSecEncrypt(in);
		}
	}

	public String decrypt(String in) {
		if (in == null) {
			return "";

		} else {
			return JNICollection.AESSecDecrypt(in);
		}
	}
}
