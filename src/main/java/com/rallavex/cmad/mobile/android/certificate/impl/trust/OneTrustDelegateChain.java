/*
 * Combines delegates with OR: returns true at the first delegate that trusts the bytes, and false
 * when none does or the chain is empty.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.util.Iterator;

class OneTrustDelegateChain extends TrustDelegateChain {
	public boolean trust(byte[] x509Encoded) {
		Iterator<TrustDelegate> iter = getIterator();
		while (iter.hasNext()) {
			TrustDelegate delegate = iter.next();
			if (delegate.trust(x509Encoded)) {
				return true;
			}
		}
		return false;
	}
}
