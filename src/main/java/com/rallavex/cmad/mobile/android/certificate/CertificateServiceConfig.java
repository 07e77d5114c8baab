/*
 * Sets up certificate handling at startup. config registers a certificate service under
 * "certificate_service" and copies the bundled raw certificate to the app's private gs.crt file.
 * It then passes the delegate class, its method names and JNI signatures, and file paths to native
 * code through JNICollection.initCa. The copy runs before native code is given the gs.crt path.
 */
package com.rallavex.cmad.mobile.android.certificate;

import android.content.Context;
import android.os.Build;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.JNICollection;
import com.rallavex.cmad.mobile.android.certificate.impl.Android4CertificateService;
import com.rallavex.cmad.mobile.base.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.logging.Logger;

public class CertificateServiceConfig {
	private static final Logger LOGGER = Logger.getLogger(CertificateServiceConfig.class.getName());
	// Android 4.0
	private final int SUPPORT_TLS_VERSION = 14;

	private final CmadApplication application;

	public CertificateServiceConfig(CmadApplication application) {
		this.application = application;
	}

	private void notifyCallcontrol() {
		// Hands native code the class and method names plus JNI type signatures it calls back
		// into, along with the absolute gs.crt path and the app data directory, both built from
		// the package name.
		JNICollection.initCa("com/rallavex/cmad/mobile/android/certificate/CertificateServiceDelegate",
				"verify", "([BZI)Z",
				"getPathAndPwd", "()Lcom/rallavex/cmad/mobile/android/certificate/PathAndPwd;",
				"/data/data/" + application.getPackageName() + "/files/gs.crt",
				"/data/data/" + application.getPackageName());
	}

	/**
	 * to write the raw/globalsign.crt to internal files folder/gs.crt.
	 */
	private void initCertificateFileForOpenSSL() {
		File certificateFile = application.getFileStreamPath("gs.crt");
		// An existing file is left untouched, so the copy happens only when gs.crt is absent; a
		// failed copy deletes the partial file so a later config call tries again.
		if (!certificateFile.exists()) {
			FileOutputStream out = null;
			InputStream in = null;
			try {
				certificateFile.createNewFile();
				out = application.openFileOutput("gs.crt",
						Context.MODE_PRIVATE);
				in = application.getResources().openRawResource(R.raw.globalsign);
				for (int c = in.read(); c != -1; c = in.read()) {
					out.write(c);
				}
				in.close();
				out.close();
			} catch (Exception e) {
				LOGGER.throwing(CertificateServiceConfig.class.getName(), "initCertificateFile()", e);
				closeQuietly(in);
				closeQuietly(out);
				certificateFile.delete();
			}
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception ignored) {
			// nothing more to do
		}
	}

	public void config() {
		initCertService();
		initCertificateFileForOpenSSL();
		notifyCallcontrol();
	}

	private void initCertService() {
		if (Build.VERSION.SDK_INT >= SUPPORT_TLS_VERSION) {
			application.setCmadService("certificate_service",
					new Android4CertificateService(application));
		} else {
			application.setCmadService("certificate_service",
					new AcceptAllCertificateService());
		}
	}
}
