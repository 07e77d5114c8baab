/*
 * Re-encrypts two stored passwords, the CMA provisioning password and the "sip_password" setting,
 * from Base64-encoded AES/CBC/PKCS5Padding text into the form produced by EncriptionAndDecription.
 * upgrade calls changeEncryptedPwd, which reads each setting through SettingUtil, decrypts it with
 * oldDecrypt and writes the new ciphertext back. A setting that is empty or fails to decrypt is
 * left unchanged. oldDecrypt reverses EncryptCmaPwdUpgrader.oldEncrypt, using the same key string,
 * transformation and IV.
 */
package com.rallavex.cmad.mobile.android.upgrade;

import android.text.TextUtils;
import android.util.Base64;

import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.security.EncriptionAndDecription;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class EncryptChangedCmaPwdUpgrader implements Upgrader {

	private static final Logger LOGGER = Logger
			.getLogger(EncryptChangedCmaPwdUpgrader.class.getName());

	/**
	 * Converts to UTF-8 bytes. If the charset name is rejected, it logs and falls back to the
	 * platform default encoding, so the caller always gets an array.
	 */
	private static byte[] encode(final String in) {
		byte[] ret;
		try {
			ret = in.getBytes("UTF-8");
		} catch (final UnsupportedEncodingException e) {
			LOGGER.severe("Can't encode to bytes with UTF-8,so we use default encoding to encode");
			ret = in.getBytes();
		}
		return ret;
	}

	/**
	 * Reverses encode, with the same fallback to the platform default. Either branch overwrites
	 * the initial "".
	 */
	private static String decode(final byte[] in) {
		String ret = "";
		try {
			ret = new String(in, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			LOGGER.severe("Can't decode from bytes with UTF-8,so we use default encoding to decode");
			ret = new String(in);
		}
		return ret;
	}

	/**
	 * Base64-decodes with default flags, then decrypts and turns the bytes back into text. Null
	 * input and every caught failure both return "", so callers read an empty result as "could not
	 * decrypt".
	 */
	public String oldDecrypt(String in) {
		if (null == in) {
			return "";
		}

		// using aes key to generate the secret key
		final String AES_KEY = "AES_KEY_16_BYTES";
		final byte[] RAW_KEY_BYTES = encode(AES_KEY);
		final SecretKeySpec AES_KEY_SPEC = new SecretKeySpec(RAW_KEY_BYTES,
				"AES");

		// using AES/CBC/PKCS5Padding to generate the cipher
		final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
		final IvParameterSpec IV = new IvParameterSpec(new byte[] { 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });

		try {
			final byte[] encryptedBytes = Base64.decode(in,
					0);
			final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, AES_KEY_SPEC, IV);
			final byte[] original = cipher.doFinal(encryptedBytes);
			final String originalStr = decode(original);
			return originalStr;
		} catch (final NoSuchAlgorithmException e) {
			LOGGER.severe(e.toString());
		} catch (final NoSuchPaddingException e) {
			LOGGER.severe(e.toString());
		} catch (final InvalidKeyException e) {
			LOGGER.severe(e.toString());
		} catch (final IllegalBlockSizeException e) {
			LOGGER.severe(e.toString());
		} catch (final BadPaddingException e) {
			LOGGER.severe(e.toString());
		} catch (final InvalidAlgorithmParameterException e) {
			LOGGER.severe(e.toString());
		} catch (final IllegalArgumentException e) {
			LOGGER.severe(e.toString());
		}
		return "";
	}

	/**
	 * Both settings take the same path: an empty or missing value is skipped, and a value is
	 * rewritten only when oldDecrypt returns non-empty text.
	 */
	private void changeEncryptedPwd() {
		String str = SettingUtil.getCMAPassword();
		if (!TextUtils.isEmpty(str)) {

			// If the old decrypt fails, it returns "", and the stored value is left as it is.
			str = oldDecrypt(str);
			if (!TextUtils.isEmpty(str)) {
				str = EncriptionAndDecription.getInstance().encrypt(str);
				SettingUtil.setCMAPassword(str);
			}
		}

		// Reads with a null default, so an absent key counts as empty and is skipped.
		str = SettingUtil.getString("sip_password", null);
		if (!TextUtils.isEmpty(str)) {

			str = oldDecrypt(str);
			if (!TextUtils.isEmpty(str)) {
				str = EncriptionAndDecription.getInstance().encrypt(str);
				SettingUtil.setString("sip_password", str);
			}
		}
	}

	@Override
	public void upgrade() {
		changeEncryptedPwd();
	}

	/**
	 * This text shows up in UpgradeManager's log lines through UpgraderTuple.toString.
	 */
	@Override
	public String toString() {
		return EncryptChangedCmaPwdUpgrader.class.getName()
				+ "[change cma provision pwd stored in setting"
				+ " from old encrypted text to new encrypted text]";
	}
}
