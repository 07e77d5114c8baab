/*
 * Keeps a small SQLite history of opened documents, storing each path Base64-encoded with the time
 * it was opened. The constructor makes sure the table exists before any read or write.
 * saveRecentDoc refreshes the time of a known path, or inserts a new row and then trims the table.
 * getRecentOpenedDoc decodes the paths newest first and drops any whose file is gone.
 */
package com.rallavex.cmad.pdf.service;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentOpenedDoc {

	private static final String TAG = "RecentOpenedDoc";
	public static final int MAX_RETURN_COUNT = 3; // max return count
	public static final int MAX_SAVE_COUNT = 10; // max save count in database
	public static final String RECENT_OPEN_PDF_DB_NAME = "recent_pdf.db";
	public static final int RECENT_OPEN_PDF_DB_VERSION = 1;
	private static final String RECENT_OPEN_PDF_TABLE_NAME = "recent_pdf";

	private static final String COLUMN_FULLPATH = "full_path";// full file path
	/**
	 * Milliseconds from System.currentTimeMillis() when saveRecentDoc runs; reading and trimming
	 * both sort on this column.
	 */
	private static final String COLUMN_LASTTIME = "last_time";// the time(click
																// time of
																// opening file,
																// not the time
																// on disk)

	private RecentOpenedDocHelper helper;

	public RecentOpenedDoc(Context context) {
		helper = new RecentOpenedDocHelper(context);
		
		// if the table not exists, create one, or ignore it.
		createRecentOpenedTable();
	}

	/**
	 * Counts entries in sqlite_master with this table name: a count of 1 means it already exists
	 * and nothing runs, while 0 runs the CREATE statement.
	 */
	private void createRecentOpenedTable() {
		// 通过以下sql查询表是否存在
		String table_query_sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
				+ RECENT_OPEN_PDF_TABLE_NAME.trim() + "' ";

		// create table
		String table_create_sql = "create table recent_pdf (" + COLUMN_FULLPATH
				+ " text, " + COLUMN_LASTTIME + " long" + ")";

		boolean bHaveTable = false;
		Cursor cursor = helper.getReadableDatabase().rawQuery(table_query_sql,
				null);
		if (cursor.moveToNext()) {
			int count = cursor.getInt(0);
			if (count > 0) {
				bHaveTable = true;
			}
		}

		cursor.close();

		if (bHaveTable) {
			Log.i(TAG, "createRecentOpenedTable existed, no need to create");
		} else {
			helper.getWritableDatabase().execSQL(table_create_sql);
		}
	}

	public List<String> getRecentOpenedDoc() {
		List<String> resList = new ArrayList<String>();

		String data_query_sql = "select " + COLUMN_FULLPATH + " from "
				+ RECENT_OPEN_PDF_TABLE_NAME + " order by " + COLUMN_LASTTIME
				+ " desc";
		Cursor cursor = helper.getReadableDatabase().rawQuery(data_query_sql,
				null);
		String string;
		// Rows arrive newest first, so stopping at five added paths keeps the five most recent
		// files that still exist; rows whose file is gone are skipped without counting.
		while (cursor.moveToNext() && resList.size() < 5) {
			string = cursor.getString(0);
			try {
				// A value that fails to decode throws, and the empty catch skips it, so one bad
				// row does not end the loop.
				byte[] absolutePath = Base64.decode(string, 0);
				String filePath = new String(absolutePath);
				File file = new File(filePath);
				if (file.exists()) {
					resList.add(filePath);
				}
			} catch (Exception e) {
			}

		}

		cursor.close();
		return resList;
	}

	public void saveRecentDoc(String path) {

		// Lookup, update and insert all use this one encoded string, so matching works on the
		// encoded form. The Base64 alphabet has no single quote that could end the SQL literal.
		String s = Base64.encodeToString(path.getBytes(), 0);

		String row_query_sql = "select " + COLUMN_FULLPATH + " from "
				+ RECENT_OPEN_PDF_TABLE_NAME + " where " + COLUMN_FULLPATH
				+ "='" + s + "'";

		Cursor cursor = helper.getReadableDatabase().rawQuery(row_query_sql,
				null);
		boolean bHaveSuchData = cursor.moveToNext();

		cursor.close();

		// if have this data, update.
		if (bHaveSuchData) {
			String row_update_sql = "update " + RECENT_OPEN_PDF_TABLE_NAME
					+ " set " + COLUMN_LASTTIME + "="
					+ System.currentTimeMillis() + " where " + COLUMN_FULLPATH
					+ "='" + s + "'";
			helper.getWritableDatabase().execSQL(row_update_sql);

			// if not have this data, insert.
		} else {
			// Only an insert adds a row, so trimming runs on this path alone; an update leaves the
			// row count unchanged.
			String row_insert_sql = "insert into "
					+ RECENT_OPEN_PDF_TABLE_NAME + " ( " + COLUMN_LASTTIME
					+ ", " + COLUMN_FULLPATH + " ) values ( "
					+ System.currentTimeMillis() + ", '" + s + "')";
			helper.getWritableDatabase().execSQL(row_insert_sql);

			// Insert new data, then clear the old data.
			clearOldData();

		}

	}

	/**
	 * Deletes every row whose last_time is not among the ten largest ("limit 0, 10" means offset
	 * 0, count 10); with eleven rows, the oldest is removed.
	 */
	private void clearOldData() {

		String row_clear_sql = "delete from " + RECENT_OPEN_PDF_TABLE_NAME
				+ " where " + COLUMN_LASTTIME + " not in " + "(select "
				+ COLUMN_LASTTIME + " from " + RECENT_OPEN_PDF_TABLE_NAME
				+ " order by " + COLUMN_LASTTIME + " desc" + " limit 0, "
				+ MAX_SAVE_COUNT + ")";
		helper.getWritableDatabase().execSQL(row_clear_sql);

	}

}
