/*
 * Settings activity that hosts the header list and the fragments above. A listener on the shared
 * preferences file marks any change made while the screen is open. Leaving through Up or Back
 * first asks every registered exit listener. Only if all agree, and something changed, does it
 * reconfigure the stack and notify the message center once. A veto keeps the user on the screen.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.rallavex.cmad.mobile.android.StackManager;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.base.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Setting extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private SharedPreferences settings;
	/**
	 * This flag is set by onSharedPreferenceChanged and cleared in exitSetting, so each batch of
	 * edits triggers one reconfiguration.
	 */
	private volatile boolean hasChanged = false;
	private static final int PROGREE_ID = 0;
	private Set<OnSettingExitListener> exitListenerSet = new HashSet<OnSettingExitListener>();

	/**
	 * The list is static, so switchToHeader uses the list from the most recent onBuildHeaders of
	 * any instance.
	 */
	private static List<Header> headerList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getListView().setDivider(
				getResources()
						.getDrawable(R.drawable.list_divider_holo_light));

		// Mode 0 is MODE_PRIVATE. This is the same file the fragments' preferences are read
		// against through SettingUtil.
		settings = getSharedPreferences(SettingUtil.SharedPrefsFile, 0);

		settings.edit().putInt("test", 1212).commit();

		// The listener is registered after the commit above, so that write does not set
		// hasChanged.
		settings.registerOnSharedPreferenceChangeListener(this);

	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		return super.onCreateDialog(id, args);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Returns true for every item, so other menu items are consumed without action.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean exit = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			exit = exitSetting();
			if (exit) {
				finish();
			}
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exit = true;

		// Returning true consumes the Back press, so a vetoing exit listener keeps the activity
		// open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit = exitSetting();
			if (!exit) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The flag is cleared only after every listener agrees, so a vetoed exit keeps the pending
	 * change for the next attempt.
	 */
	private boolean exitSetting() {
		boolean result = false;
		if (callSettingExitListener()) {
			if (hasChanged) {
				hasChanged = false;
				StackManager.getInstance().reconfig();
				MessageCenter.getInstance().configureChanged();
			}
			result = true;
		}
		return result;
	}

	/**
	 * i indexes the headers loaded by the last onBuildHeaders, and an index out of range throws.
	 */
	public void switchToHeader(int i) {
		switchToHeader(headerList.get(i));
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		hasChanged = true;
	}

	@Override
	public void onBuildHeaders(List<Header> target) {
		if (ApplicationModeManager.getInstance().getCurrentAppStatus() == 
				ApplicationMode.Managed) {
			// isShowAllProvisionedInfo returns false, so managed mode loads setting_header_prov.
			// Free mode loads setting_header_free.
			if (isShowAllProvisionedInfo()) {
				loadHeadersFromResource(R.xml.setting_header, target);
			} else {
				loadHeadersFromResource(R.xml.setting_header_prov, target);
			}
		} else {
			loadHeadersFromResource(R.xml.setting_header_free, target);
		}
		headerList = target;
	}

	private boolean isShowAllProvisionedInfo() {
		return false;
	}
	
	public void addSettingExitListener(OnSettingExitListener lsnr) {
		exitListenerSet.add(lsnr);
	}
	
	public void removeSettingExitListener(OnSettingExitListener lsnr) {
		exitListenerSet.remove(lsnr);
	}
	
	/**
	 * Stops at the first listener that returns false. HashSet iteration order is unspecified, and
	 * adding the same listener twice keeps one entry.
	 */
	private boolean callSettingExitListener() {
		for(OnSettingExitListener lsnrExitListener : exitListenerSet)
			if (!lsnrExitListener.onExitSetting())
				return false;
		return true;
	}
	
	public interface OnSettingExitListener { 
		boolean onExitSetting(); 
	}

}
