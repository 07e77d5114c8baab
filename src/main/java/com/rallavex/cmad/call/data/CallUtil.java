package com.rallavex.cmad.call.data;

import com.rallavex.cmad.mobile.android.util.StringUtils;

/**
 * Call helpers: tells which kind of address a dial string is, for the dial request.
 */
public class CallUtil {

	/**
	 * A SIP call always dials a SIP URL. Otherwise the dial string is an IP address, an E.164
	 * number, an "h323:" URL, or else an H.323 alias.
	 */
	public static CallAddressType addressTypeCheck(String dialString, CallType callType) {
		if (callType == CallType.SIP) {
			return CallAddressType.SIPURL;
		}
		if (StringUtils.isIpv4Address(dialString)) {
			return CallAddressType.IPADDRESS;
		}
		if (StringUtils.isE164(dialString)) {
			return CallAddressType.E164NUMBER;
		}
		if (StringUtils.isH323Url(dialString)) {
			return CallAddressType.H323URL;
		}
		return CallAddressType.H323ALIAS;
	}
}
