/*
 * Certificate service that trusts whatever TrustDelegateRepository's delegate accepts. When asked
 * to prompt, it starts AcceptCertificateDialog and blocks the calling thread until that activity
 * completes the paired BlockingNotification. The private key store path and password also come
 * from TrustDelegateRepository.
 */
package com.rallavex.cmad.mobile.android.certificate.impl;

import android.content.Intent;

import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.certificate.AbstractCertificateService;
import com.rallavex.cmad.mobile.android.certificate.PathAndPwd;
import com.rallavex.cmad.mobile.android.certificate.impl.trust.TrustDelegateRepository;

import java.util.logging.Logger;

public class Android4CertificateService extends AbstractCertificateService {
	private static final Logger LOGGER = Logger.getLogger(Android4CertificateService.class.getName());
	private final BaseApplication application;

	private BlockingNotification popupAcceptCertificateUI(byte[] certBytes) {
		LOGGER.info("ssl popupAcceptCertificateUI starts");
		Intent intent = new Intent(application, AcceptCertificateDialog.class);
		// NEW_TASK is required to start an activity from the application context rather than from
		// an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(AcceptCertificateDialog.EXTRA_CERT_BYTES, certBytes);

		// The notification is registered in the holder before the activity starts, so onCreate can
		// find it by the id passed in the intent.
		BlockingNotification notification = BlockingNotificationHolder.newBlockingNotication();
		intent.putExtra(AcceptCertificateDialog.EXTRA_NOTIFICATION_ID, notification.getId());
		application.startActivity(intent);
		LOGGER.info("ssl popupAcceptCertificateUI finishes");

		return notification;
	}

	@Override
	protected boolean isTrusted(byte[] certs) {
		return TrustDelegateRepository.getInstance().getTrustDelegate().trust(certs);
	}

	@Override
	protected void notifyUserToTrustCertificate(byte[] certs) {
		BlockingNotification acceptCertNotification = popupAcceptCertificateUI(certs);
		// Blocks until the dialog calls complete on OK, Cancel or destroy, or until the thread is
		// interrupted.
		acceptCertNotification.waitForComplete();
	}

	@Override
	protected PathAndPwd obtainLocalPrivateKeyPathAndPwd() {
		return TrustDelegateRepository.getInstance().getLocalPrivateKeyPathAndPwd();
	}

	public Android4CertificateService(BaseApplication application) {
		this.application = application;
	}
}
