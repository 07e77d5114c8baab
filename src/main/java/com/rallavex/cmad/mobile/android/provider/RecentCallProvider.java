/*
 * Serves the recent call history as a ContentProvider, mapping content URIs onto the recent_call
 * table that RecentCallDatabaseHelper manages. A static UriMatcher splits URIs into the whole
 * table or one numeric row id, and each operation throws IllegalArgumentException for anything
 * else. onCreate must run before any other call, since it creates the shared helper. Inserts fill
 * in defaults and then trim the table to at most the hundred newest ids, and every write notifies
 * observers of the affected URI, which query cursors watch.
 */
package com.rallavex.cmad.mobile.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.rallavex.cmad.mobile.android.provider.RecentCallProviderMetaData.RecentCallTableMetadata;

import java.util.HashMap;
import java.util.logging.Logger;

public class RecentCallProvider extends ContentProvider {
	private static final int RECENT_CALL_COLLECTION_URI_INDICATOR = 1;
	private static final int SINGLE_RECENT_CALL_URI_INDICATOR = 2;
    /**
     * Cap used by insert: once a new row's id N exceeds it, rows with ids at or below N minus this
     * value are deleted.
     */
    private static final int MAX_ROW_COUNT = 100;
	private static final Logger LOGGER = Logger
			.getLogger(RecentCallProvider.class.getName());
	/**
	 * Vets the columns query may return; DURATION is listed so the column added by the upgrade can
	 * be read back.
	 */
	private static final HashMap<String, String> RECENT_CALL_PROJECTION_MAP;
	private static final UriMatcher URI_MATCHER;

	/**
	 * Assigned in onCreate, so the other methods depend on onCreate having run.
	 */
	private RecentCallDatabaseHelper helper;

	@Override
	public int delete(final Uri uri, final String where, final String[] whereArgs) {
		int count;
		final SQLiteDatabase db = helper.getWritableDatabase();
		switch (URI_MATCHER.match(uri)) {
		case RECENT_CALL_COLLECTION_URI_INDICATOR:
			count = db.delete(RecentCallTableMetadata.TABLE_NAME, where,
					whereArgs);
			break;

		case SINGLE_RECENT_CALL_URI_INDICATOR:
			final String callId = uri.getPathSegments().get(1);
			// Yields _id=<id>, plus AND (where) when the caller gives one, with whereArgs binding
			// only the caller's placeholders.
			count = db.delete(RecentCallTableMetadata.TABLE_NAME,
					RecentCallTableMetadata._ID
							+ "="
							+ callId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ')' : ""), whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notification goes out even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(final Uri uri) {
		String contentType;
		switch (URI_MATCHER.match(uri)) {
		case RECENT_CALL_COLLECTION_URI_INDICATOR:
			contentType = RecentCallTableMetadata.CONTENT_TYPE;
			break;
		case SINGLE_RECENT_CALL_URI_INDICATOR:
			contentType = RecentCallTableMetadata.CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
      }
		return contentType;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues initialValues) {
		// Inserts only go to the collection URI, since the id comes from the database.
		if (URI_MATCHER.match(uri) != RECENT_CALL_COLLECTION_URI_INDICATOR) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			// Copying means the defaults put below never change the caller's ContentValues.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		// A missing CALL_RATE is stored as "0"; a key that is present with a null value is left as
		// it is.
		if(!values.containsKey(RecentCallTableMetadata.CALL_RATE)) {
		    values.put(RecentCallTableMetadata.CALL_RATE, "0");
		}

        // DURATION likewise defaults to "0" only when the key is absent.
        if(!values.containsKey(RecentCallTableMetadata.DURATION)) {
            values.put(RecentCallTableMetadata.DURATION, "0");
        }

		
		final SQLiteDatabase db = helper.getWritableDatabase();
		// the return rowId is the last call id at the database
		final long rowId = db.insert(RecentCallTableMetadata.TABLE_NAME,
				null, values);

		// keep only the latest MAX_ROW_COUNT call history records
		if (rowId > MAX_ROW_COUNT) {
		    // With rowId 150 this deletes ids 1 to 50 and keeps 51 to 150, at most 100 rows. A new
		    // rowid is normally one more than the largest existing one, so the id range follows
		    // insertion order.
		    db.delete(RecentCallTableMetadata.TABLE_NAME, RecentCallTableMetadata._ID + " <= ?", new String[]{(rowId - MAX_ROW_COUNT) +""});
		}
		
		// The returned URI is CONTENT_URI plus the new id, e.g. .../recent_call/150, and observers
		// of that row URI are notified.
		final Uri insertedLocalContactUri = ContentUris.withAppendedId(
				RecentCallTableMetadata.CONTENT_URI, rowId);
		getContext().getContentResolver().notifyChange(insertedLocalContactUri,
				null);
		return insertedLocalContactUri;
	}

	@Override
	public boolean onCreate() {
		LOGGER.severe(RecentCallProvider.class.getName()
				+ ".onCreate is called");
		// constructs a new instance of android sqlite open helper
		helper = new RecentCallDatabaseHelper(getContext());
		// Returns true without opening the database; SQLiteOpenHelper opens it, and runs onCreate
		// or onUpgrade, on the first handle request.
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection,
			final String selection, final String[] selectionArgs,
			final String sortOrder) {
		final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setProjectionMap(RECENT_CALL_PROJECTION_MAP);
		qb.setTables(RecentCallTableMetadata.TABLE_NAME);
		switch (URI_MATCHER.match(uri)) {
		case RECENT_CALL_COLLECTION_URI_INDICATOR:
			break;
		case SINGLE_RECENT_CALL_URI_INDICATOR:
			// appendWhere fixes the row id, and the caller's selection is combined with it by AND.
			qb.appendWhere(RecentCallTableMetadata._ID + '='
					+ uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		String orderBy;
		// Without a sortOrder, rows sort by the date column descending; DATE is TEXT, so this is
		// text order and puts the newest first only if stored dates sort correctly as text.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = RecentCallTableMetadata.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}
		final SQLiteDatabase db = helper.getReadableDatabase();
		final Cursor c = qb.query(db, // database to query
				projection, // columns returned
				selection, // WHERE clause
				selectionArgs, // values for WHERE clause
				null, // group by clause
				null, // having clause
				orderBy);

		// Get the data's URI into the cursor so that the UI can get notify if
		// changes occurred
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * The collection URI updates the rows matching where; a row URI prefixes the id condition the
	 * same way delete does, and the count of changed rows is returned.
	 */
	@Override
	public int update(final Uri uri, final ContentValues values,
			final String where, final String[] whereArgs) {
		int count;
		final SQLiteDatabase db = helper.getWritableDatabase();
		switch (URI_MATCHER.match(uri)) {
		case RECENT_CALL_COLLECTION_URI_INDICATOR:
			count = db.update(RecentCallTableMetadata.TABLE_NAME, values, where,
					whereArgs);
			break;

		case SINGLE_RECENT_CALL_URI_INDICATOR:
			final String callId = uri.getPathSegments().get(1);
			count = db.update(RecentCallTableMetadata.TABLE_NAME, values,
					RecentCallTableMetadata._ID
							+ "="
							+ callId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	static {
		// Filled when the class loads; all thirteen schema columns, _ID and DURATION included, map
		// to themselves.
		RECENT_CALL_PROJECTION_MAP = new HashMap<String, String>();
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata._ID,
				RecentCallTableMetadata._ID);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.DISPLAY_NAME,
				RecentCallTableMetadata.DISPLAY_NAME);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.DATE,
				RecentCallTableMetadata.DATE);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.CALL_RATE,
				RecentCallTableMetadata.CALL_RATE);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.CALL_DIRECTION,
				RecentCallTableMetadata.CALL_DIRECTION);
        RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.CALL_TYPE,
                RecentCallTableMetadata.CALL_TYPE);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.CALL_STATUS,
				RecentCallTableMetadata.CALL_STATUS);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.IP_ADDRESS,
				RecentCallTableMetadata.IP_ADDRESS);
		RECENT_CALL_PROJECTION_MAP.put(
				RecentCallTableMetadata.H_323_EXTENSION,
				RecentCallTableMetadata.H_323_EXTENSION);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.H_323_NAME,
				RecentCallTableMetadata.H_323_NAME);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.H_323_URL,
				RecentCallTableMetadata.H_323_URL);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.SIP_URL,
				RecentCallTableMetadata.SIP_URL);
		RECENT_CALL_PROJECTION_MAP.put(RecentCallTableMetadata.DURATION,
				RecentCallTableMetadata.DURATION);

		// URIs that match neither pattern get NO_MATCH and reach the throwing default branches.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(RecentCallProviderMetaData.AUTHORITY,
				RecentCallTableMetadata.TABLE_NAME,
				RECENT_CALL_COLLECTION_URI_INDICATOR);
		// The /# pattern accepts one numeric segment after the table name, e.g. recent_call/42.
		URI_MATCHER.addURI(RecentCallProviderMetaData.AUTHORITY,
				RecentCallTableMetadata.TABLE_NAME + "/#",
				SINGLE_RECENT_CALL_URI_INDICATOR);
	}
}
