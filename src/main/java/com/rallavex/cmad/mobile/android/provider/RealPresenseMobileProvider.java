/*
 * Exposes the local contacts table through a ContentProvider, turning content URIs into SQLite
 * calls on the database that DatabaseHelper opens. A static UriMatcher sorts each URI into the
 * whole table or a single row whose numeric id is the second path segment, and every operation
 * rejects other URIs with IllegalArgumentException. onCreate must run first because it builds the
 * helper that all other methods share; the database itself opens lazily on the first handle
 * request. Writes notify the content resolver about the touched URI, and query cursors register
 * for that URI so observers can refresh.
 */
package com.rallavex.cmad.mobile.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData.LocalContactsTableMetadata;

import java.util.HashMap;
import java.util.logging.Logger;

public class RealPresenseMobileProvider extends ContentProvider {
	private static final int LOCAL_CONTACTS_COLLECTION_URI_INDICATOR = 1;
	private static final int SINGLE_LOCAL_CONTACTS_URI_INDICATOR = 2;
	private static final Logger LOGGER = Logger
			.getLogger(RealPresenseMobileProvider.class.getName());
	/**
	 * Maps each column a caller may request to itself; SQLiteQueryBuilder uses it to vet
	 * projections, and a null projection selects the map's values, so a new column must be added
	 * here as well as in the schema to be readable.
	 */
	private static final HashMap<String, String> LOCAL_CONTACTS_PROJECTION_MAP;
	private static final UriMatcher URI_MATCHER;

	/**
	 * Assigned in onCreate and null before that, so every other method depends on onCreate having
	 * run.
	 */
	private DatabaseHelper helper;

	/**
	 * Returns the number of rows removed as reported by SQLiteDatabase.delete; on the collection
	 * URI a null where deletes every row.
	 */
	@Override
	public int delete(final Uri uri, final String where, final String[] whereArgs) {
		int count;
		final SQLiteDatabase db = helper.getWritableDatabase();
		switch (URI_MATCHER.match(uri)) {
		case LOCAL_CONTACTS_COLLECTION_URI_INDICATOR:
			count = db.delete(LocalContactsTableMetadata.TABLE_NAME, where,
					whereArgs);
			break;

		case SINGLE_LOCAL_CONTACTS_URI_INDICATOR:
			final String contactId = uri.getPathSegments().get(1);
			// The id goes straight into the clause and any caller where is wrapped in parentheses
			// after AND, so id 7 with where "title=?" becomes _id=7 AND (title=?), and whereArgs
			// bind only the caller's placeholders.
			count = db.delete(LocalContactsTableMetadata.TABLE_NAME,
					LocalContactsTableMetadata._ID
							+ "="
							+ contactId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ')' : ""), whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Observers of the given URI are notified even when count is zero.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Returns the directory MIME type for the whole table and the item type for one row, matching
	 * the URI forms that query accepts.
	 */
	@Override
	public String getType(final Uri uri) {
		String contentType;
		switch (URI_MATCHER.match(uri)) {
		case LOCAL_CONTACTS_COLLECTION_URI_INDICATOR:
			contentType = LocalContactsTableMetadata.CONTENT_TYPE;
			break;
		case SINGLE_LOCAL_CONTACTS_URI_INDICATOR:
			contentType = LocalContactsTableMetadata.CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return contentType;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues initialValues) {
		// Only the collection URI accepts inserts, since the database assigns the new row's id
		// itself.
		if (URI_MATCHER.match(uri) != LOCAL_CONTACTS_COLLECTION_URI_INDICATOR) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			// Copying leaves the caller's ContentValues untouched; a null argument becomes an
			// empty set, which then fails the display name check below.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		// a display name is required
		if (values.containsKey(LocalContactsTableMetadata.DISPLAY_NAME) == false) {
			throw new SQLException(
					"Failed to insert row because display name is needed "
							+ uri);
		}

		final SQLiteDatabase db = helper.getWritableDatabase();
		final long rowId = db.insert(LocalContactsTableMetadata.TABLE_NAME,
				null, values);
		// SQLiteDatabase.insert returns -1 on failure, so a positive id marks success; the result
		// is CONTENT_URI with the id appended, e.g. .../local_contacts/12.
		if (rowId > 0) {
			final Uri insertedLocalContactUri = ContentUris.withAppendedId(
					LocalContactsTableMetadata.CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(
					insertedLocalContactUri, null);
			return insertedLocalContactUri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		LOGGER.severe(RealPresenseMobileProvider.class.getName()
				+ ".onCreate is called");
		// constructs a new instance of android sqlite open helper
		helper = new DatabaseHelper(getContext());
		// Returning true reports that the provider loaded; no database file is opened here,
		// because SQLiteOpenHelper defers that to the first getReadableDatabase or
		// getWritableDatabase call.
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection,
			final String selection, final String[] selectionArgs,
			final String sortOrder) {
		final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setProjectionMap(LOCAL_CONTACTS_PROJECTION_MAP);
		qb.setTables(LocalContactsTableMetadata.TABLE_NAME);
		switch (URI_MATCHER.match(uri)) {
		case LOCAL_CONTACTS_COLLECTION_URI_INDICATOR:
			break;
		case SINGLE_LOCAL_CONTACTS_URI_INDICATOR:
			// For a row URI the id condition is added through appendWhere, and SQLiteQueryBuilder
			// joins it to the caller's selection with AND, so a selection can narrow the result
			// but never widen it past that row.
			qb.appendWhere(LocalContactsTableMetadata._ID + '='
					+ uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		String orderBy;
		// A null or empty sortOrder falls back to lower(display_name) ASC, which orders names
		// without regard to letter case.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = LocalContactsTableMetadata.DEFAULT_SORT_ORDER;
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
	 * Works like delete: the collection URI updates the rows matching where, a row URI adds the id
	 * condition in front, and the count is the number of rows changed.
	 */
	@Override
	public int update(final Uri uri, final ContentValues values,
			final String where, final String[] whereArgs) {
		int count;
		final SQLiteDatabase db = helper.getWritableDatabase();
		switch (URI_MATCHER.match(uri)) {
		case LOCAL_CONTACTS_COLLECTION_URI_INDICATOR:
			count = db.update(LocalContactsTableMetadata.TABLE_NAME, values,
					where, whereArgs);
			break;

		case SINGLE_LOCAL_CONTACTS_URI_INDICATOR:
			final String contactId = uri.getPathSegments().get(1);
			count = db.update(LocalContactsTableMetadata.TABLE_NAME, values,
					LocalContactsTableMetadata._ID
							+ "="
							+ contactId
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
		// Runs once when the class loads, before any instance method can use the map or the
		// matcher; all thirteen schema columns, _ID included, map to themselves.
		LOCAL_CONTACTS_PROJECTION_MAP = new HashMap<String, String>();
		LOCAL_CONTACTS_PROJECTION_MAP.put(LocalContactsTableMetadata._ID,
				LocalContactsTableMetadata._ID);
		LOCAL_CONTACTS_PROJECTION_MAP.put(
				LocalContactsTableMetadata.DISPLAY_NAME,
				LocalContactsTableMetadata.DISPLAY_NAME);
		LOCAL_CONTACTS_PROJECTION_MAP.put(LocalContactsTableMetadata.TITLE,
				LocalContactsTableMetadata.TITLE);
		LOCAL_CONTACTS_PROJECTION_MAP.put(LocalContactsTableMetadata.PHONE,
				LocalContactsTableMetadata.PHONE);
		LOCAL_CONTACTS_PROJECTION_MAP.put(LocalContactsTableMetadata.EMAIL,
				LocalContactsTableMetadata.EMAIL);
		LOCAL_CONTACTS_PROJECTION_MAP.put(LocalContactsTableMetadata.LOCATION,
				LocalContactsTableMetadata.LOCATION);
		LOCAL_CONTACTS_PROJECTION_MAP.put(
				LocalContactsTableMetadata.DEVICE_NAME,
				LocalContactsTableMetadata.DEVICE_NAME);
		LOCAL_CONTACTS_PROJECTION_MAP.put(
				LocalContactsTableMetadata.COMMON_UNIQUE_ID,
				LocalContactsTableMetadata.COMMON_UNIQUE_ID);
		LOCAL_CONTACTS_PROJECTION_MAP.put(
				LocalContactsTableMetadata.IP_ADDRESS,
				LocalContactsTableMetadata.IP_ADDRESS);
		LOCAL_CONTACTS_PROJECTION_MAP.put(
				LocalContactsTableMetadata.H_323_EXTENSION,
				LocalContactsTableMetadata.H_323_EXTENSION);
		LOCAL_CONTACTS_PROJECTION_MAP.put(
				LocalContactsTableMetadata.H_323_NAME,
				LocalContactsTableMetadata.H_323_NAME);
		LOCAL_CONTACTS_PROJECTION_MAP.put(LocalContactsTableMetadata.H_323_URL,
				LocalContactsTableMetadata.H_323_URL);
		LOCAL_CONTACTS_PROJECTION_MAP.put(LocalContactsTableMetadata.SIP_URL,
				LocalContactsTableMetadata.SIP_URL);

		// NO_MATCH is the code returned for the root URI and for any URI not added below, which
		// sends it to the default branches that throw.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(RealPresenseMobileProviderMetaData.AUTHORITY,
				LocalContactsTableMetadata.TABLE_NAME,
				LOCAL_CONTACTS_COLLECTION_URI_INDICATOR);
		// The /# pattern matches a single numeric segment after the table name, e.g.
		// local_contacts/42.
		URI_MATCHER.addURI(RealPresenseMobileProviderMetaData.AUTHORITY,
				LocalContactsTableMetadata.TABLE_NAME + "/#",
				SINGLE_LOCAL_CONTACTS_URI_INDICATOR);
	}
}
