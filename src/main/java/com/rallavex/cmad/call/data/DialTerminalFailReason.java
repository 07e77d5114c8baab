/*
 * Maps dial-failure strings onto a fixed set of reasons, each pairing English display text with an
 * Android string resource id for the user-facing message. Callers pass the raw error string to
 * getDialTerminalErrorMsg, then use toString for the text or getResId for the localized message.
 */
package com.rallavex.cmad.call.data;

import com.rallavex.cmad.mobile.base.R;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum DialTerminalFailReason {
	
	IN_A_CALL("In A Call", R.string.CMAD_DISCONNECT_CAUSE_INACALL),
	REGISTERING("In Registering", R.string.REGISTERING_PROMPT),
	INVALID_FORMAT("Invalid Format", R.string.INVALID_ADDRESSC),
	NO_CONNECT("No Connect", R.string.CMAD_NO_NETWORK), 
	UNREACHABLE("Unreachable", R.string.UNREACHABLE), 
	ENCRYPTION_CONFIG_ERROR("Encryption Config Error", R.string.SECURITY_CONFIG_ERROR),
	UNKOWN_HOST("Unknown Host", R.string.UNKNOWN_HOST),
	UNKOWN_ERROR("Unknow Error", R.string.ERR_UNKNOWN),
	STACK_INITIALIZE_ERROR("Stack initialization error", R.string.RPM_STACK_INITIALIZE_ERROR),
	EXCEED_MAXIMUM_CALLS("Exceed Maximum Calls", R.string.RPM_DISCONNECTING_LAST_CALL),
	;
	
	/**
	 * Shared prefix of every recognized error string; on its own it maps to UNKOWN_ERROR, and the
	 * parser also uses it to catch unrecognized strings that start with it.
	 */
	private static final String EXCEPTION = "exception";
	
	private static final String EXCEPTION_IN_A_CALL = "exception_InACall";
	private static final String EXCEPTION_REGISTERING = "exception_InRegistering";
	private static final String EXCEPTION_INVALID_FORMAT = "exception_InvalidFormat";
	private static final String EXCEPTION_NO_CONNECT = "exception_NoConnect";
	private static final String EXCEPTION_UNREACHABLE = "exception_UNREACHABLE";
	private static final String EXCEPTION_ENCRYPTION_CONFIG_ERROR = "exception_EncryptionConfigError";
	private static final String EXCEPTION_UNKOWN_HOST = "exception_HostUnknown";
	private static final String ERROR_EXCEED_MAXIMUM_CALLS = "exception_ExceedMaximumCalls";
	private static final String EXCEPTION_STACK_INITIALIZE_ERROR = "exception_STACKINITIALIZATIONFAIL";
	
	/**
	 * toString returns msg, not the constant name, so valueOf cannot parse toString output.
	 */
	private String msg;
	private int resId;
	private DialTerminalFailReason(String msg, int resId){
		this.msg = msg;
		this.resId = resId;
	}
	
	public int getResId(){
		return resId;
	}
	
	
	public String toString(){
		return this.msg;
	}
	
	
	/**
	 * Map the exception string to a predefined {@link DialTerminalFailReason} enum.
	 * @param errorString The exception string to parse.
	 * @return {@link DialTerminalFailReason} enum referencing the predefined fail reasons
	 */
	public static DialTerminalFailReason getDialTerminalErrorMsg(String errorString) {
		
		// Exact matches are tested before the prefix check, so the prefix branch must stay last or
		// every recognized string would fall to UNKOWN_ERROR. For example, "exception_NoConnect"
		// gives NO_CONNECT, "exception_Timeout" is logged at SEVERE and gives UNKOWN_ERROR, and
		// null or "timeout" returns null, so callers must handle null.
		DialTerminalFailReason errorMsg = null;
		if (EXCEPTION_IN_A_CALL.equals(errorString)) {
			errorMsg = IN_A_CALL;
		} else if (EXCEPTION_REGISTERING.equals(errorString)) {
			errorMsg = REGISTERING;
		} else if (EXCEPTION_INVALID_FORMAT.equals(errorString)) {
			errorMsg = INVALID_FORMAT;
		} else if (EXCEPTION_NO_CONNECT.equals(errorString)) {
			errorMsg = NO_CONNECT;
		} else if (EXCEPTION_UNREACHABLE.equals(errorString)) {
			errorMsg = UNREACHABLE;
		} else if (EXCEPTION_ENCRYPTION_CONFIG_ERROR.equals(errorString)) { 
			errorMsg = ENCRYPTION_CONFIG_ERROR;
		} else if (EXCEPTION_UNKOWN_HOST.equals(errorString)) {
			errorMsg = UNKOWN_HOST;
		} else if (EXCEPTION.equals(errorString)) {
			errorMsg = UNKOWN_ERROR;
		} else if (ERROR_EXCEED_MAXIMUM_CALLS.equals(errorString)) {
			errorMsg = EXCEED_MAXIMUM_CALLS;
		} else if (EXCEPTION_STACK_INITIALIZE_ERROR.equals(errorString)) {
			errorMsg = STACK_INITIALIZE_ERROR;
		} else if (errorString != null && errorString.indexOf(EXCEPTION) == 0) {
			Logger.getLogger(DialTerminalFailReason.class.getName()).log(
					Level.SEVERE,
					"fails to parse the Dial Terminal Fail Reason string.",
					new IllegalArgumentException(
							"Can not parse the dial terminal fail reasion string. errorString:"
									+ errorString));
			errorMsg = UNKOWN_ERROR;
		}

		return errorMsg;
	}
	
	
}
