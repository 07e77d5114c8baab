/*
 * Holds the constants shared by the room device provider and its callers: the authority, the table
 * and single-row URIs, MIME types, the table and column names, and selection clauses.
 */
package com.rallavex.cmad.mobile.android.room.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class RoomDevices {

	public static final String AUTHORITY = "rallavex.cmad.provider.RoomDevice";


	private RoomDevices(){}

	public static final class RoomDeviceTable implements BaseColumns{
		private RoomDeviceTable(){}
		
		private static final String SCHEME = "content://";
		private static final String PATH_ROOMS = "/room_devices";
		private static final String PATH_ROOM_ID = "/room_devices/";
		public static final int ROOM_ID_PATH_POSITION = 1;
		
		public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_ROOMS);
		/**
		 * Base for single-row URIs; the provider appends a newly inserted row id to it with
		 * ContentUris.withAppendedId.
		 */
		public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_ROOM_ID);
		
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rallavex.roomdevice";
		/**
         * The MIME type of a {@link #CONTENT_URI} sub-directory of a single room device.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rallavex.roomdevice";
        /**
         * Newest first by modification time; the provider's query falls back to this when no sort
         * order is given.
         */
        public static final String DEFAULT_SORT_ORDER = RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE + " DESC";
        
		public static final String TABLE_NAME = "room_device";

		public static final String COLUMN_NAME_IP = "ip";
		public static final String COLUMN_NAME_NAME = "name";
		public static final String COLUMN_NAME_PASSWORD = "password";
		public static final String COLUMN_NAME_MODIFICATION_DATE = "modified";
		public static final String COLUMN_NAME_COUNT = "count";
		
		
        /**
         * Selection clause for search by IP
         * @hide
         */
        public static final String IP_SELECTION = RoomDeviceTable.COLUMN_NAME_IP + "=?";
        /**
         * Selection clause for searching for a room device via a specific ID
         * 
         * @hide
         */
        public static final String ID_SELECTION = RoomDeviceTable._ID + " = ?";
	}
}
