/*
 * Manages the p12 bundle and its password as two fixed-name files in the certificate directory.
 * Reads and clear go through canUseDirectory and return null or do nothing when the directory is
 * unusable, while install writes both files under a class-wide lock. getPathAndPwd hands the two
 * files to PathAndPwdGenerator to build the path with the decoded password.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.mobile.android.certificate.PathAndPwd;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

class P12File {
	private static final Logger LOGGER = Logger.getLogger(P12File.class
			.getName());

	private final File certDir;
	private final File p12File;
	private final File pwdFile;

	private boolean canUseDirectory() {
		// A null, missing or non-directory certDir makes reads return null and clear do nothing.
		return certDir != null && certDir.exists() && certDir.isDirectory();
	}

	private byte[] getBytes(File f) {
		return FileSystemUtil.canReadFile(f) ? FileSystemUtil.getBytesFromFile(
				f, null) : null;
	}

	public P12File(File certDir) {
		this.certDir = certDir;
		this.p12File = FileSystemCertRepositorySetting.getP12File(certDir);
		this.pwdFile = FileSystemCertRepositorySetting
				.getPwdFileForP12File(certDir);
	}

	public PathAndPwd getPathAndPwd() {
		return !canUseDirectory() ? null : PathAndPwdGenerator.getPathAndPwd(
				p12File, pwdFile);
	}

	@Override
	public String toString() {
		return P12File.class.getName() + "[certDir=" + certDir + "]";
	}

	public boolean install(byte[] p12Bytes, byte[] pwdBytesForP12) {
		// Paths are recomputed from certDir rather than read from the fields, and both resolve to
		// the same names.
		File p12File = FileSystemCertRepositorySetting.getP12File(certDir);
		File pwdFile = FileSystemCertRepositorySetting
				.getPwdFileForP12File(certDir);
		boolean installed = true;
		try {
			// Locking on the class stops concurrent installs from interleaving the two writes,
			// even across instances; readers do not take this lock.
			synchronized (P12File.class) {
				FileSystemUtil.writeBytes(p12File, p12Bytes);
				FileSystemUtil.writeBytes(pwdFile, pwdBytesForP12);
			}
		} catch (IOException e) {
			LOGGER.throwing(getClass().getName(),
					"install(byte[] p12, byte[] pwdForP12)", e);
			installed = false;
		}
		return installed;
	}

	public byte[] getP12Bytes() {
		return !canUseDirectory() ? null : getBytes(p12File);
	}

	public byte[] getPwdForP12() {
		return !canUseDirectory() ? null : getBytes(pwdFile);
	}

	public void clear() {
		if (canUseDirectory()) {
			// Deletion results are ignored, and the password file is removed before the p12 file.
			FileSystemUtil.deleteFile(pwdFile);
			FileSystemUtil.deleteFile(p12File);
		}
	}

}
