/*
 * Turns the clear-text CMA provisioning password in settings into Base64-encoded
 * AES/CBC/PKCS5Padding ciphertext. upgrade runs encryptCmaPwd, which reads the password from
 * SettingUtil and writes back what oldEncrypt returns. An empty setting is left alone.
 * EncryptChangedCmaPwdUpgrader.oldDecrypt reads this output format, and UpgradeManager queues this
 * upgrader before that one when both apply.
 */
package com.rallavex.cmad.mobile.android.upgrade;

import android.text.TextUtils;
import android.util.Base64;

import com.rallavex.cmad.mobile.android.common.SettingUtil;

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

class EncryptCmaPwdUpgrader implements Upgrader {

	private static final Logger LOGGER = Logger
			.getLogger(EncryptCmaPwdUpgrader.class.getName());

	/**
	 * Same UTF-8 conversion with a default-encoding fallback; it is used for both the key string
	 * and the plaintext.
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
	 * Null input or any caught crypto failure gives "". PKCS5 padding rounds up to whole 16-byte
	 * blocks. For example, a 5-byte password becomes 16 bytes of ciphertext, which Base64 turns
	 * into 24 characters.
	 */
	public String oldEncrypt(final String in) {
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
			final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, AES_KEY_SPEC, IV);
			final byte[] encrypted = cipher.doFinal(encode(in));
			final String encryptedStr = Base64.encodeToString(encrypted, 0);
			return encryptedStr;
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
		}

		return "";
	}

	/**
	 * Whatever oldEncrypt returns is written back, including "" when encryption fails.
	 */
	private void encryptCmaPwd() {
		final String str = SettingUtil.getCMAPassword();
		if (!TextUtils.isEmpty(str)) {
			SettingUtil.setCMAPassword(oldEncrypt(str));
		}
	}

	@Override
	public void upgrade() {
		encryptCmaPwd();
	}

	/**
	 * Used in UpgradeManager's log output.
	 */
	@Override
	public String toString() {
		return EncryptCmaPwdUpgrader.class.getName()
				+ "[change cma provision pwd stored in setting"
				+ " from clear text to encrypted text]";
	}
}
