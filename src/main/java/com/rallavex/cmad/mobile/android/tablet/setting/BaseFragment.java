/*
 * Shared helpers for the settings fragments. Each summary helper looks up a preference, adding the
 * "_prov" suffix to the key for non-common settings when provisioning is on. It writes the current
 * value into the summary and attaches a SummaryChanger that rewrites the summary on every later
 * change. Subclasses must call these helpers after addPreferencesFromResource, because the lookups
 * need the inflated preferences. The class also checks for managed mode and shows the confirmation
 * dialog used when the H.323 and SIP checkboxes are both turned off.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.InputFilter;
import android.text.Spanned;

import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.base.R;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends PreferenceFragment {

	/**
	 * The "_prov" suffix applies only when isCommon is false and
	 * SettingUtil.isEnableCMAProvision() is true. For example, "sip_domain" with provisioning on
	 * looks up "sip_domain_prov". A key that is missing makes p null and fails at setSummary, and
	 * a key for a preference of another type fails at the cast.
	 */
	void setEditTextPreferenceSummary(PreferenceFragment fragment,
			String preferenceKey, String summaryPrefix, String summaryPostfix,
			boolean isCommon) {
		EditTextPreference p = (EditTextPreference) fragment
				.findPreference(!isCommon && SettingUtil.isEnableCMAProvision() ? 
						preferenceKey + "_prov" : preferenceKey);
		// A null text is shown as empty, so a never-set field shows just prefix plus postfix, e.g.
		// "\t" for the gatekeeper addresses.
		p.setSummary(summaryPrefix + (p.getText() == null ? "" : p.getText())
				+ summaryPostfix);
		// The filter drops the whole inserted chunk if it holds any newline, so pasting "ab\ncd"
		// inserts nothing, while returning null keeps the input unchanged.
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// filter the enter key event
				for (int i = start; i < end; i++) {
					if (source.charAt(i) == '\n') {
						return "";
					}
				}
				return null;
			}
		};
		// This replaces the whole filter array of the EditText, so any filters it had before are
		// no longer applied.
		p.getEditText().setFilters(new InputFilter[] { filter });

		// With EMPTY_MAP every lookup misses, so the new summary is always prefix + raw typed text
		// + postfix.
		p.setOnPreferenceChangeListener(new SummaryChanger(summaryPrefix,
				SummaryChanger.EMPTY_MAP, summaryPostfix));
	}
	
	boolean isManagedMode() {
		return ApplicationModeManager.getInstance().getCurrentAppStatus() == 
				ApplicationMode.Managed;
	}

	void setEditTextPreferenceSummary(PreferenceFragment fragment,
			String preferenceKey, String summaryPrefix, String summaryPostfix) {
		setEditTextPreferenceSummary(fragment, preferenceKey, summaryPrefix,
				summaryPostfix, true);
	}

	void setListPreferenceSummary(PreferenceFragment fragment,
			String preferenceKey, String summaryPrefix, String summaryPostfix) {
		setListPreferenceSummary(fragment, preferenceKey, summaryPrefix,
				summaryPostfix, true);
	}
	
	/**
	 * Labels and values are paired by index, so the entry values array must be at least as long as
	 * the entries. For example, values {"1","2"} and labels {"Low","High"} with current value "2"
	 * give the summary "High". A value not in the map is concatenated as the text "null".
	 */
	void setListPreferenceSummary(PreferenceFragment fragment,
			String preferenceKey, String summaryPrefix, String summaryPostfix,
			boolean isCommon) {
		ListPreference lp = (ListPreference) fragment
				.findPreference(!isCommon && SettingUtil.isEnableCMAProvision() ? 
						preferenceKey + "_prov" : preferenceKey);
		CharSequence[] labels = lp.getEntries();
		CharSequence[] values = lp.getEntryValues();
		Map<CharSequence, CharSequence> value2LabelMap = new HashMap<CharSequence, CharSequence>();
		for (int i = 0; i < labels.length; i++) {
			value2LabelMap.put(values[i], labels[i]);
		}
		lp.setSummary(summaryPrefix + value2LabelMap.get(lp.getValue())
				+ summaryPostfix);
		lp.setOnPreferenceChangeListener(new SummaryChanger(summaryPrefix,
				value2LabelMap, summaryPostfix));
	}
	
	/**
	 * The caller's labels replace getEntries(), so the summary can differ from the text shown in
	 * the list dialog. The loop runs over labels.length, so values must be at least that long. An
	 * unmatched current value passes null straight to setSummary instead of the text "null".
	 */
	void setListPreferenceSummary(PreferenceFragment fragment,
			String preferenceKey, CharSequence[] labels,
			boolean isCommon) {
		ListPreference lp = (ListPreference) fragment
				.findPreference(!isCommon && SettingUtil.isEnableCMAProvision() ? 
						preferenceKey + "_prov" : preferenceKey);
		CharSequence[] values = lp.getEntryValues();
		Map<CharSequence, CharSequence> value2LabelMap = new HashMap<CharSequence, CharSequence>();
		for (int i = 0; i < labels.length; i++) {
			value2LabelMap.put(values[i], labels[i]);
		}
		lp.setSummary(value2LabelMap.get(lp.getValue()));
		lp.setOnPreferenceChangeListener(new SummaryChanger("", 
				value2LabelMap, ""));
	}
	
	/**
	 * The dialog is shown after the change listener has already accepted the unchecked value. Yes
	 * only dismisses the dialog, and No re-checks the box through setChecked(true).
	 */
	void warnUserIfDisableH323AndSip(final CheckBoxPreference checkBox) {  
		new AlertDialog.Builder(this.getActivity())  
				.setPositiveButton(com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES, null)
				.setNegativeButton(R.string.NO, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					checkBox.setChecked(true);
				}
		}).setMessage(R.string.H323_SIP_DISABLED_CONFIRM).show();
	}
	
	/**
	 * onPreferenceChange maps the new value to its label, falls back to the value's own string,
	 * and always returns true so the new value is stored.
	 */
	private static class SummaryChanger implements Preference.OnPreferenceChangeListener {

		/**
		 * Shared by every edit-text listener. SummaryChanger only reads from it, so its lookups
		 * always miss.
		 */
		static final Map<CharSequence, CharSequence> EMPTY_MAP = new HashMap<CharSequence, CharSequence>();
		String summaryPrefix = "";
		String summaryPostfix = "";
		Map<CharSequence, CharSequence> value2LabelMap;

		SummaryChanger(String summaryPrefix,
				Map<CharSequence, CharSequence> value2LabelMap, 
				String summaryPostfix) {
			this.summaryPrefix = summaryPrefix;
			this.value2LabelMap = value2LabelMap;
			this.summaryPostfix = summaryPostfix;
		}

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			// The lookup key is the String form of the new value, so a match needs the map's keys
			// to equal that String.
			CharSequence label = value2LabelMap.get(newValue.toString());
			if(label == null)
				label = newValue.toString();
			preference.setSummary(summaryPrefix + label + summaryPostfix);
			return true;
		}

	}

	/**
	 * Null counts as empty, so callers need no separate null check.
	 */
	boolean isEmpty(String value) {
		return value == null ? true : value.isEmpty();
	}
	
	/**
	 * This is the same suffix rule as the helpers with isCommon false, for subclasses that call
	 * findPreference directly. It depends on the provisioning flag, not on managed mode.
	 */
	protected static String getQualifiedKey(String key) {
		return SettingUtil.isEnableCMAProvision() ? key + "_prov" : key;
	}
}
