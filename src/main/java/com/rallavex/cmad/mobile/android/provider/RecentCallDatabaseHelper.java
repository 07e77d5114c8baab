/*
 * Creates and migrates the SQLite database that holds the recent call history, named and versioned
 * by RecentCallProviderMetaData. A fresh install gets the full table, including the duration
 * column, from onCreate. An existing database at version 1 gets that column added in place by
 * onUpgrade, which keeps its rows. RecentCallProvider owns one instance and only requests database
 * handles from it.
 */
package com.rallavex.cmad.mobile.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallavex.cmad.mobile.android.provider.RecentCallProviderMetaData.RecentCallTableMetadata;

import java.util.logging.Logger;

class RecentCallDatabaseHelper extends SQLiteOpenHelper {
	private static final Logger LOGGER = Logger
			.getLogger(RecentCallDatabaseHelper.class.getName());

	public RecentCallDatabaseHelper(final Context context) {
		super(context, RecentCallProviderMetaData.DATABASE_NAME, null,
				RecentCallProviderMetaData.DATABASE_VERSION);
	}

	/**
	 * Despite its name, this builds the recent_call table, with _ID as the integer key and every
	 * other column TEXT except DURATION.
	 */
	private void createLocalContactsTable(final SQLiteDatabase db) {
		//@formatter:off
		final StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("CREATE TABLE ")
				  .append(RecentCallTableMetadata.TABLE_NAME)
				  .append(" (")
				  .append(RecentCallTableMetadata._ID).append(" INTEGER PRIMARY KEY,")
				  .append(RecentCallTableMetadata.DISPLAY_NAME)			.append(" TEXT,")
				  .append(RecentCallTableMetadata.CALL_RATE)			.append(" TEXT,")
				  .append(RecentCallTableMetadata.CALL_TYPE)			.append(" TEXT,")
				  .append(RecentCallTableMetadata.CALL_DIRECTION)		.append(" TEXT,")
				  .append(RecentCallTableMetadata.CALL_STATUS)			.append(" TEXT,")
				  .append(RecentCallTableMetadata.DATE)					.append(" TEXT,")
				  .append(RecentCallTableMetadata.IP_ADDRESS)			.append(" TEXT,")
				  .append(RecentCallTableMetadata.H_323_EXTENSION)		.append(" TEXT,")
				  .append(RecentCallTableMetadata.H_323_NAME)			.append(" TEXT,")
				  .append(RecentCallTableMetadata.H_323_URL)			.append(" TEXT,")
				  .append(RecentCallTableMetadata.SIP_URL)				.append(" TEXT,")
	              .append(RecentCallTableMetadata.DURATION)             .append(" LONG")
				  .append(");");
		//@formatter:on
		final String sql = sqlBuilder.toString();
		LOGGER.severe("Create recent call table");
		LOGGER.severe("sql=" + sql);
		db.execSQL(sql);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		createLocalContactsTable(db);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		LOGGER.severe("Update recent call table from version " + oldVersion
				+ " to version " + newVersion);
        //add a new column to save duration
        if (oldVersion == 1) {
            // Only a version 1 database is altered, and ADD COLUMN leaves DURATION NULL in
            // existing rows; any other oldVersion leaves the schema as it is. LONG is not a SQLite
            // type name, so by SQLite's affinity rules the column gets NUMERIC affinity, the same
            // as from onCreate.
            final String sql = "ALTER TABLE "+ RecentCallTableMetadata.TABLE_NAME +" ADD COLUMN "+ RecentCallTableMetadata.DURATION +" LONG";
            LOGGER.severe("Execute update sql:" + sql);
            db.execSQL(sql);
        }
	}

}
