/*
 * Single shared entry point for certificate trust. It builds trust delegates over a repository
 * that puts an in-memory cache in front of the certificate directory. It installs certificates the
 * caller chooses to trust, and it picks which P12 path and password to hand out.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.mobile.android.certificate.PathAndPwd;

public class TrustDelegateRepository {
    
    private static final TrustDelegateRepository INSTANCE = new TrustDelegateRepository();
    private final CertRepository certRepository = new MemoryCachedCertRepository(new FileSystemCertRepository(
            FileSystemCertRepositorySetting.getCertDir()));
    private final P12File userProvidedP12 = new P12File(FileSystemCertRepositorySetting.getP12SourceDir());

    public static TrustDelegateRepository getInstance() { // NOSONAR this is a singleton
        return INSTANCE;
    }
    
    private TrustDelegateRepository() {
    }
    
    /**
     * The android system certs and the certs installed in the cert repository are trusted.
     * Every trust request also checks the validity period of the cert.
     */
    public TrustDelegate getTrustDelegate() {
        // Each call builds new delegate objects. The outer chain holds the validity delegate and a
        // nested chain of the system delegate and the repository delegate, in that order.
        TrustDelegate androidSystemTrustDelegate = new Android4SystemTrustDelegate();
        TrustDelegate fileSystemTrustDelegate = new MyCertRepositoryTrustDelegate(certRepository);
        TrustDelegateChain oneTrust = new OneTrustDelegateChain();
        oneTrust.addTrustDelegate(androidSystemTrustDelegate);
        oneTrust.addTrustDelegate(fileSystemTrustDelegate);
        
        TrustDelegate validityTrustDelegate = new ValidityTrustDelegate();
        AllTrustDelegateChain allTrust = new AllTrustDelegateChain();
        allTrust.addTrustDelegate(validityTrustDelegate);
        allTrust.addTrustDelegate(oneTrust);
        return allTrust;
    }
    
    public boolean trustThat(byte[] certBytes) {
        // Null input returns false without touching the repository; otherwise the repository's
        // install result is returned.
        return certBytes == null ? false:certRepository.installPublicCert(certBytes);
    }
    
    public PathAndPwd getLocalPrivateKeyPathAndPwd() {
        byte[] p12Bytes = userProvidedP12.getP12Bytes();
        byte[] pwdForP12 = userProvidedP12.getPwdForP12();
        PathAndPwd result;
        // The user-supplied P12 is tried only when both its bytes and its password are non-null
        // and non-empty. If the repository installs it, the user copy is cleared and the
        // repository's path is returned. Otherwise the user copy's own path is returned.
        if (p12Bytes != null && pwdForP12 != null && p12Bytes.length != 0 && pwdForP12.length != 0) {
            if (certRepository.installP12(p12Bytes, pwdForP12)) {
                userProvidedP12.clear();
                result = certRepository.getP12FilePathAndPwd();
            } else {
                result = userProvidedP12.getPathAndPwd();
            }
        } else {
            result = certRepository.getP12FilePathAndPwd();
        }
        return result;
    }
    
}
