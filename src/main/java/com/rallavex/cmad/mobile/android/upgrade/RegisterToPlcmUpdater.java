/*
 * Sets SettingUtil's registered-to-Plcm flag to false. UpgradeManager appends this step to every
 * upgrade.
 */
package com.rallavex.cmad.mobile.android.upgrade;

import com.rallavex.cmad.mobile.android.common.SettingUtil;

class RegisterToPlcmUpdater implements Upgrader {

	@Override
	public void upgrade() {
		SettingUtil.setRegisteredToPlcm(false);
	}

}
