/*
 * Trusts encoded certificate bytes only when every delegate in the inherited chain trusts them, so
 * an empty chain trusts anything.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.util.Iterator;

class AllTrustDelegateChain extends TrustDelegateChain {
	public boolean trust(byte[] x509Encoded) {
		Iterator<TrustDelegate> iter = getIterator();
		boolean result = true;
		while (iter.hasNext()) {
			TrustDelegate delegate = iter.next();
			// The first refusal ends the loop, and later delegates are not asked.
			if (!delegate.trust(x509Encoded)) {
				result = false;
				break;
			}
		}
		return result;
	}
}
