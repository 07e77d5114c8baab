/*
 * Centralizes where certificate data lives on disk and the fixed names used there: the private app
 * directory, the external p12 source directory, the p12 and password file names, the lock and
 * generation files, and the prefix, suffix and count limit for public certificate files. Helpers
 * that create files return null on failure instead of throwing, so callers must check for null.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import android.app.Application;
import android.content.Context;

import com.rallavex.cmad.mobile.android.CmadApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.logging.Logger;

class FileSystemCertRepositorySetting {
	private static final Logger LOGGER = Logger
			.getLogger(FileSystemCertRepositorySetting.class.getName());

	/**
	 * Returns the same file, creating it empty when missing; an IOException yields null rather
	 * than the file.
	 */
	private static File createFileIfNotExist(File f) {
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				LOGGER.throwing(FileSystemCertRepositorySetting.class.getName(),
						"createFileIfNotExist()", e);
				f = null;
			}
		}
		return f;
	}

	static File getCertDir() {
		String certDirName = "servercerts";
		Application application = CmadApplication.getInstance();
		// Context.getDir returns an app-private directory, creating it if needed.
		File dir = application.getDir(certDirName,
				Context.MODE_PRIVATE);
		if (!dir.exists()) {
			try {
				dir.createNewFile();
			} catch (IOException e) {
				LOGGER.throwing(FileSystemCertRepositorySetting.class.getName(),
						"getCertDir()", e);
				// If we can't get our own directory, get the default directory.
				dir = application.getFilesDir();
			}
		}
		return dir;
	}

	static File getP12SourceDir() {
		File p12SourceDir = new File("/sdcard/rallavex/certificates/");
		if (!p12SourceDir.exists()) {
			// mkdirs also creates missing parent directories; if it fails the method returns null,
			// so callers must handle a missing source directory.
			boolean mkDirOK = p12SourceDir.mkdirs();
			if (!mkDirOK) {
				// We can't create the root directory, this is important for us
				// to get certificates from sdcard.
				p12SourceDir = null;
			}
		}
		return p12SourceDir;
	}

	static File getP12File(File certDir) {
		String p12FileName = "client.p12";
		// Only builds the path; the file is neither created nor checked here.
		File p12File = new File(certDir, p12FileName);
		return p12File;
	}

	static File getPwdFileForP12File(File certDir) {
		String p12FileName = "client.pwd";
		File p12File = new File(certDir, p12FileName);
		return p12File;
	}

	static File getCertLockFile(File certDir) {
		String lockFileName = "cert.lck";
		File genFile = new File(certDir, lockFileName);
		// Unlike the p12 paths, the lock file is created empty on first request, and null comes
		// back if that fails.
		return createFileIfNotExist(genFile);
	}

	static String getCertFileSuffix() {
		return ".crt";
	}

	static String getCertFilePrefix() {
		return "trust_public_cert_";
	}

	static int getCertFileMaxCount() {
		// Also sets the default in-memory cache size of MemoryCachedCertRepository.
		return 20;
	}

	static File[] getCertFiles(File certDir) {
		// Lists readable regular files whose path ends in the certificate suffix.
		return FileSystemUtil.getFiles(certDir, getCertFileSuffix());
	}

	static File getCertGenFile(File certDir) {
		String genFileName = "cert.gen";
		File genFile = new File(certDir, genFileName);
		boolean exists = genFile.exists();
		try {
			if (!exists) {
				// A new file gets an object-stream header followed by a single zero byte written
				// through ObjectOutputStream.
				genFile.createNewFile();
				ObjectOutputStream out = null;
				FileOutputStream fos = null;
				try {

					fos = new FileOutputStream(genFile);
					out = new ObjectOutputStream(fos);
					out.write(0);
				} finally {
					// Closing the ObjectOutputStream also closes the wrapped FileOutputStream, so
					// fos is closed directly only when the wrapper was never built.
					if (out != null) {
						out.close();
					} else if (fos != null) {
						fos.close();
					}
				}
			}
		} catch (IOException e) {
			LOGGER.throwing(
					FileSystemCertRepositorySetting.class.getName(),
					"getCertGenFile(File certDir)", e);
			// Any IOException while creating or writing the file makes the method return null.
			genFile = null;
		}
		return genFile;
	}

}
