/*
 * Defines storage for one p12 bundle with its password and for a set of trusted public
 * certificates, with each install reporting success as a boolean.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.mobile.android.certificate.PathAndPwd;

import java.util.List;

interface CertRepository {
	public boolean installP12(byte[] p12, byte[] pwdForP12);

	public boolean installPublicCert(byte[] cert);

	public List<byte[]> getPublicCerts();

	public PathAndPwd getP12FilePathAndPwd();

}
