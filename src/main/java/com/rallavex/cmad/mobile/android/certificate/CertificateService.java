package com.rallavex.cmad.mobile.android.certificate;

public interface CertificateService {

	/**
	 * 
	 * @param cert
	 * @param notifyUserIfNotVerified
	 *            how to act if this cert is not verified.
	 *            <p>
	 *            true if show blocking UI to notify user to accept this cert.
	 *            <p>
	 *            false if just return false
	 * @return true if the cert is trusted
	 */
	public boolean verify(byte[] cert, boolean notifyUserIfNotVerified);

	public PathAndPwd getLocalPrivateKeyPathAndPwd();
}
