package com.rallavex.cmad.mobile.android.util;

import java.util.regex.Pattern;

/**
 * String helpers: empty checks and abbreviation (same meaning as the commons-lang ones of the
 * same names) and the dial-address format checks shared by the call and recent-call code.
 */
public class StringUtils {

	private static final String OCTET = "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])";

	/** Dotted-quad IPv4 address, each part 0-255. */
	private static final Pattern IPV4 = Pattern.compile(OCTET + "(\\." + OCTET + "){3}");

	/** "sip:"/"sips:" followed by anything, or a bare user@host. */
	private static final Pattern SIP_URI = Pattern.compile(
			"(?i)sips?:\\S+|[^\\s@:]+@[^\\s@]+");

	/** Digits, optionally led by '+'. */
	private static final Pattern E164 = Pattern.compile("\\+?[0-9]+");

	/** "h323:" followed by anything. */
	private static final Pattern H323_URL = Pattern.compile("(?i)h323:\\S+");

	/** True for null or "". */
	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	/** The text itself, or defaultStr when the text is null or "". */
	public static String defaultIfEmpty(String str, String defaultStr) {
		return isEmpty(str) ? defaultStr : str;
	}

	/**
	 * Cuts text longer than maxWidth to maxWidth characters, the last three being "...".
	 * Null stays null; maxWidth must be at least 4.
	 */
	public static String abbreviate(String str, int maxWidth) {
		if (maxWidth < 4) {
			throw new IllegalArgumentException("Minimum abbreviation width is 4");
		}
		if (str == null || str.length() <= maxWidth) {
			return str;
		}
		return str.substring(0, maxWidth - 3) + "...";
	}

	public static boolean isIpv4Address(String address) {
		return address != null && IPV4.matcher(address).matches();
	}

	public static boolean isSipUri(String address) {
		return address != null && SIP_URI.matcher(address).matches();
	}

	public static boolean isE164(String address) {
		return address != null && E164.matcher(address).matches();
	}

	public static boolean isH323Url(String address) {
		return address != null && H323_URL.matcher(address).matches();
	}

	/**
	 * Any other non-blank name: neither a URL (SIP or H.323) nor user@host.
	 */
	public static boolean isH323Alias(String address) {
		return address != null && address.trim().length() > 0 && !isH323Url(address)
				&& !isSipUri(address) && address.indexOf('@') < 0;
	}
}
