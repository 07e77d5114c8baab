package com.rallavex.cmad.call.data;

/**
 * Wraps a registration protocol string, with shared constants for H323, SIP and ALL. equals is not
 * overridden, so a new instance with the same value is not equal to a constant; compare getValue()
 * instead.
 */
public class RegType {
	private String value;

	private final static String VALUE_H_323 = "H323";
	private final static String VALUE_SIP = "SIP";
	private final static String VALUE_ALL = "ALL";

	public final static RegType H_323 = new RegType(VALUE_H_323);

	public final static RegType SIP = new RegType(VALUE_SIP);

	public final static RegType ALL = new RegType(VALUE_ALL);

	public RegType(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
