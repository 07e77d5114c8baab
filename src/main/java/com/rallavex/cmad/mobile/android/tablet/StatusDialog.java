/*
 * Builds and shows a registration status AlertDialog from a StatusNotification; nothing is shown
 * when it has no messages. If every message is done, an information dialog shows the HTML text of
 * the first done message. Otherwise it inflates status_info, and a CMA error shows alone. Next,
 * the error messages are walked in order: an IP error shows the capability row and returns at
 * once, while H323 and SIP errors each add a failure row. Finally the done info is appended and a
 * warning dialog is shown. All members are static, so the dialog is shown directly through
 * AlertDialog.Builder.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.status.StatusNotification;
import com.rallavex.cmad.mobile.base.R;

public class StatusDialog extends DialogFragment {

	/**
	 * failReasonResId comes from a message's additionalData, which the callers cast to an Integer
	 * string resource id.
	 */
	private static View generateErrorTextView(LayoutInflater inflater, int failResId, int failReasonResId) {
		View view = inflater.inflate(R.layout.status_error, null);
		TextView failTip = (TextView) view.findViewById(R.id.fail);
		failTip.setText(failResId);
		TextView failReason = (TextView) view.findViewById(R.id.fail_reason);
		failReason.setText(failReasonResId);
		return view;
	}

	/**
	 * generate a plain TextView showing the html info of the first done message
	 * @param a
	 * @param statusNotification which contains Html messages with additionalData
	 */
	private static View generateRightInfoView(Activity a, StatusNotification statusNotification) {
		// The text size is 18 raw pixels, not scaled by screen density.
		TextView textView = new TextView(a);
		//NotificationMessage contains html info
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18f);
		// The first done message's additionalData is cast to String and rendered as HTML.
		String info = (String) statusNotification.getDoneMessages().first().additionalData;
		textView.setText(Html.fromHtml(info));
		return textView;
	}

	public static void show(Activity a, StatusNotification statusNotification) {
		if (statusNotification.hasMessages()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(a);
			if (statusNotification.allDone()) {
				String info = (String) statusNotification.getDoneMessages().first().additionalData;
				builder.setIcon(R.drawable.information);
				builder.setTitle(R.string.RPM_REGISTRATION_INFO);
				builder.setMessage(Html.fromHtml(info)); //html format message
				builder.show();
			}else {
				LayoutInflater inflater = a.getLayoutInflater();
				View view = inflater.inflate(R.layout.status_info, null);
				// handle CMA error.
				if (statusNotification.hasCmaMessage()) {
					// A CMA message that is not an error falls through to the error loop below.
					final boolean isCmaError = statusNotification.hasCmaErrorMessage();
					if (isCmaError) {
						View v = generateErrorTextView(inflater,
								com.rallavex.cmad.mobile.android.tegra2.R.string.CMA_REG_FAILED,
								(Integer) statusNotification.getCmaMessages()
										.first().additionalData);
						((ViewGroup) view).addView(v);
						builder.setView(view).setCancelable(true)
								.setInverseBackgroundForced(true)
								.setIcon(R.drawable.icon_warning)
								.setTitle(R.string.RPM_REGISTRATION_INFO);
						builder.create().show();
						return;
					}
				}
				//detailed error messages
				for (StatusNotification.NotificationMessage e : statusNotification.getErrorMessages()) {
					// The IP case returns inside the loop, so rows added earlier stay and later
					// ones are never added. For example, errors [SIP, IP] show the SIP row plus
					// cap_fail, while [IP, SIP] show only cap_fail; in both cases the done info is
					// not appended.
					if (e.type == StatusNotification.NotificationType.IP) {
						TextView cap = (TextView) view.findViewById(R.id.cap_fail);
						cap.setVisibility(View.VISIBLE);
						cap.setText((Integer) e.additionalData);
						builder.setView(view).setCancelable(true)
								.setInverseBackgroundForced(true)
								.setIcon(R.drawable.icon_warning)
								.setTitle(R.string.RPM_REGISTRATION_INFO);
						builder.create().show();
						return;
					} else if (e.type == StatusNotification.NotificationType.H323) {
						View v = generateErrorTextView(inflater,
								com.rallavex.cmad.mobile.android.tegra2.R.string.H323_GK_REG_FAILED,
								(Integer) e.additionalData);
						((ViewGroup) view).addView(v);
					} else if (e.type == StatusNotification.NotificationType.SIP) {
						View v = generateErrorTextView(inflater,
								com.rallavex.cmad.mobile.android.tegra2.R.string.SIPSERV_REG_FAILED,
								(Integer) e.additionalData);
						((ViewGroup) view).addView(v);
					}
				}
				//right messages
				if (statusNotification.hasDoneMessage()) {
					View v = generateRightInfoView(a, statusNotification);
					// The 18 px top padding separates the info text from any failure rows above
					// it.
					v.setPadding(0, 18, 0, 0);
					((ViewGroup) view).addView(v);
				}
				builder.setView(view).setCancelable(true)
						.setInverseBackgroundForced(true)
						.setIcon(R.drawable.icon_warning)
						.setTitle(R.string.RPM_REGISTRATION_INFO);
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
	}
}
