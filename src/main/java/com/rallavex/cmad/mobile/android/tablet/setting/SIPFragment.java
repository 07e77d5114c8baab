/*
 * SIP settings screen. It picks the provisioned or free XML by managed mode and looks up the
 * enable checkbox by the provisioning-qualified key. It warns when SIP is turned off while H.323
 * (SettingUtil.isEnableGK) is already off, then sets the summaries for the account fields and the
 * transport list.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.base.R;

public class SIPFragment extends BaseFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isManagedMode()) {
			addPreferencesFromResource(R.xml.setting_sip_prov);
		} else {
			addPreferencesFromResource(R.xml.setting_sip);
		}
		final CheckBoxPreference enableSIPCheckBox = (CheckBoxPreference) findPreference(getQualifiedKey("enable_sip"));
		enableSIPCheckBox
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// This mirrors the H.323 screen: unchecking is accepted, and the dialog's
						// No button puts the check back.
						boolean enableSIP = (Boolean) newValue;
					    if(!enableSIP) {
					    	boolean enableH323 = SettingUtil.isEnableGK();
					    	if(!enableH323) {
						    	warnUserIfDisableH323AndSip(enableSIPCheckBox);
					    	}
					    }
						return true;
					}
				});
		setSipSummary();
	}

	private void setSipSummary() {
		// Every SIP field passes isCommon false, so each key takes "_prov" whenever provisioning
		// is on.
		setEditTextPreferenceSummary(this, "sip_username", "", "", false);
		setEditTextPreferenceSummary(this, "sip_domain", "", "", false);
		setEditTextPreferenceSummary(this, "sip_authorizationname", "", "", false);
		setEditTextPreferenceSummary(this, "sip_proxy_server", "", "", false);
		setEditTextPreferenceSummary(this, "sip_registar_server", "", "", false);
		setListPreferenceSummary(this, "sip_transport", "", "", false);
	}
}
