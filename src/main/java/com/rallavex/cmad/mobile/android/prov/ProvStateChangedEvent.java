/*
 * Carries a provisioning mode change, holding the previous and current ProvisionMode plus an
 * optional error message text and its resource id. The no-argument constructor leaves the modes
 * and message null and the id 0. The fields are filled through setters.
 */
package com.rallavex.cmad.mobile.android.prov;

import com.rallavex.cmad.call.data.prov.ProvisionMode;

import java.io.Serializable;

public class ProvStateChangedEvent implements Serializable,Cloneable{

    private static final long serialVersionUID = -5234014433715696600L;
    private ProvisionMode preMode;
    private ProvisionMode currentMode;

    private String errorMsg;
    /**
     * Stays 0 unless setErrorMsgID is called.
     */
    private int errorMsgID;

    public ProvStateChangedEvent() {
	}
	/**
	 * The error fields are left unset; set them separately when the change comes from a failure.
	 */
	public ProvStateChangedEvent(ProvisionMode preMode, ProvisionMode currentMode) {
		this.preMode = preMode;
		this.currentMode = currentMode;
	}
	public ProvisionMode getPreMode() {
		return preMode;
	}
	public void setPreMode(ProvisionMode preMode) {
		this.preMode = preMode;
	}
	public ProvisionMode getCurrentMode() {
		return currentMode;
	}
	public void setCurrentMode(ProvisionMode currentMode) {
		this.currentMode = currentMode;
	}

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorMsgID() {
        return errorMsgID;
    }

    public void setErrorMsgID(int errorMsgID) {
        this.errorMsgID = errorMsgID;
    }
}
