/*
 * Creates and upgrades the SQLite database that stores local contacts, using the name and version
 * from RealPresenseMobileProviderMetaData. SQLiteOpenHelper calls onCreate the first time the file
 * is opened and onUpgrade when the stored version is lower than DATABASE_VERSION.
 * RealPresenseMobileProvider owns one instance and only asks it for readable or writable handles.
 * The schema is one table whose _ID is the integer key and whose other columns are all TEXT, and
 * an upgrade rebuilds that table from nothing.
 */
package com.rallavex.cmad.mobile.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData.LocalContactsTableMetadata;

import java.util.logging.Logger;

class DatabaseHelper extends SQLiteOpenHelper {
	private static final Logger LOGGER = Logger.getLogger(DatabaseHelper.class
			.getName());

	public DatabaseHelper(final Context context) {
		super(context, RealPresenseMobileProviderMetaData.DATABASE_NAME, null,
				RealPresenseMobileProviderMetaData.DATABASE_VERSION);
	}

	/**
	 * Builds one string with the CREATE TABLE statement followed by four CREATE INDEX statements
	 * on the SIP_URL, IP_ADDRESS, H_323_NAME and H_323_EXTENSION columns, each ended by a
	 * semicolon, and hands the whole string to a single execSQL call.
	 */
	private void createLocalContactsTable(final SQLiteDatabase db) {
		//@formatter:off
		final StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("CREATE TABLE ")
				  .append(LocalContactsTableMetadata.TABLE_NAME)
				  .append(" (")
				  .append(LocalContactsTableMetadata._ID).append(" INTEGER PRIMARY KEY,")
				  .append(LocalContactsTableMetadata.DISPLAY_NAME)		.append(" TEXT,")
				  .append(LocalContactsTableMetadata.TITLE)				.append(" TEXT,")
				  .append(LocalContactsTableMetadata.PHONE)				.append(" TEXT,")
				  .append(LocalContactsTableMetadata.EMAIL)				.append(" TEXT,")
				  .append(LocalContactsTableMetadata.LOCATION)			.append(" TEXT,")
				  .append(LocalContactsTableMetadata.DEVICE_NAME)		.append(" TEXT,")
				  .append(LocalContactsTableMetadata.COMMON_UNIQUE_ID)	.append(" TEXT,")
				  .append(LocalContactsTableMetadata.IP_ADDRESS)		.append(" TEXT,")
				  .append(LocalContactsTableMetadata.H_323_EXTENSION)	.append(" TEXT,")
				  .append(LocalContactsTableMetadata.H_323_NAME)		.append(" TEXT,")
				  .append(LocalContactsTableMetadata.H_323_URL)			.append(" TEXT,")
				  .append(LocalContactsTableMetadata.SIP_URL)			.append(" TEXT")
				  .append(");")
		
		// indexes
		  .append("CREATE INDEX sip_url_index on ")
		  .append(LocalContactsTableMetadata.TABLE_NAME)
		  .append("(")
		  .append(LocalContactsTableMetadata.SIP_URL)
		  .append(");")
		  
		  .append("CREATE INDEX ip_address_index on ")
		  .append(LocalContactsTableMetadata.TABLE_NAME)
		  .append("(")
		  .append(LocalContactsTableMetadata.IP_ADDRESS)
		  .append(");")
		  
		  .append("CREATE INDEX h323_name_index on ")
		  .append(LocalContactsTableMetadata.TABLE_NAME)
		  .append("(")
		  .append(LocalContactsTableMetadata.H_323_NAME)
		  .append(");")
		  
		  .append("CREATE INDEX h323_extension_index on ")
		  .append(LocalContactsTableMetadata.TABLE_NAME)
		  .append("(")
		  .append(LocalContactsTableMetadata.H_323_EXTENSION)
		  .append(");");
		//@formatter:on
		final String sql = sqlBuilder.toString();
		LOGGER.severe("Create local contacts table");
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
		LOGGER.severe("Update local contacts table from version " + oldVersion
				+ " to version " + newVersion);
		// Any version change discards every stored contact, because the table is dropped before
		// onCreate rebuilds it empty; IF EXISTS lets this run even when the table was never
		// created.
		db.execSQL("DROP TABLE IF EXISTS "
				+ LocalContactsTableMetadata.TABLE_NAME);
		onCreate(db);
	}

}
