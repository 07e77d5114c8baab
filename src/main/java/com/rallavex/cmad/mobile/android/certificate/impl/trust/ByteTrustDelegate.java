/*
 * Trusts a certificate only when its encoded bytes exactly equal the one byte array given at
 * construction.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.util.ByteUtils;

import java.util.Arrays;

class ByteTrustDelegate implements TrustDelegate {

	private final byte[] cert;

	public ByteTrustDelegate(byte[] cert) {
		this.cert = cert;
	}

	public boolean trust(byte[] x509Encoded) {
		// Arrays.equals compares length and every byte, and two null arrays count as equal.
		return Arrays.equals(x509Encoded, cert);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(getClass().getName()).append("[cert=");
		// Renders the stored certificate as hex for logs.
		stringBuilder.append(ByteUtils.toHexString(cert));
		stringBuilder.append("]");
		return stringBuilder.toString();
	}
}
