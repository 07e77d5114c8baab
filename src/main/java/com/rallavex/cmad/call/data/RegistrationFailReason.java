/*
 * Maps registration failure reasons from the schema type RegFailReason onto a local enum. Each
 * constant carries a reason string, returned by toString, and a string resource id for the user
 * message. The static valueOf overload takes the schema value; this is separate from the implicit
 * valueOf(String) every enum has. FINAL_FAILURE and UNKNOWN point to the same message resource.
 */
package com.rallavex.cmad.call.data;

import com.rallavex.cmad.mobile.android.xml.schema.RegFailReason;
import com.rallavex.cmad.mobile.base.R;

public enum RegistrationFailReason {
	DUPLICATE_ALIAS("RegFail_DuplicateAlias",R.string.DULPLICATE_NAME_EXT),
	TIMEOUT("RegFail_Timeout",R.string.REQUEST_TIMOUT_PROMPT),
	AUTH_FAILED("RegFail_AuthFailed", R.string.USERNAME_PW_ERR),
	SERVER_ERROR("RegFail_ServerError",R.string.SERV_ERR),
	SERVER_REJECT("RegFail_ServerReject",R.string.REQUEST_REJECTED),
	LOST_CONNECTION("RegFail_LostConnection",R.string.CONNECTION_LOSTC),
	CONFIG_ERROR("RegFail_ConfigError", R.string.CONFIGURATION_ERROR),
	FINAL_FAILURE("RegFail_FinalFailed", R.string.SERV_NO_RESP_CONTACT),
	TLS_CERT_ERROR("RegFail_TlsCertError",R.string.CERT_FAIL),
	RESOURCE_UNAVAILABLE("RegFail_ResourceUnavailable",R.string.RESOURCE_UNAVAILABLE),
	UNKNOWN("RegFail_UnKnown", R.string.SERV_NO_RESP_CONTACT);
	
	private String reason;
	private int resId;

	RegistrationFailReason(String reason,int resID) {
		this.reason = reason;
		this.resId = resID;
	}
	
	public int getResID() {
		return resId;
	}

	public static RegistrationFailReason valueOf(RegFailReason regFail) {
		// Starting from UNKNOWN means a null input, or any schema value not listed below, maps to
		// UNKNOWN.
		RegistrationFailReason reg = UNKNOWN;
		
		if (regFail == RegFailReason.RegFail_DuplicateAlias) {
			reg = DUPLICATE_ALIAS;
		} else if (regFail == RegFailReason.RegFail_Timeout) {
			reg = TIMEOUT;
		} else if (regFail == RegFailReason.RegFail_ConfigError) {
			reg = CONFIG_ERROR;
		} else if (regFail == RegFailReason.RegFail_AuthFailed) {
			reg = AUTH_FAILED;
		} else if (regFail == RegFailReason.RegFail_ServerError) {
			reg = SERVER_ERROR;
		} else if (regFail == RegFailReason.RegFail_ServerReject) {
			reg = SERVER_REJECT;
		} else if (regFail == RegFailReason.RegFail_LostConnection) {
			reg = LOST_CONNECTION;
		}else if(regFail == RegFailReason.RegFail_FinalFailed) {
			reg = FINAL_FAILURE;
		} else if (regFail == RegFailReason.RegFail_TlsCertError) {
			reg = TLS_CERT_ERROR;
		} else if (regFail == RegFailReason.RegFail_ResourceUnavailable) {
			reg = RESOURCE_UNAVAILABLE;
		}
		
		return reg;
	}

	/**
	 * Returns the reason string, for example "RegFail_Timeout" for TIMEOUT, not the constant name.
	 */
	public String toString() {
		return reason;
	}
}
