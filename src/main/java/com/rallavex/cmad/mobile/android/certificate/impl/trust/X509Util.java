/*
 * Static helpers that decode X.509 certificates from bytes and check a chain with a trust manager
 * built from the Android CA key store.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.logging.Logger;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class X509Util {
    private static final Logger LOGGER = Logger.getLogger(X509Util.class.getName());
    
    public static X509TrustManager getX509TrustManager()
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        // The AndroidCAStore key store is loaded with no stream and no password, so both arguments
        // are null.
        KeyStore ks = KeyStore.getInstance("AndroidCAStore");
        ks.load(null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        tmf.init(ks);
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }
    
    /**
     * Builds a new trust manager on each call and checks the chain as a client chain with auth
     * type RSA. Any exception, whether from loading the store or from a failed check, is logged
     * and yields false.
     */
    public static boolean trust(X509Certificate[] chain) {
        boolean trusted;
        try {
            X509Util.getX509TrustManager().checkClientTrusted(chain, "RSA");
            trusted = true;
        } catch (Exception e) {
            LOGGER.throwing(X509Util.class.getName(), "trust", e);
            trusted = false;
        }
        return trusted;
    }

    
    /**
     * Parses the first certificate in the bytes, and parse errors reach the caller as
     * CertificateException. The stream is closed in finally whether parsing succeeded or not.
     */
    public static X509Certificate decodeCertificate(byte[] certs) throws CertificateException {
        InputStream certInputStream = null; 
        X509Certificate certificate;
        try {
            certInputStream = new ByteArrayInputStream(certs);
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            certificate = (X509Certificate) certFactory.generateCertificate(certInputStream);
        } finally {
            if (certInputStream != null) {
                try {
                    certInputStream.close();
                } catch (IOException unexpected) {
                    LOGGER.throwing(X509Util.class.getName(), "decodeCertificate", unexpected);
                }
            }
        }
        return certificate;
    }
}
