/*
 * Fallback certificate service that accepts every certificate without prompting and returns null
 * in place of a private key store path and password.
 */
package com.rallavex.cmad.mobile.android.certificate;

import java.util.logging.Logger;

class AcceptAllCertificateService implements CertificateService {
	private static final Logger LOGGER = Logger.getLogger(AcceptAllCertificateService.class
			.getName());

	@Override
	public boolean verify(byte[] cert, boolean notifyUserIfNotVerified) {
		LOGGER.fine(AcceptAllCertificateService.class.getName() + " is called .");
		return true;
	}

	@Override
	public PathAndPwd getLocalPrivateKeyPathAndPwd() {
		LOGGER.fine(AcceptAllCertificateService.class.getName() + " is called .");
		return null;
	}
}
