package com.rallavex.cmad.pdf.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of recently opened PDF documents. RecentOpenedDoc creates its table itself
 * when the table is missing, so creating and upgrading the database add nothing here.
 */
public class RecentOpenedDocHelper extends SQLiteOpenHelper {

	public RecentOpenedDocHelper(Context context) {
		super(context, RecentOpenedDoc.RECENT_OPEN_PDF_DB_NAME, null,
				RecentOpenedDoc.RECENT_OPEN_PDF_DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
