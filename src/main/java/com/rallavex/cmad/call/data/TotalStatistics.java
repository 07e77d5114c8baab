/*
 * Serializable bag of whole-call figures for one remote system, kept as strings exactly as set,
 * plus an encryption flag. It adds no logic beyond accessors and toString.
 */
package com.rallavex.cmad.call.data;

public class TotalStatistics implements Statistics {
	private static final long serialVersionUID = -5274654547044142513L;

	private String remoteSystemId;

	private String txCallRate;

	private String rxCallRate;

	/**
	 * packetLost and packetLoss are separate fields with separate accessors; setting one leaves
	 * the other untouched.
	 */
	private String packetLost;

	private String packetLoss;

	private String feccEncrypt;

	/**
	 * Primitive, so it reads false until setEncrypted is called, while the string fields read
	 * null.
	 */
	private boolean encrypted;

	public String getRemoteSystemId() {
		return remoteSystemId;
	}

	public void setRemoteSystemId(String remoteSystemId) {
		this.remoteSystemId = remoteSystemId;
	}

	public String getTxCallRate() {
		return txCallRate;
	}

	public void setTxCallRate(String txCallRate) {
		this.txCallRate = txCallRate;
	}

	public String getRxCallRate() {
		return rxCallRate;
	}

	public void setRxCallRate(String rxCallRate) {
		this.rxCallRate = rxCallRate;
	}

	public String getPacketLost() {
		return packetLost;
	}

	public void setPacketLost(String packetLost) {
		this.packetLost = packetLost;
	}

	public String getPacketLoss() {
		return packetLoss;
	}

	public void setPacketLoss(String packetLoss) {
		this.packetLoss = packetLoss;
	}

	public String getFeccEncrypt() {
		return feccEncrypt;
	}

	public void setFeccEncrypt(String feccEncrypt) {
		this.feccEncrypt = feccEncrypt;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	/**
	 * Prints the fully qualified class name and every field in declaration order, so unset strings
	 * show as null and encrypted as false.
	 */
	public String toString() {
		return TotalStatistics.class.getName()
				+ "[remoteSystemId=" + remoteSystemId
				+ ",txCallRate=" + txCallRate
				+ ",rxCallRate=" + rxCallRate
				+ ",packetLost=" + packetLost
				+ ",packetLoss=" + packetLoss
				+ ",feccEncrypt=" + feccEncrypt
				+ ",encrypted=" + encrypted
				+ "]";
	}
}
