package com.rallavex.cmad.mobile.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * Meta data of the local contacts content provider
 * {@link RealPresenseMobileProvider}. The database is created and upgraded by
 * {@link DatabaseHelper}.
 * 
 */
public class RealPresenseMobileProviderMetaData {
	/**
	 * Must equal the authority the provider is registered under, because CONTENT_URI and the
	 * provider's URI matcher are both built from it.
	 */
	public static final String AUTHORITY = "com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProvider";

	public static final String DATABASE_NAME = "rallavex.db";
	public static final String LOCAL_CONTACTS_TABLE_NAME = "local_contacts";

	/**
	 * Raising this makes DatabaseHelper.onUpgrade drop and recreate the table, which loses every
	 * stored contact.
	 */
	public static final int DATABASE_VERSION = 1;

	private RealPresenseMobileProviderMetaData() {
	}

	/**
	 * Inner class that defines the table contents
	 */
	public static final class LocalContactsTableMetadata implements
			BaseColumns {
		// the default table name
		public static final String TABLE_NAME = LOCAL_CONTACTS_TABLE_NAME;
		// the API user should use this URI to interact with the content
		// provider.
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ RealPresenseMobileProviderMetaData.AUTHORITY + '/'
				+ TABLE_NAME);

		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.rallavex.cmad.mobile.android.localcontacts";
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.rallavex.cmad.mobile.android.localcontacts";
		/**
		 * lower() makes the sort ignore case, so "alice" comes before "Bob". The reference to
		 * DISPLAY_NAME, declared below, works because it is a compile-time constant.
		 */
		public static final String DEFAULT_SORT_ORDER = "lower("
				+ LocalContactsTableMetadata.DISPLAY_NAME + ") ASC";

		public static final String DISPLAY_NAME = "display_name";
		public static final String TITLE = "title";
		public static final String PHONE = "phone";
		public static final String EMAIL = "email";
		public static final String LOCATION = "location";
		public static final String DEVICE_NAME = "device_name";
		public static final String COMMON_UNIQUE_ID = "common_unique_id";
		/**
		 * The column is named "ip", not "ip_address". Raw SQL has to use this value, not the field
		 * name.
		 */
		public static final String IP_ADDRESS = "ip";
		public static final String H_323_EXTENSION = "h_323_extension";
		public static final String H_323_NAME = "h_323_name";
		public static final String H_323_URL = "h_323_url";
		public static final String SIP_URL = "sip_url";

		private LocalContactsTableMetadata() {
		};
	}
}
