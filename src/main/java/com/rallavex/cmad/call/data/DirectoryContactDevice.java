/*
 * Holds the fixed set of addresses one directory device can be dialed at; every field is final and
 * set once in the constructor, with no checks, so null or empty values pass through as given.
 */
package com.rallavex.cmad.call.data;

import java.io.Serializable;

public class DirectoryContactDevice implements Serializable {
	private static final long serialVersionUID = -5157474040705943096L;
	/**
	 * resource name
	 */
	public final String resourceName;
	public final String commonUniqueId;
	/**
	 * ipAddr
	 */
	public final String ipAddr;
	/**
	 * e164Ext
	 */
	public final String e164Ext;
	/**
	 * h323Alias
	 */
	public final String h323Alias;
	/**
	 * h323URL
	 */
	public final String h323URL;
	/**
	 * sipURL
	 */
	public final String sipURL;

	/**
	 * Takes the values in the same order as the fields are declared.
	 */
	public DirectoryContactDevice(String resourceName, String commonUniqueId, String ipAddr,
			String e164Ext, String h323Alias, String h323URL, String sipURL) {
		super();
		this.resourceName = resourceName;
		this.commonUniqueId = commonUniqueId;
		this.ipAddr = ipAddr;
		this.e164Ext = e164Ext;
		this.h323Alias = h323Alias;
		this.h323URL = h323URL;
		this.sipURL = sipURL;
	}

}
