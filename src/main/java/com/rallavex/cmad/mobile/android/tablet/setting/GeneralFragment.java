/*
 * General settings screen. It inflates setting_general, hides smart pairing on hardware-decoder
 * machines, attaches listeners that apply three checkbox settings at once, and sets the
 * display-name summary. Each listener returns true, so Android stores the new checkbox value after
 * the side effect runs.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.StartupReceiver;
import com.rallavex.cmad.mobile.android.WakeupAlarmManager;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.base.R;

public class GeneralFragment extends BaseFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_general);

		// The removal must follow addPreferencesFromResource, because findPreference only sees
		// inflated preferences.
		if (MachineDetector.getInstance().isHardwareDecoder()) {
			Preference preference = findPreference("smart_pairing");
			getPreferenceScreen().removePreference(preference);
		}

		// The listeners are attached before any summaries are set, and both steps need the
		// preferences already inflated.
		addEventListnerForCheckBox();
		setGeneralSummary();
	}

	private void addEventListnerForCheckBox() {
		CheckBoxPreference enbleAutoStartupBox = (CheckBoxPreference) findPreference("enable_auto_startup");
		enbleAutoStartupBox
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// The application context builds the ComponentName and reaches the
						// PackageManager, so the toggle does not depend on the fragment's activity
						// context beyond this call.
						Context context = getActivity().getApplicationContext();
						ComponentName compName = new ComponentName(context,
								StartupReceiver.class);

						// Enabling or disabling StartupReceiver decides whether it can receive
						// broadcasts. DONT_KILL_APP keeps the running process alive while the
						// component state changes.
						context.getPackageManager()
								.setComponentEnabledSetting(
										compName,
										((Boolean) newValue) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
												: PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
										PackageManager.DONT_KILL_APP);
						return true;
					}
				});

		CheckBoxPreference autoNotification = (CheckBoxPreference) findPreference("auto_popup_notification");
		autoNotification
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// newValue is the proposed checkbox state, so the notification is shown or
						// cancelled before the preference is stored.
						if ((Boolean) newValue) {
							MessageCenter.getInstance()
									.showStatusNotification();
						} else {
							MessageCenter.getInstance().cancelNofitication();
						}
						return true;
					}
				});

		CheckBoxPreference wakePeriodically = (CheckBoxPreference) findPreference("wakeup_periodically");
		wakePeriodically
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// The alarm is switched in step with the checkbox, and turning it off
						// calls disableAlarm right away instead of waiting for the next alarm.
						if ((Boolean) newValue) {
							WakeupAlarmManager.getInstance().enableAlarm();
						} else {
							WakeupAlarmManager.getInstance().disableAlarm();
						}
						return true;
					}
				});
	}

	private void setGeneralSummary() {
		// Because isCommon is true, the display name never takes the "_prov" suffix, even when
		// provisioning is on.
		setEditTextPreferenceSummary(this, "cmad_display_name", "", "", true);
	}

}
