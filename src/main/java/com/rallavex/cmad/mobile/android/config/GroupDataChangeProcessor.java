/*
 * Turns a saved configuration change into the follow-up action for its group. Login and
 * call-setting changes send an event; QoS changes apply new values to the media controller. Groups
 * are matched by reference, and any other group is only logged.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.call.data.QoSStruct;
import com.rallavex.cmad.call.events.ConfigureDataChangedEvent;
import com.rallavex.cmad.call.events.ProvisionInfoChangeEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;

import java.util.logging.Logger;

/**
 * Process the group data changed. Call the corresponding business logic
 * 
 */
public class GroupDataChangeProcessor {

	private final static Logger logger = Logger
			.getLogger(GroupDataChangeProcessor.class.getName());

	public static void process(String[] keys, String[] newValues, ConfigureGroup group) {
		logger.info("Valiation and save succeed.");
		BaseApplication app = BaseApplication.getInstance();
		if (group == ConfigureGroup.LOGIN) {
			ProvisionInfoChangeEvent provInfoEvent = new ProvisionInfoChangeEvent();
			provInfoEvent.setKeys(keys);
			provInfoEvent.setValues(newValues);
			LauncherHelper.sendEvent(app, provInfoEvent);
		} else if (group == ConfigureGroup.CALL_SETTING) {
			ConfigureDataChangedEvent event = new ConfigureDataChangedEvent(
					"CallSettingChangedEvent");
			LauncherHelper.sendEvent(app, event);
		} else if (group == ConfigureGroup.QOS_SETTING) {
			// Works only if a fetcher was registered for QOS_SETTING. With none, the lookup
			// returns null, the instanceof check fails, and no QoS values are applied.
			IDataFetcher fetcher = ConfigureManager
					.getInstance().getGroupDataFetcher(
							ConfigureGroup.QOS_SETTING);
			if (fetcher instanceof ISingleDataFetcher) {
				// Unchecked cast: a registered fetcher whose data is not a QoSStruct throws
				// ClassCastException here.
				QoSStruct qosStruct = (QoSStruct) ((ISingleDataFetcher) fetcher)
						.getData();
				app.getMediaControllerWrapper().SetQoSValue(qosStruct);
			}

		}
	}
}
