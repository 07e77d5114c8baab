/*
 * Wraps the recent-calls cursor so that reading display_name yields a computed name and a virtual
 * local-contact column resolves through CallRecordManager. Both lookups rebuild an
 * AddressInfoOfCall from the current row's raw columns on every call.
 */
package com.rallavex.cmad.mobile.android.calllog;

import android.database.Cursor;
import android.database.CursorWrapper;

class RecentCallCursor extends CursorWrapper {
	/**
	 * The raw wrapped cursor; reads through it bypass the overrides below, so building the address
	 * info never recurses into the computed display_name.
	 */
	private Cursor mCursor = null;

	public RecentCallCursor(Cursor cursor) {
		super(cursor);
		mCursor = cursor;
	}

	private String getString(Cursor cursor, String columnName) {
		int columnIndex = cursor.getColumnIndex(columnName);
		return cursor.getString(columnIndex);
	}

	private String getComputedRecentCallDisplayName() {
		AddressInfoOfCall recentCall = getAddressInfoOfRecentCall();
		return recentCall.getComputedRecentCallDisplayName();
	}

	private AddressInfoOfCall getAddressInfoOfRecentCall() {
		String displayName = getString(mCursor,
				"display_name");
		String callType = getString(mCursor,
				"call_type");
		String sipUrl = getString(mCursor,
				"sip_url");
		String h323Alias = getString(mCursor,
				"h_323_name");
		String e164 = getString(mCursor,
				"h_323_extension");
		String ip = getString(mCursor,
				"ip");
		AddressInfoOfCall recentCall = new AddressInfoOfCall(displayName, h323Alias, e164, sipUrl, callType, ip);
		return recentCall;
	}

	private String getLocalContactDisplayName() {
		AddressInfoOfCall recentCall = getAddressInfoOfRecentCall();

		CallRecordManager callRecordManager = CallRecordManager.getInstance();
		return callRecordManager.getLocalContactDisplayName(recentCall);
	}

	/**
	 * The virtual index is checked first because super.getColumnName would not know it. For
	 * display_name, a stored name is returned when it is non-empty, and otherwise a fallback
	 * address from the row.
	 */
	@Override
	public String getString(int columnIndex) {
		// system logic column,not defined in db schema
		if (columnIndex == CallRecordManager.LOCAL_CONTACT_DISPLAY_NAME_COLUMN_INDEX) {
			return getLocalContactDisplayName();
		}

		if (super.getColumnName(columnIndex).equals(
				"display_name")) {
			return getComputedRecentCallDisplayName();
		} else {
			return super.getString(columnIndex);
		}
	}

	/**
	 * Maps the virtual column name to its sentinel index, so callers that bind by name reach the
	 * virtual branch of getString.
	 */
	@Override
	public int getColumnIndexOrThrow(String columnName) {
		// system logic column
		if (CallRecordManager.LOCAL_CONTACT_DISPLAY_NAME_COLUMN_NAME
				.equals(columnName)) {
			return CallRecordManager.LOCAL_CONTACT_DISPLAY_NAME_COLUMN_INDEX;
		}

		// physical column
		return super.getColumnIndexOrThrow(columnName);
	}

	/**
	 * Same mapping as getColumnIndexOrThrow, giving the sentinel instead of the wrapped cursor's
	 * answer for the virtual name.
	 */
	@Override
	public int getColumnIndex(String columnName) {
		// system logic column
		if (CallRecordManager.LOCAL_CONTACT_DISPLAY_NAME_COLUMN_NAME
				.equals(columnName)) {
			return CallRecordManager.LOCAL_CONTACT_DISPLAY_NAME_COLUMN_INDEX;
		}

		// physical column
		return super.getColumnIndex(columnName);
	}
	
}
