/*
 * Wraps another CertRepository and keeps recently installed public certificates in a bounded
 * in-memory list. Each install is recorded in the list before being passed on, and getPublicCerts
 * returns the list's entries followed by the wrapped repository's certificates. The p12 operations
 * pass straight through, and the list is guarded by the instance monitor.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.mobile.android.certificate.PathAndPwd;

import java.util.ArrayList;
import java.util.List;

class MemoryCachedCertRepository extends CertRepositoryDecorator {
	public static final int DEFAULT_CACHED_CERTS_SIZE = FileSystemCertRepositorySetting
			.getCertFileMaxCount();
	private final int cachedCertsSize;
	private final List<byte[]> cachedCerts;

	private void cache(byte[] cert) {
		synchronized (this) {
			// Once the list is full the oldest entry goes first: with the default size of 20, the
			// 21st install removes the first one cached.
			if (cachedCerts.size() >= cachedCertsSize) {
				// we use FIFO , so we remove the first element
				// if we have more than (@cachedCertsSize) elements
				cachedCerts.remove(0);
			}
			cachedCerts.add(cert);
		}
	}

	public MemoryCachedCertRepository(CertRepository certRepository) {
		this(certRepository, DEFAULT_CACHED_CERTS_SIZE);
	}

	public MemoryCachedCertRepository(CertRepository certRepository,
			int cachedCertsSize) {
		super(certRepository);
		this.cachedCertsSize = cachedCertsSize;
		cachedCerts = new ArrayList<byte[]>(cachedCertsSize);
	}

	public boolean installPublicCert(byte[] cert) {
		// Caching happens first and is not undone when the wrapped install returns false.
		cache(cert);
		return getDecoratedCertRepository().installPublicCert(cert);
	}

	public List<byte[]> getPublicCerts() {
		List<byte[]> certs = getDecoratedCertRepository().getPublicCerts();
		List<byte[]> result = new ArrayList<byte[]>(certs.size()
				+ cachedCerts.size());
		synchronized (this) {
			// Cached entries come first in the result, then the wrapped repository's; only array
			// references are copied into the new list.
			result.addAll(cachedCerts);
		}
		result.addAll(certs);
		return result;
	}

	public PathAndPwd getP12FilePathAndPwd() {
		return getDecoratedCertRepository().getP12FilePathAndPwd();
	}

	@Override
	public synchronized String toString() {
		return MemoryCachedCertRepository.class.getName()
				+ "[decorated cert repository="
				+ getDecoratedCertRepository() + ", cache=" + cachedCerts + "]";
	}

	public boolean installP12(byte[] p12, byte[] pwdForP12) {
		return getDecoratedCertRepository().installP12(p12, pwdForP12);
	}

}
