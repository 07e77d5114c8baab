/*
 * Dial pad fragment that starts a video call by broadcasting an intent. The call button is enabled
 * only when the app is not in Provisioning mode, SIP or H.323 is enabled, and MessageCenter
 * reports an IP address. That check runs on resume and on each status notification. bProtocolSip
 * holds the chosen protocol: the two buttons save it as the default call type, setProtocolSeletor
 * reads it back, and onCallBtnClick puts it into the intent.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.prov.ProvisionMode;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.mobile.android.room.SimpleDialerFragment;
import com.rallavex.cmad.mobile.android.status.StatusNotifee;
import com.rallavex.cmad.mobile.android.status.StatusNotification;
import com.rallavex.cmad.mobile.android.util.Utils;
import com.rallavex.cmad.mobile.base.R;

public class DialerFrag extends SimpleDialerFragment {

	private boolean bProtocolSip = false;

	/**
	 * Registered in onActivityCreated and removed in onDestroyView; its callback reads getView()
	 * through the button and selector updates, so it must not outlive the view.
	 */
	private StatusNotifee m_statusChangeListener = new StatusNotifee() {

		@Override
		public void notify(StatusNotification notification) {
			configCallBtnAndProtocolSeletor();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MessageCenter.getInstance().addStatusChangeListener(
				m_statusChangeListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		configCallBtnAndProtocolSeletor();
	}

	private void configCallBtnAndProtocolSeletor() {
		boolean enableSIP = SettingUtil.isEnalbeSIP();
		boolean enableH323 = SettingUtil.isEnableGK();
		// Example: SIP on, H.323 off, an IP present and a mode other than Provisioning enable the
		// button; without an IP it stays disabled whatever the settings.
		if (ProvisionManager.getProvManager().getAppProvisionMode() != ProvisionMode.Provisioning
				&& (enableH323 || enableSIP)
				&& MessageCenter.getInstance().isIPAvailable()) {
			enableCallBtn();
		} else {
			disableCallBtn();
		}
		setProtocolSeletor();
	}

	public void disableCallBtn() {
		final ImageButton imageButton = (ImageButton) getView().findViewById(
				R.id.to_call);
		imageButton.setEnabled(false);
	}

	public void enableCallBtn() {
		final ImageButton imageButton = (ImageButton) getView().findViewById(
				R.id.to_call);
		imageButton.setEnabled(true);
	}

	/**
	 * Clears the dial text and hides the keyboard on sign out; the null check covers a layout
	 * without the dial field.
	 */
	public void clearFragStatusWhenSignout() {
		EditText editText = ((EditText) getView()
				.findViewById(R.id.dial_to));
		if (editText != null) {
			editText.setText("");
		}
		hideSoftKey();
	}

	@Override
	public void onDestroyView() {
		MessageCenter.getInstance().removeStatusChangeListener(
				m_statusChangeListener);
		super.onDestroyView();
	}

	private void selectSip() {
		bProtocolSip = true;
		Button sipBtn = (Button) (getView().findViewById(R.id.sip));
		Button h323Btn = (Button) (getView().findViewById(R.id.h323));
		sipBtn.setBackgroundResource(R.drawable.rate_right_clicking);
		h323Btn.setBackgroundResource(R.drawable.rate_left);
	}

	/**
	 * Takes the root explicitly, so it can run on the view handed to configListener.
	 */
	private void selectH323(View root) {
		bProtocolSip = false;
		Button sipBtn = (Button) root.findViewById(R.id.sip);
		Button h323Btn = (Button) root.findViewById(R.id.h323);
		h323Btn.setBackgroundResource(R.drawable.rate_left_clicking);
		sipBtn.setBackgroundResource(R.drawable.rate_right);
	}

	@Override
	protected void onDialerTextChanged() {
		Activity activity = getActivity();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).updateLastTouchTime();
		}
	}

	/**
	 * The selector starts on H.323; setProtocolSeletor, run on resume, later applies the saved
	 * default. Each button saves its call type before changing the highlight.
	 */
	void setProtocolListener(final View root) {
		selectH323(root);
		Button sipBtn = (Button) root.findViewById(R.id.sip);
		Button h323Btn = (Button) root.findViewById(R.id.h323);
		sipBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SettingUtil.setDefaultCalltype(CallType.SIP.toString());
				selectSip();
			}
		});

		h323Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SettingUtil.setDefaultCalltype(CallType.H323.toString());
				selectH323(root);
			}
		});
	}

	@Override
	public void onCallBtnClick(View v) {
		Activity a = getActivity();
		ConnectivityManager mgr = (ConnectivityManager) a
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();

		// With no active network or no IP address the user gets an alert and no call is attempted.
		if (info == null || !MessageCenter.getInstance().isIPAvailable()) {
			Utils.alert(
					a,
					getResources().getString(
							com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK));
		} else {
			EditText dialTo = (EditText) v.getRootView().findViewById(
					R.id.dial_to);
			String dialNumber = dialTo.getText().toString();
			if (dialNumber != null) {
				dialNumber = dialNumber.trim();
			}
			// A dial string of only spaces trims to empty and gets the address-needed alert.
			if ((dialNumber == null) || (dialNumber.length() == 0)) {
				Utils.alert(a, getResources().getString(R.string.ADDR_NEEDED));
				return;
			}

			// The broadcast goes out only from MainActivity, after preCall(); the call type comes
			// from bProtocolSip and the rate from settings.
			if (a instanceof MainActivity) {
				Intent i = new Intent("com.rallavex.cmad.mobile.android.intent.VIDEO_CALL");
				i.putExtra("rallavex.videocall.dialnumber", dialNumber);
				i.putExtra(
						"rallavex.videocall.calltype",
						bProtocolSip ? "rallavex.videocall.calltype.sip"
								: "rallavex.videocall.calltype.h323");
				i.putExtra("rallavex.videocall.callrate",
						SettingUtil.getCallingRate());

				((MainActivity) a).preCall();
				a.sendBroadcast(i);
			}
		}
	}

	@Override
	protected void configListener(final View root) {
		super.configListener(root);
		setProtocolListener(root);
	}

	private void setProtocolSeletor() {
		boolean enableSIP = SettingUtil.isEnalbeSIP();
		boolean enableH323 = SettingUtil.isEnableGK();
		bProtocolSip = CallType.SIP.toString().equals(
				SettingUtil.getDefaultCalltype());
		if (bProtocolSip) {
			selectSip();
		} else {
			selectH323(getView());
		}

		View protocolView = getView()
				.findViewById(R.id.protocol_view);
		View keybordView = getView()
				.findViewById(R.id.dialer_pad_view);

		// the protocol selector is shown only when both protocols are enabled
		if (enableSIP && enableH323) {
			if (protocolView.getVisibility() == View.GONE) {
				protocolView.setVisibility(View.VISIBLE);
				keybordView.setPadding(0, 0, 0, 0);
			}
		} else {
			if (protocolView.getVisibility() == View.VISIBLE) {
				protocolView.setVisibility(View.GONE);
				keybordView.setPadding(0, 10, 0, 0);
			}
			// With a single protocol enabled, that protocol overrides the saved default: SIP alone
			// gives SIP, and H.323 alone or neither gives H.323.
			bProtocolSip = enableSIP;

		}
	}
}
