/*
 * Mutable, serializable bean holding the parameters of a call to be placed: call type, call rate,
 * dialed number, display name and encryption mode. Each field is set through a plain setter and
 * stays null, or zero for the rate, until assigned.
 */
package com.rallavex.cmad.mobile.android.callstate;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.activity.launch.EncryptionMode;

import java.io.Serializable;

public class NewCallInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private CallType callType;
	private int callRate;
	private String dialNumber;
	private String displayName;
	private EncryptionMode encryptionMode;

	public CallType getCallType() {
		return callType;
	}

	public void setCallType(CallType callType) {
		this.callType = callType;
	}

	public int getCallRate() {
		return callRate;
	}

	public void setCallRate(int callRate) {
		this.callRate = callRate;
	}

	public String getDialNumber() {
		return dialNumber;
	}

	public void setDialNumber(String dialNumber) {
		this.dialNumber = dialNumber;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public EncryptionMode getEncryptionMode() {
		return encryptionMode;
	}

	public void setEncryptionMode(EncryptionMode encryptionMode) {
		this.encryptionMode = encryptionMode;
	}

}
