/*
 * Base for repositories that wrap another CertRepository: subclasses implement the interface and
 * forward to the wrapped instance through getDecoratedCertRepository.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

abstract class CertRepositoryDecorator implements CertRepository {

	private final CertRepository decoratedCertRepository;

	protected final CertRepository getDecoratedCertRepository() {
		return decoratedCertRepository;
	}

	public CertRepositoryDecorator(CertRepository decoratedCertRepository) {
		this.decoratedCertRepository = decoratedCertRepository;
	}

}
