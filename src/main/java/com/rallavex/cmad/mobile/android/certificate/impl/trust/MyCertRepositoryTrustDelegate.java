/*
 * Trusts a certificate when it matches, byte for byte, any public certificate the repository
 * returned at construction; certificates installed later are not seen by this instance.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.util.List;

class MyCertRepositoryTrustDelegate extends OneTrustDelegateChain {
	private final CertRepository certRepository;

	public MyCertRepositoryTrustDelegate(CertRepository certRepository) {
		this.certRepository = certRepository;
		List<byte[]> certs = this.certRepository.getPublicCerts();
		for (byte[] cert : certs) {
			addTrustDelegate(new ByteTrustDelegate(cert));
		}
	}

	@Override
	public String toString() {
		return MyCertRepositoryTrustDelegate.class.getName()
				+ "[certRepository=" + certRepository + "," + super.toString()
				+ "]";
	}

}
