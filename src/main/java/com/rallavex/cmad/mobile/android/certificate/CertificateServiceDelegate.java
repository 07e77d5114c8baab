package com.rallavex.cmad.mobile.android.certificate;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.util.ByteUtils;

import java.util.logging.Logger;

/**
 * it is called by native code by JNI. we do not suggest to change its
 * signature.
 * 
 */
public class CertificateServiceDelegate {
	private static final Logger LOGGER = Logger.getLogger(CertificateServiceDelegate.class
			.getName());

	private static CertificateService getCertificateService() {
		CertificateService service = (CertificateService) CmadApplication.getInstance().getCmadService(
				"certificate_service");
		if (service == null) {
			service = new AcceptAllCertificateService();
		}
		return service;
	}

	/**
	 * This method is called by native code through JNI.
	 * 
	 * @param certInfo
	 *            the certificate data.
	 * @param notifyUserIfNotVerified
	 *            user accept notification ui is needed
	 * @param sslVerificationFrom
	 *            1 for LDAP, 2 for SIP
	 * @return true if the certificate is accepted
	 */
	public static boolean verify(byte[] certInfo, boolean notifyUserIfNotVerified,
			int sslVerificationFrom) {
		LOGGER.fine(ByteUtils.toHexString(certInfo));
		boolean result = true;
		LOGGER.info("notifyUserIfNotVerified: " + notifyUserIfNotVerified
				+ ", sslVerificationFrom: " + sslVerificationFrom);
		ApplicationModeManager modeManager = ApplicationModeManager.getInstance();
		ApplicationMode currentAppStatus = modeManager.getCurrentAppStatus();
		if (currentAppStatus == ApplicationMode.LauchMode) {
			notifyUserIfNotVerified = true;
		} else if (currentAppStatus == ApplicationMode.Managed) {

			boolean sipVerifyCert = ProvisionManager.getProvManager().getProvisionSetting()
					.getSipSetting().isVerifyCert();
			boolean ldapVerifyCert = ProvisionManager.getProvManager().getProvisionSetting()
					.getLdapSetting().isVerifyCert();
			LOGGER.info("sipVerifyCert: " + sipVerifyCert + ", ldapVerifyCert:" + ldapVerifyCert);

			if ((sslVerificationFrom == 2 && !sipVerifyCert)
					|| (sslVerificationFrom == 1 && !ldapVerifyCert)) {
				result = true;
				return result;
			}
		}
		CertificateService certificateService = getCertificateService();

		result = certificateService.verify(certInfo, notifyUserIfNotVerified);

		return result;
	}

	public static PathAndPwd getPathAndPwd() {
		LOGGER.fine(CertificateServiceDelegate.class.getName() + "#getPathAndPwd() is called");
		CertificateService certificateService = getCertificateService();
		PathAndPwd pathAndPwd = certificateService.getLocalPrivateKeyPathAndPwd();
		return pathAndPwd;
	}
}
