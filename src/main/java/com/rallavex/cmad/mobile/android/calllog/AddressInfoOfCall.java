/*
 * Immutable snapshot of one call's address fields, used to choose a name to show for a recent call
 * and to query local contacts. callType holds the string form of a CallType, and only an exact
 * match with the SIP string counts as a SIP call, so a null callType is treated as non-SIP.
 */
package com.rallavex.cmad.mobile.android.calllog;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.util.StringUtils;

public class AddressInfoOfCall {
	public final String displayName;
	public final String h323Name;
	public final String h323Extension;
	public final String sipUrl;
	public final String callType;
	public final String ip;

	public AddressInfoOfCall(String displayName, String h323Name,
			String h323Extension, String sipUrl, String callType, String ip) {
		super();
		this.displayName = displayName;
		this.h323Name = h323Name;
		this.h323Extension = h323Extension;
		this.sipUrl = sipUrl;
		this.callType = callType;
		this.ip = ip;
	}

	public boolean isSipCall() {
		return CallType.SIP.toString().equals(callType);
	}
	
	
	/**
	 * Fallback order: the stored display name, then for SIP calls the SIP URL and then ip, and for
	 * other calls the extension, then the H.323 name, then ip. Example: a non-SIP call with an
	 * empty name and extension and h323Name "room1" gives "room1". The ip is returned even when it
	 * is empty itself.
	 */
	public String getComputedRecentCallDisplayName() {
		if (!StringUtils.isEmpty(this.displayName)) {
			return this.displayName;
		}
		
		String computedDisplayName = this.displayName;
		if (isSipCall()) {
			if (!StringUtils.isEmpty(sipUrl)) {
				computedDisplayName = sipUrl;
			} else {
				computedDisplayName = ip;
			}
		} else {
			if (!StringUtils.isEmpty(h323Extension)) {
				computedDisplayName = h323Extension;
			} else if (!StringUtils.isEmpty(h323Name)) {
				computedDisplayName = h323Name;
			} else {
				computedDisplayName = ip;
			}
		}

		return computedDisplayName;
	}
	
	public boolean isDisplayNameEmpty() {
		return StringUtils.isEmpty(displayName);
	}
	
}
