/*
 * Builds a PathAndPwd from the absolute path of the p12 file and the password file's contents,
 * which are Base64-decoded and then read as UTF-8 text.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import android.util.Base64;

import com.rallavex.cmad.mobile.android.certificate.PathAndPwd;

import java.io.File;
import java.io.UnsupportedEncodingException;

class PathAndPwdGenerator {
	public static PathAndPwd getPathAndPwd(File p12File, File pwdFile) {
		PathAndPwd pwd = null;
		if (FileSystemUtil.canReadFile(p12File)
				&& FileSystemUtil.canReadFile(pwdFile)) {
			String path = p12File.getAbsolutePath();
			byte[] encodedPwd = FileSystemUtil.getBytesFromFile(pwdFile, null);
			// Null comes back if either file is unreadable, the password bytes are not valid
			// Base64, or UTF-8 decoding is unavailable.
			if (encodedPwd != null) {
				try {
					byte[] decodedPwd = Base64.decode(encodedPwd,
							Base64.DEFAULT);
					String pwdText = new String(decodedPwd, "UTF-8");
					pwd = new PathAndPwd(path, pwdText);
				} catch (IllegalArgumentException e) {
				} catch (UnsupportedEncodingException e) {
				}
			}
		}
		return pwd;
	}
}
