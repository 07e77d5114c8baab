/*
 * Activity that asks the user whether to trust a server certificate and then releases the thread
 * waiting on the answer. It reads the certificate bytes and a notification id from its intent,
 * finds the matching BlockingNotification and shows a non-cancelable prompt. OK records the bytes
 * with TrustDelegateRepository before completing, Cancel only completes, and destroying the
 * activity while a dialog shows also completes.
 */
package com.rallavex.cmad.mobile.android.certificate.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.view.View;

import com.rallavex.cmad.mobile.android.certificate.impl.trust.TrustDelegateRepository;
import com.rallavex.cmad.mobile.android.certificate.impl.trust.X509Util;
import com.rallavex.cmad.mobile.base.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Logger;

public class AcceptCertificateDialog extends Activity {
	public static final String EXTRA_CERT = "extraCert";

	public static final String EXTRA_CERT_BYTES = "extraCertByte";
	public static final String EXTRA_NOTIFICATION_ID = "notifyId";

	@SuppressWarnings("unused")
	private View getSystemCertificateView(X509Certificate certificate, byte[] certByte,
			int notifyId) {
		// inflateCertificateView is looked up by reflection; null if it cannot be called
		View view = null;
		SslCertificate sslCertificate = new SslCertificate(certificate);
		Class<SslCertificate> sslCertificateClass = SslCertificate.class;
		String methodName = "inflateCertificateView";
		try {
			Method m = sslCertificateClass.getMethod(methodName, Context.class);
			view = (View) m.invoke(sslCertificate, this);
		} catch (NoSuchMethodException e) {

		} catch (IllegalArgumentException e) {

		} catch (IllegalAccessException e) {

		} catch (InvocationTargetException e) {

		}

		return view;
	}

	/**
	 * Takes the first comma-separated issuer DN attribute starting with cn= in any case, falling
	 * back to the second attribute, or the first when there is only one. Returns the text after
	 * the first '=', so "O=Example,CN=Root CA" yields "Root CA"; an attribute with no '=' comes
	 * back whole.
	 */
	private String getIssuerCommonName(X509Certificate certificate) {
		String[] dnAttributes = certificate.getIssuerDN().getName().split(",");
		int predictedCNIndex = dnAttributes.length > 1 ? 1 : 0;
		String cnAttri = dnAttributes[predictedCNIndex];
		for (int i = 0; i < dnAttributes.length; i++) {
			if (dnAttributes[i].toLowerCase().startsWith("cn=")) {
				cnAttri = dnAttributes[i];
				break;
			}
		}

		int commonNameIndex = cnAttri.indexOf('=');

		return cnAttri.substring(commonNameIndex + 1);
	}

	/**
	 * The dialog currently on screen, either the prompt or the details view; onDestroy checks it
	 * to release a waiter whose prompt was never answered.
	 */
	private AlertDialog dialog;

	/**
	 * Set in onCreate from the holder; when it is null the activity finishes without building a
	 * dialog, so the click handlers and onDestroy can rely on it being set.
	 */
	private BlockingNotification acceptCertificateNotification;

	private static final Logger LOGGER = Logger.getLogger(AcceptCertificateDialog.class.getName());

	private void showDialog(final X509Certificate certificate, final byte[] certBytes,
			final int notifySemaphoreId) {
		LOGGER.info("ssl AcceptCertificateDialog.showDialog starts");

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.ssl_certificate_title)
				.setMessage(getString(R.string.TRUST_SERV_CERT_PROMPT,
						getIssuerCommonName(certificate)))
				.setCancelable(false).setPositiveButton(R.string.OK_PROMPT, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LOGGER.info("ssl AlertDialog ok click starts");
						// Trust is recorded before complete, so the verifier's second isTrusted
						// check, which runs once the semaphore is released, sees the new entry.
						TrustDelegateRepository.getInstance().trustThat(certBytes);
						acceptCertificateNotification.complete();
						finish();
						LOGGER.info("ssl AlertDialog ok click finishes");
					}
				});

		final View certificateView = getSystemCertificateView(certificate, certBytes, notifySemaphoreId);

		// The Details button appears only when the system view could be built. Clicking it closes
		// the prompt, and the details dialog's OK calls showDialog again to bring the prompt back.
		if (certificateView != null) {
			// certificate details can be shown
			builder.setNeutralButton(R.string.RPM_CERT_DETAIL, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AcceptCertificateDialog.this.dialog = new AlertDialog.Builder(AcceptCertificateDialog.this)
							.setTitle(R.string.RPM_SSL_CERTIFICATE).setView(certificateView).setCancelable(false)
							.setPositiveButton(R.string.OK_PROMPT, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									showDialog(certificate, certBytes, notifySemaphoreId);
								}
							}).show();

				}
			});
		}

		dialog = builder.setNegativeButton(R.string.CANCEL_STR, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LOGGER.info("ssl AlertDialog cancel click starts");
				acceptCertificateNotification.complete();
				finish();
				LOGGER.info("ssl AlertDialog cancel click finishes");
			}
		}).show();

		LOGGER.info("ssl AcceptCertificateDialog.showDialog finishes");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOGGER.info("ssl AcceptCertificateDialog.onCreate starts");

		byte[] certByte = getIntent().getByteArrayExtra(EXTRA_CERT_BYTES);
		X509Certificate certificate = null;
		try {
			certificate = X509Util.decodeCertificate(certByte);
		} catch (CertificateException unexpected) {
			LOGGER.severe("This exception shouldn't occur " + unexpected);
		}

		// A missing extra gives -1; ids start at 0, so -1 finds no pooled notification and the
		// activity just finishes.
		final int notifySemaphoreId = getIntent().getIntExtra(EXTRA_NOTIFICATION_ID, -1);

		acceptCertificateNotification = BlockingNotificationHolder
				.getBlockingNotification(notifySemaphoreId);
		if (acceptCertificateNotification == null) {
			LOGGER.info("ssl AcceptCertificateDialog.onCreate finishes because Notify Semaphore is null");
			finish();
		} else {
			showDialog(certificate, certByte, notifySemaphoreId);
			LOGGER.info("ssl AcceptCertificateDialog.onCreate finishes");
		}
	}

	@Override
	protected void onDestroy() {
		if (dialog != null) {
			// When activity is destroyed, someone may be waiting for the
			// notification to be completed.
			if (dialog.isShowing()) {
				dialog.dismiss();
				acceptCertificateNotification.complete();
			}
		}
		super.onDestroy();
	}

}
