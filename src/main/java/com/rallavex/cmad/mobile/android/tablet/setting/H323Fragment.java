/*
 * H.323 settings screen. It picks the provisioned or free XML by managed mode, but finds keys by
 * the provisioning flag through getQualifiedKey or isCommon false, so the inflated XML must hold
 * keys that match that flag. It warns the user when H.323 is turned off while SIP is already off,
 * indents the gatekeeper address titles, and fills in the summaries.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;

import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.base.R;

@SuppressWarnings("deprecation")
public class H323Fragment extends BaseFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isManagedMode()) {
			addPreferencesFromResource(R.xml.setting_h323_prov);
		} else {
			addPreferencesFromResource(R.xml.setting_h323);
		}
		
		final CheckBoxPreference enableGKCheckBox = (CheckBoxPreference) findPreference(getQualifiedKey("enable_h323"));
		enableGKCheckBox
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// The warning appears only when unchecking while SIP is off. The change is
						// still accepted, and only the dialog's No button restores it.
						Boolean enableH323 = (Boolean) newValue;
					    if(!enableH323) {
					    	boolean enableSIP = SettingUtil.isEnalbeSIP();
					    	if(!enableSIP) {
						    	warnUserIfDisableH323AndSip(enableGKCheckBox);
					    	}
					    }
						return true;
					}
				});
		EditTextPreference gkInternal = (EditTextPreference) findPreference(getQualifiedKey("gatekeeper_addr"));
		// The leading tab indents these titles under the gatekeeper choice, matching the "\t"
		// summary prefix set in setH323Summary.
		gkInternal.setTitle("\t" + getResources().getString(R.string.GK_INTERNAL));

		EditTextPreference gkExternal = (EditTextPreference) findPreference(getQualifiedKey("external_gatekeeper_addr"));
		gkExternal.setTitle("\t" + getResources().getString(R.string.GK_EXTERNAL));

		setH323Summary();
	}

	private void setH323Summary() {
		// The caller's array gives the gatekeeper-kind summary labels in place of the list's own
		// entries, paired by index with its entry values.
		setListPreferenceSummary(this, "gatekeeper_kind", 
				getResources().getStringArray(R.array.settings_gatekeeper_kind_selected), false);
		setEditTextPreferenceSummary(this, "gatekeeper_addr", "\t", "", false);
		setEditTextPreferenceSummary(this, "external_gatekeeper_addr", "\t", "", false);
		setEditTextPreferenceSummary(this, "h323_name", "", "", false);
		setEditTextPreferenceSummary(this, "h323_e164", "", "", false);
	}
}
