/*
 * Implements the verify flow once for subclasses: check trust, optionally prompt the user, then
 * check trust again. Subclasses supply the trust test, the prompt and the local private key store;
 * getLocalPrivateKeyPathAndPwd just forwards to obtainLocalPrivateKeyPathAndPwd.
 */
package com.rallavex.cmad.mobile.android.certificate;

import java.util.logging.Logger;

public abstract class AbstractCertificateService implements CertificateService {
	private static final Logger LOGGER = Logger.getLogger(AbstractCertificateService.class
			.getName());

	@Override
	public boolean verify(byte[] certs, boolean notifyUserIfNotVerified) {
		LOGGER.info("ssl verify certs, notifyUserIfNotVerified:" + notifyUserIfNotVerified);
		boolean result = false;
		if (isTrusted(certs)) {
			result = true;
			LOGGER.info("ssl verify certs, return true");
		} else {
			if (notifyUserIfNotVerified) {
				LOGGER.info("ssl verify certs, notifyUserIfNotVerified");
				notifyUserToTrustCertificate(certs);
				// The prompt returns nothing, so trust is checked again; an answer counts only if
				// it changed what isTrusted reports.
				result = isTrusted(certs);
				LOGGER.info("ssl verify certs, return " + result);
			} else {
				LOGGER.info("ssl verify certs, return false");
			}
		}
		return result;
	}

	@Override
	public PathAndPwd getLocalPrivateKeyPathAndPwd() {
		PathAndPwd savedPathAndPwd = obtainLocalPrivateKeyPathAndPwd();
		return savedPathAndPwd;
	}

	protected abstract boolean isTrusted(byte[] certs);

	protected abstract void notifyUserToTrustCertificate(byte[] certs);

	protected abstract PathAndPwd obtainLocalPrivateKeyPathAndPwd();
}
