/*
 * Serves one SQLite table of room devices through the content-provider interface. A UriMatcher
 * sorts each URI into the table pattern or the single-row pattern ending in a numeric id. Delete,
 * query and update replace the caller's selection with an id match for single-row URIs, while
 * insert accepts only the table pattern. Insert and update stamp the modification column with the
 * current time when it is absent, and successful writes notify observers. onCreate must run first
 * because it builds the open helper that the data methods use.
 */
package com.rallavex.cmad.mobile.android.room.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.rallavex.cmad.mobile.android.room.provider.RoomDevices.RoomDeviceTable;

import java.util.HashMap;

public class RoomDeviceProvider extends ContentProvider {
	
	private SQLiteOpenHelper mOpenHelper;
	
	private static final int ROOM_DEVICE = 1;
	private static final int ROOM_DEVICE_ID = 2;
	
	private static final String DATABASE_NAME = "room_device.db";
	private static final int DATABASE_VERSION = 1;
	private static final UriMatcher uriMatcher;
	/**
	 * The query builder translates requested column names through this map, so a query can name
	 * only the columns listed here.
	 */
	private static HashMap<String, String> projectionMap;

	/**
	 * Used when query receives a null projection; count and modification date are left out here
	 * and must be requested by name.
	 */
	private static final String[] ROOM_DEVICE_PROJECTION = new String[] {
		RoomDeviceTable._ID, // 0
		RoomDeviceTable.COLUMN_NAME_IP, // 1
		RoomDeviceTable.COLUMN_NAME_NAME, // 2
		RoomDeviceTable.COLUMN_NAME_PASSWORD, // 3
		};

	static{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// '#' matches a single numeric segment, so room_devices/7 gives ROOM_DEVICE_ID while
		// room_devices/abc matches neither pattern.
		uriMatcher.addURI(RoomDevices.AUTHORITY, "room_devices", 
				ROOM_DEVICE);
		uriMatcher.addURI(RoomDevices.AUTHORITY, "room_devices/#", 
				ROOM_DEVICE_ID);
	}

	static{
		projectionMap = new HashMap<String, String>();
		projectionMap.put(RoomDeviceTable._ID, RoomDeviceTable._ID);
		projectionMap.put(RoomDeviceTable.COLUMN_NAME_IP, RoomDeviceTable.COLUMN_NAME_IP);
		projectionMap.put(RoomDeviceTable.COLUMN_NAME_NAME, RoomDeviceTable.COLUMN_NAME_NAME);
		projectionMap.put(RoomDeviceTable.COLUMN_NAME_PASSWORD, RoomDeviceTable.COLUMN_NAME_PASSWORD);
		projectionMap.put(RoomDeviceTable.COLUMN_NAME_COUNT, RoomDeviceTable.COLUMN_NAME_COUNT);
		projectionMap.put(RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE, RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String where = selection;
		String[] whereArgs = selectionArgs;
		// A single-row URI discards the caller's selection and matches _id against the row id
		// taken from the path; any other URI deletes by the caller's selection as given.
		if (uriMatcher.match(uri) == ROOM_DEVICE_ID) {
			where = RoomDeviceTable.ID_SELECTION;
			whereArgs = new String[]{uri.getPathSegments().get(RoomDeviceTable.ROOM_ID_PATH_POSITION)};
		}
		int count = db.delete(RoomDeviceTable.TABLE_NAME, where, whereArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
        return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case ROOM_DEVICE:
		case ROOM_DEVICE_ID:
			return RoomDeviceTable.CONTENT_ITEM_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		 // Validates the incoming URI. Only the full provider URI is allowed for inserts.
        if (uriMatcher.match(uri) != ROOM_DEVICE) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues values;
        // Copying keeps the date stamp added below out of the caller's object; null input becomes
        // an empty set.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        Long now = Long.valueOf(System.currentTimeMillis());

        // Make sure that the modification date is set
        if (values.containsKey(RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE) == false) {
            values.put(RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE, now);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Naming ip as the null-column hack lets an empty value set still insert a row; since _id
        // is INTEGER PRIMARY KEY the returned row id equals the new _id, and a failed insert
        // returns -1.
        long rowId = db.insert(RoomDeviceTable.TABLE_NAME, RoomDeviceTable.COLUMN_NAME_IP, values);
        Uri roomDeviceUri;
        // If the insert succeeded, the row ID exists.
        if (rowId > 0) {
            // Creates a URI with the room device ID pattern and the new row ID appended to it.
        	roomDeviceUri = ContentUris.withAppendedId(RoomDeviceTable.CONTENT_ID_URI_BASE, rowId);
            // Notifies observers registered against this provider that the data changed.
            getContext().getContentResolver().notifyChange(roomDeviceUri, null);
        }else{
        	roomDeviceUri = null;
        }
        // If the insert didn't succeed, then the rowID is <= 0 and null is returned.
        return roomDeviceUri;
	}

	@Override
	public boolean onCreate() {
		mOpenHelper = new RoomDeviceDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(RoomDeviceTable.TABLE_NAME);
		qb.setProjectionMap(projectionMap);
		qb.setDistinct(true);
		if (uriMatcher.match(uri) == ROOM_DEVICE_ID) {
			selection = RoomDeviceTable.ID_SELECTION;
			selectionArgs = new String[]{uri.getPathSegments().get(RoomDeviceTable.ROOM_ID_PATH_POSITION)};
		}
        String orderBy;
		// A null or empty sort order falls back to newest modification date first.
		if (TextUtils.isEmpty(sortOrder)) {
            orderBy = RoomDeviceTable.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
		String[] columns = projection;
		if(columns == null){
			columns = ROOM_DEVICE_PROJECTION;
		}
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		// At most ten rows come back; with the default order these are the ten most recently
		// modified devices.
		String limit = "10";
		Cursor c = qb.query(db, columns, selection, selectionArgs, null, null, orderBy, limit);
		// Ties the cursor to the request URI so its observers hear the notifyChange calls made by
		// delete, insert and update.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		// Null or empty values return 0 without touching the database or adding a date.
		if (values != null && values.size() !=0 ) {
			// Does the update based on the incoming URI pattern
			if(!values.containsKey(RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE)){
				// The stamp goes into the caller's own ContentValues object, so the caller sees
				// the added key afterwards.
				values.put(RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE, Long.valueOf(System.currentTimeMillis()));
			}
			// A URI matching neither pattern leaves count at 0, so nothing is written and nothing
			// is notified.
			switch (uriMatcher.match(uri)) {
			case ROOM_DEVICE:
				count = updateBySelection(values, selection, selectionArgs);
				break;
			case ROOM_DEVICE_ID:	
				// from the incoming URI, get the room device ID
				String roomDeviceId = uri.getPathSegments().get(RoomDeviceTable.ROOM_ID_PATH_POSITION);
				count = updateById(roomDeviceId, values);
				break;

			default:
				// Unknown URI patterns update nothing.
				break;
			}
			if (count > 0) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
			// Returns the number of rows updated.
			return count;
		}
		return 0;
	}

	private int updateById(String id, ContentValues values){
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		return db.update(RoomDeviceTable.TABLE_NAME, values, RoomDeviceTable.ID_SELECTION, new String[]{id});
	}
	
	private int updateBySelection(ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		return db.update(RoomDeviceTable.TABLE_NAME, values, selection, selectionArgs);
	}

	/**
	 * Creates the table the first time room_device.db is opened; _id as INTEGER PRIMARY KEY
	 * aliases SQLite's rowid, so inserts that leave it out get a fresh id.
	 */
	static class RoomDeviceDatabaseHelper extends SQLiteOpenHelper{
		private static final String SQL_CREATE_TABLE =
			"CREATE TABLE " + RoomDeviceTable.TABLE_NAME +  " (" +
			// Implements BaseColumns
			RoomDeviceTable._ID + " INTEGER PRIMARY KEY," +
			
			RoomDeviceTable.COLUMN_NAME_IP + " TEXT," +
			RoomDeviceTable.COLUMN_NAME_NAME + " TEXT," +
			RoomDeviceTable.COLUMN_NAME_PASSWORD + " TEXT," +
			RoomDeviceTable.COLUMN_NAME_COUNT + " INTEGER," +
			RoomDeviceTable.COLUMN_NAME_MODIFICATION_DATE + " INTEGER" +
			");";
		public RoomDeviceDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SQL_CREATE_TABLE);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
}
