/*
 * Decides whether the given encoded certificate bytes are trusted.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

public interface TrustDelegate {
    boolean trust(byte[] cert);
}
