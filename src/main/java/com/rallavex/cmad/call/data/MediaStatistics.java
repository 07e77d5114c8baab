/*
 * Holds one channel's media statistics, each value stored as a string exactly as set. The fields
 * start as null and are filled through setters; nothing parses or checks them. The participant
 * name getter is the only accessor that transforms its value. toString lists all fields for
 * logging.
 */
package com.rallavex.cmad.call.data;

public class MediaStatistics implements Statistics{
	private static final long serialVersionUID = 5841675783377508291L;
	private String channelName;
	private String protocol;
	private String callRate;
	private String packetsLost;
	private String lostPercentag;
	private String jitter;
	private String encrypted;
	/**
	 * Must be set before getPaticipantName is called, because that getter calls contains on it and
	 * has no null default.
	 */
	private String paticipantName;
	private String ssrc;
	private String csrc;
	
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getCallRate() {
		return callRate;
	}
	public void setCallRate(String callRate) {
		this.callRate = callRate;
	}
	public String getPacketsLost() {
		return packetsLost;
	}
	public void setPacketsLost(String packetsLost) {
		this.packetsLost = packetsLost;
	}
	public String getLostPercentag() {
		return lostPercentag;
	}
	public void setLostPercentag(String lostPercentag) {
		this.lostPercentag = lostPercentag;
	}
	public String getJitter() {
		return jitter;
	}
	public void setJitter(String jitter) {
		this.jitter = jitter;
	}
	public String getEncrypted() {
		return encrypted;
	}
	public void setEncrypted(String encrypted) {
		this.encrypted = encrypted;
	}
	/**
	 * Drops everything from the last colon on: "alice:5060" becomes "alice", and "a:b:c" becomes
	 * "a:b"; a name without a colon is returned whole.
	 */
	public String getPaticipantName() {
		if (this.paticipantName.contains(":")) {
			return this.paticipantName.substring(0,
					this.paticipantName.lastIndexOf(":"));
		}
		return this.paticipantName;
	}
	public void setPaticipantName(String paticipantName) {
		this.paticipantName = paticipantName;
	}
	public String getSsrc() {
		return ssrc;
	}
	public void setSsrc(String ssrc) {
		this.ssrc = ssrc;
	}
	public String getCsrc() {
		return csrc;
	}
	public void setCsrc(String csrc) {
		this.csrc = csrc;
	}
	
	@Override
	public String toString() {
		// Prints the stored participant name untrimmed, unlike getPaticipantName.
		return MediaStatistics.class.getSimpleName() + "["
				+ "channelName=" + channelName + ","
				+ "protocol=" + protocol + ","
				+ "callRate=" + callRate + ","
				+ "packetsLost=" + packetsLost + ","
				+ "lostPercentag=" + lostPercentag + ","
				+ "jitter=" + jitter + ","
				+ "encrypted=" + encrypted + ","
				+ "participantName=" + paticipantName + ","
				+ "ssrc=" + ssrc + ","
				+ "csrc=" + csrc + "]";
	}
}
