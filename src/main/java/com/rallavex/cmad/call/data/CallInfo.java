package com.rallavex.cmad.call.data;

import java.io.Serializable;
import java.util.List;

/**
 * Plain serializable holder with no validation. Keep the serialVersionUID fixed so that earlier
 * serialized forms still deserialize.
 */
public class CallInfo implements Serializable{
	
	private static final long serialVersionUID = -3102179770388270472L;
	/**
	 * a unique identifier represents the call
	 */
	private String callId;	
	/**
	 * call rate
	 */
	private int rate;
	/**
	 * is the call encrypted 
	 */
	private boolean encrypted;
	/**
	 * maximum number of terminals supported
	 */
	private int maxTerms;
	/**
	 * the number of terminals currently connected
	 */
	private int numTerms;
	
	/**
	 * list of TerminalIds for a multi session
	 */
	private List<String> terminalId;
	
	public String getCallId() {
		return callId;
	}
	public void setCallId(String callId) {
		this.callId = callId;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public boolean isEncrypted() {
		return encrypted;
	}
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
	public int getMaxTerms() {
		return maxTerms;
	}
	public void setMaxTerms(int maxTerms) {
		this.maxTerms = maxTerms;
	}
	public int getNumTerms() {
		return numTerms;
	}
	public void setNumTerms(int numTerms) {
		this.numTerms = numTerms;
	}
	/**
	 * Returns the stored reference itself, which is null until setTerminalId is called.
	 */
	public List<String> getTerminalId() {
		return terminalId;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through here.
	 */
	public void setTerminalId(List<String> terminalId) {
		this.terminalId = terminalId;
	}
	
}
