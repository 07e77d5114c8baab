/*
 * Declares a data fetcher that supplies H.323 and SIP provisioning plus the call rate as one
 * group.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.SIPSetting;

public interface ICallSetting extends IDataFetcher {

	H323Setting getH323Setting();

	SIPSetting getSIPSetting();
	
	int getCallRate();

}
