/*
 * Decodes the certificate bytes into an X.509 certificate and passes it as a one-element chain to
 * X509Util.trust, treating any CertificateException as not trusted.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Logger;

class Android4SystemTrustDelegate implements TrustDelegate {

	private static final Logger LOGGER = Logger
			.getLogger(Android4SystemTrustDelegate.class.getName());

	public boolean trust(byte[] x509Encoded) {
		// Stays false when decoding or checking throws, so an error never yields trust.
		boolean result = false;
		try {
			X509Certificate x509 = X509Util.decodeCertificate(x509Encoded);
			result = X509Util.trust(new X509Certificate[] { x509 });
		} catch (CertificateException e) {
			LOGGER.throwing(Android4SystemTrustDelegate.class.getName(),
					"trust(byte[])", e);
			LOGGER.severe("We meet exception ,so we think the certificate isn't trusted");
		}
		return result;
	}

}
