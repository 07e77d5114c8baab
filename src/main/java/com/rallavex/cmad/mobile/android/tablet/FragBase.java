/*
 * Base for tablet fragments. It hides the soft keyboard for whichever view in the activity has
 * focus, and checks whether a call type is allowed by the current settings, showing an alert when
 * it is not. It also holds a call click listener that subclasses use.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.room.OnClickCallLisenter;
import com.rallavex.cmad.mobile.base.R;

abstract public class FragBase extends Fragment {

	protected OnClickCallLisenter callLisenter;

	/**
	 * Does nothing when no input service is returned or no view has focus, since the focused
	 * view's window token is what identifies the keyboard to hide.
	 */
	final protected void hideSoftKey() {
		InputMethodManager imm  = (InputMethodManager) getActivity().getSystemService(
				Service.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View focuse = getActivity().getCurrentFocus();
			if (focuse != null)
				imm.hideSoftInputFromWindow(focuse.getWindowToken(), 0);
		}
	}
	
	/**
	 * Only SIP with SIP disabled, or H323 with the gatekeeper setting off, is rejected with the
	 * matching message; every other type, null included, returns true.
	 */
	public boolean callTypeValidation(CallType type) {

		boolean valid = false;

		if (CallType.SIP == type && !SettingUtil.isEnalbeSIP()) {
			alert(getResources().getString(R.string.RPM_SIP_DISABLED));
		} else if (CallType.H323 == type && !SettingUtil.isEnableGK()) {
			alert(getResources().getString(R.string.RPM_H323_DISABLED));
		} else {
			valid = true;
		}

		return valid;
	}

	protected void alert(String tip) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
		dlg.setMessage(tip);
		dlg.create().show();
	}
	public void setCallLisenter(OnClickCallLisenter callLisenter) {
		this.callLisenter = callLisenter;
	}
}
