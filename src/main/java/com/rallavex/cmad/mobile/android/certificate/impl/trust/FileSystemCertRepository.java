/*
 * Keeps repository data under one certificate directory by handing the p12 bundle and password to
 * P12File and the public certificates to PublicCertificateFiles. The constructor builds both
 * helpers from the same directory, and every interface method forwards to one of them unchanged.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.mobile.android.certificate.PathAndPwd;

import java.io.File;
import java.util.List;

class FileSystemCertRepository implements CertRepository {
	private final P12File p12File;
	private final PublicCertificateFiles publicCertficateFiles;

	public FileSystemCertRepository(File certDir) {
		p12File = new P12File(certDir);
		publicCertficateFiles = new PublicCertificateFiles(certDir);
	}

	public boolean installPublicCert(byte[] cert) {
		return publicCertficateFiles.installPublicCert(cert);
	}

	public List<byte[]> getPublicCerts() {
		return publicCertficateFiles.getPublicCerts();
	}

	@Override
	public String toString() {
		return FileSystemCertRepository.class.getName()
				+ "[publicCertficateFiles=" + publicCertficateFiles
				+ ", p12File=" + p12File + "]";
	}

	public PathAndPwd getP12FilePathAndPwd() {
		// Null comes back when P12File finds the directory unusable.
		return p12File.getPathAndPwd();
	}

	public boolean installP12(byte[] p12, byte[] pwdForP12) {
		return p12File.install(p12, pwdForP12);
	}

}
