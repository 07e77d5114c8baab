/*
 * Trusts a certificate only if it decodes as X.509 and the current time falls within its validity
 * period. A parse failure, expiry or a not-yet-valid date each give false.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

class ValidityTrustDelegate implements TrustDelegate {

    @Override
    public boolean trust(byte[] certs) {
        boolean valid = false;
        try {
            X509Certificate certificate = X509Util.decodeCertificate(certs);
            certificate.checkValidity();
            valid = true;
        } catch (CertificateException e) {
            //ignore;
        }
        return valid;
    }

}
