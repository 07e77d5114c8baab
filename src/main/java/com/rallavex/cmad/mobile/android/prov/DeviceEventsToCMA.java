package com.rallavex.cmad.mobile.android.prov;

/**
 * Device state events reported to CMA: SIP and GK registration changes, plus LDAP initialisation
 * and connection results.
 */
public class DeviceEventsToCMA {
	
	/**
	 * Let CMA know that the device had registered to SIP.
	 */
	public static final String SIP_REGISTERED = "SIP_REGISTERED";
	/**
	 * Let CMA know that the device had unregistered from SIP.
	 */
	public static final String SIP_UNREGISTERED = "SIP_UNREGISTERED";

	/**
	 * Let CMA know that the device had registered to GK.
	 */
	public static final String GK_REGISTERED = "GK_REGISTERED";
	/**
	 * Let CMA know that the device had unregistered from GK.
	 */
	public static final String GK_UNREGISTERED = "GK_UNREGISTERED";

	public static final String LDAP_STATUS_OK = "LDAP_STATUS_OK";
	public static final String LDAP_UNSPECIFIED_ERROR = "LDAP_UNSPECIFIED_ERROR";
	public static final String LDAP_INIT_FAILED = "LDAP_INIT_FAILED";
	public static final String LDAP_CONNECT_FAILED = "LDAP_CONNECT_FAILED";
	
}
