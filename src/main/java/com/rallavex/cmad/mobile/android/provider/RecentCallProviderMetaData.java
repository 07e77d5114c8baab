/*
 * Holds the constants shared by RecentCallProvider and RecentCallDatabaseHelper: the provider
 * authority, database file name, schema version, and the table's name, content URI, MIME types,
 * default order and column names. The class cannot be instantiated, and the column constants live
 * in a nested interface that inherits _ID from BaseColumns.
 */
package com.rallavex.cmad.mobile.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class RecentCallProviderMetaData {
	public static final String AUTHORITY = "com.rallavex.cmad.mobile.android.provider.RecentCallProvider";

	public static final String DATABASE_NAME = "recentcall.db";
	public static final String RECENT_CALL_TABLE_NAME = "recent_call";

	/**
	 * When this is higher than the version stored on a device, SQLiteOpenHelper calls onUpgrade,
	 * whose only migration starts from version 1.
	 */
	public static final int DATABASE_VERSION = 2;

	private RecentCallProviderMetaData() {
	}

	/**
	 * Inner interface that defines the table contents
	 */
	public interface RecentCallTableMetadata extends BaseColumns {
		// the default table name
		public static final String TABLE_NAME = RECENT_CALL_TABLE_NAME;
		// the API user should use this URI to interact with the content
		// provider.
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ RecentCallProviderMetaData.AUTHORITY + '/' + TABLE_NAME);

		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.rallavex.cmad.mobile.android.recentcall";
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.rallavex.cmad.mobile.android.recentcall";
		/**
		 * DATE is a compile-time constant, so this resolves to "date DESC" even though DATE is
		 * declared further down.
		 */
		public static final String DEFAULT_SORT_ORDER = RecentCallTableMetadata.DATE + " DESC";
		
		public static final String DISPLAY_NAME = "display_name";
		public static final String DATE = "date";
		public static final String CALL_RATE = "call_rate";
		public static final String CALL_TYPE = "call_type";
		public static final String CALL_DIRECTION = "call_direction";
		public static final String CALL_STATUS = "call_status";
		/**
		 * The stored column is named ip rather than ip_address, so SQL text should use this
		 * constant instead of a guessed name.
		 */
		public static final String IP_ADDRESS = "ip";
		public static final String H_323_EXTENSION = "h_323_extension";
		public static final String H_323_NAME = "h_323_name";
		public static final String H_323_URL = "h_323_url";
		public static final String SIP_URL = "sip_url";
        /**
         * Created by onCreate on fresh databases and added by the version 1 upgrade on older ones.
         */
        public static final String DURATION = "duration";
	}
}
