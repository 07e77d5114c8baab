/*
 * Mutable, serializable record of one call terminal: its identity and addresses, call type,
 * status, disconnect cause, mute state, call rate and early-media flag. Values are set one by one
 * through setters and read back through getters. Nothing here validates or links them, so a status
 * and a disconnect cause are never checked against each other.
 */
package com.rallavex.cmad.call.data;

import java.io.Serializable;

public class TerminalInfo implements Serializable {

    private static final long serialVersionUID = -8991036175678924409L;
    private String terminalId;
    private String displayName;
    private CallType callType;
    private String ipAddress;
    private String h323Alias;
    private String e164Number;
    private String sipAddress;
    private TerminalStatus terminalStatus;
    private DisconnectCause disconnectCause;
    private boolean muted;
    /**
     * Stored as a plain int with no unit conversion or range check here.
     */
    private int callRate;
    private boolean isEarlyMedia;

    /**
     * Every reference field starts null, muted and isEarlyMedia start false, and callRate starts
     * 0.
     */
    public TerminalInfo() {

    }

    /**
     * Builds a record that starts with a known status; all other fields keep their defaults.
     */
    public TerminalInfo(TerminalStatus terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public CallType getCallType() {
        return callType;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getH323Alias() {
        return h323Alias;
    }

    public void setH323Alias(String h323Alias) {
        this.h323Alias = h323Alias;
    }

    public String getE164Number() {
        return e164Number;
    }

    public void setE164Number(String e164Number) {
        this.e164Number = e164Number;
    }

    public String getSipAddress() {
        return sipAddress;
    }

    public void setSipAddress(String sipAddress) {
        this.sipAddress = sipAddress;
    }

    public TerminalStatus getTerminalStatus() {
        return terminalStatus;
    }

    public void setTerminalStatus(TerminalStatus terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    public DisconnectCause getDisconnectCause() {
        return disconnectCause;
    }

    public void setDisconnectCause(DisconnectCause disconnectCause) {
        this.disconnectCause = disconnectCause;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getCallRate() {
        return callRate;
    }

    public void setCallRate(int callRate) {
        this.callRate = callRate;
    }

    /**
     * The early-media accessors are named setIsEarlyMedia and getIsEarlyMedia rather than
     * following the isX pattern used for muted.
     */
    public void setIsEarlyMedia(boolean isEarlyMedia) {
        this.isEarlyMedia = isEarlyMedia;
    }

    public boolean getIsEarlyMedia() {
        return this.isEarlyMedia;
    }

    public String toString() {
        return TerminalInfo.class.getName() + "[terminalId=" + terminalId + ",displayName="
                + displayName + ",callType=" + callType + ",ipAddress=" + ipAddress + ",h323Alias="
                + h323Alias + ",e164Number=" + e164Number + ",sipAddress=" + sipAddress
                + ",terminalStatus=" + terminalStatus + ",disconnectCause=" + disconnectCause
                + ",muted=" + muted + ",callRate=" + callRate + "]";
    }
}
