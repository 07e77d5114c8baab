/*
 * Stores the record of the current call in the recent-calls content provider and serves it back
 * through a cursor that can also look up a matching local contact's name. A single eager instance
 * holds the record being built: initCallRecord creates it, callers fill it in, and saveCallRecord
 * inserts it unless its status is missing or ERROR. The recent-calls view depends on local
 * contacts and on the application mode, so the instance re-notifies the recent-calls URI whenever
 * either changes, which makes observers re-query.
 */
package com.rallavex.cmad.mobile.android.calllog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.rallavex.cmad.call.data.CallRecord;
import com.rallavex.cmad.call.data.CallStatus;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.app.AppModeChangedEvent;
import com.rallavex.cmad.mobile.android.app.AppStatusChangedListener;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData;
import com.rallavex.cmad.mobile.android.provider.RecentCallProviderMetaData;
import com.rallavex.cmad.mobile.android.user.RemoteUserManager;
import com.rallavex.cmad.mobile.android.util.StringUtils;

import java.util.logging.Logger;

public class CallRecordManager implements RecentCallProviderMetaData.RecentCallTableMetadata {

	/**
	 * Substituted for every empty address field before the local-contact query is built.
	 */
	private static final String CAN_NOT_EXIST = "00000000000000000000000000000000";

	private static final Logger LOGGER = Logger
			.getLogger(CallRecordManager.class.getName());

	/**
	 * Created when the class initializes; its constructor registers both observers, and nothing
	 * here unregisters them.
	 */
	private static final CallRecordManager INSTANCE = new CallRecordManager();

	/**
	 * Index of a virtual column that RecentCallCursor answers itself; the maximum int keeps it
	 * apart from the indexes of physical columns.
	 */
	public final static int LOCAL_CONTACT_DISPLAY_NAME_COLUMN_INDEX = Integer.MAX_VALUE;
	public final static String LOCAL_CONTACT_DISPLAY_NAME_COLUMN_NAME = "local_contact_display_name";

	private CallRecord currentRecord = null;
	/**
	 * Instance field initializers run before the constructor body, so context is already set when
	 * the observers are registered.
	 */
	private Context context = BaseApplication.getInstance();

	/**
	 * Has no body; calling it only forces class initialization, which builds INSTANCE and
	 * registers its observers.
	 */
	public static void init() {
	}

	public static CallRecordManager getInstance() {
		return INSTANCE;
	}

	private CallRecordManager() {
		observeProvisionStateChange();
		observeLocalContactsChange();
	}

	/**
	 * Maps a CallRecord to provider columns. Any call type other than SIP, including null, is
	 * stored as H323. The rate is stored as a string, and the status and direction columns are
	 * left out when they are null.
	 */
	private ContentValues assemble(CallRecord record) {
		ContentValues values = new ContentValues();

		values.put("display_name", record.displayName);
		values.put("h_323_name", record.h323Name);
		values.put("h_323_url", record.h323URL);
		values.put("h_323_extension",
				record.h323Extension);
		values.put("ip", record.ipAddress);
		values.put("date", record.getDate().getTime());
		values.put("call_rate", record.callRate + "");
		values.put("sip_url", record.sipURL);
		values.put("duration", record.getDuration());
		if (record.callType == CallType.SIP) {
			values.put("call_type", CallType.SIP
					.toString());
		} else {
			values.put("call_type", CallType.H323
					.toString());
		}

		if (record.getCallStatus() != null) {
			values.put("call_status", record
					.getCallStatus().toString());
		}

		if (record.getCallDirection() != null) {
			values.put("call_direction", record
					.getCallDirection().toString());
		}

		return values;
	}

	private void save(CallRecord record) {
		context.getContentResolver().insert(CONTENT_URI, assemble(record));
	}

	private void notifyChange() {
		context.getContentResolver().notifyChange(CONTENT_URI, null);
	}

	/**
	 * Any failure in the insert or the notify is logged and not rethrown; if the insert throws, no
	 * change notification is sent.
	 */
	private void persistence(CallRecord record) {
		try {
			save(record);
			notifyChange();
		} catch (Throwable t) {
			LOGGER.severe("When saving callrecord encounters " + t);
		}
	}

	/**
	 * The application mode decides whether local-contact names are looked up, so a mode change
	 * re-notifies recent-call observers.
	 */
	private void observeProvisionStateChange() {
		ApplicationModeManager.getInstance().addProvStateChangeListener(
				new AppStatusChangedListener() {

					@Override
					public void onStateChange(AppModeChangedEvent event) {
						// App state changed
						notifyChange();
					}
				});
	}

	private void observeLocalContactsChange() {
		ContentResolver cr = context.getContentResolver();
		// new Handler() binds to the calling thread's Looper, so the first getInstance call must
		// come from a thread that has one, and onChange then runs on that thread.
		ContentObserver cob = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				notifyChange();
			}
		};

		// Passing true also delivers changes made to URIs below the local contacts URI.
		cr.registerContentObserver(RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI,
				true, cob);
	}

	public CallRecord getCurrentRecord() {
		return currentRecord;
	}

	/**
	 * Replaces the current record with a fresh one for the current remote user; an earlier record
	 * that was not yet saved is lost.
	 */
	public CallRecord initCallRecord() {
		currentRecord = new CallRecord(RemoteUserManager.instance().mRemoteUser);
		return currentRecord;
	}

	public void saveCallRecord() {
		if (currentRecord == null) {
			return;
		}

		CallStatus callStatus = currentRecord.getCallStatus();

		// A null status, a null status string or ERROR is never persisted.
		boolean isInvalidRecord = callStatus == null
				|| callStatus.toString() == null
				|| callStatus.toString().equals(CallStatus.ERROR.toString());

		if (isInvalidRecord) {
			return;
		}

		CmadApplication cmad = CmadApplication.getInstance();
		// The session's rate overrides the record's only when a session exists; otherwise the
		// record keeps the rate it already had.
		if (cmad.getCurrentSession() != null) {
			currentRecord.callRate = cmad.getCurrentSession().getCallRate();
		}

		persistence(currentRecord);
	}

	/**
	 * The raw provider cursor is wrapped so that display_name is computed and the virtual
	 * local-contact column can be served.
	 */
	public Cursor getRecentCalls() {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(CONTENT_URI, null, null, null, null);
		return new RecentCallCursor(cursor);
	}

	public String getLocalContactDisplayName(AddressInfoOfCall recentCall) {
		ApplicationMode appState = ApplicationModeManager.getInstance()
				.getCurrentAppStatus();
		// Local contacts are searched only in Managed mode; every other mode yields null.
		boolean cannotSearchLocalContacts = appState != ApplicationMode.Managed;
		if (cannotSearchLocalContacts) {
			return null;
		}

		String whereClause;
		String[] whereArgs;

		String displayName = StringUtils.defaultIfEmpty(
				recentCall.displayName, CAN_NOT_EXIST);

		// build sql part from call
		if (recentCall.isSipCall()) {
			String sipUrl = StringUtils.defaultIfEmpty(recentCall.sipUrl,
					CAN_NOT_EXIST);
			String anotherSipUrl;
			// Searches both forms of the SIP address: "sip:1001@host" also searches "1001@host",
			// and "1001@host" also searches "sip:1001@host".
			if (sipUrl.startsWith("sip:")) {
				anotherSipUrl = sipUrl.substring("sip:".length());
			} else {
				anotherSipUrl = "sip:" + sipUrl;
			}

			String ip = StringUtils.defaultIfEmpty(recentCall.ip, CAN_NOT_EXIST);
			// Each of the four values, the display name included, is tested against both the
			// sip_url and ip columns, so eight arguments fill the two IN lists.
			whereClause = "sip_url"
					+ " in(?,?,?,?) " + " or "
					+ "ip" + " in(?,?,?,?)";
			whereArgs = new String[] { displayName, sipUrl, anotherSipUrl, ip,
					displayName, sipUrl, anotherSipUrl, ip };

		} else {
			String h323Name = StringUtils.defaultIfEmpty(recentCall.h323Name, CAN_NOT_EXIST);
			String h323Extension = StringUtils.defaultIfEmpty(recentCall.h323Extension, CAN_NOT_EXIST);
			String ip = StringUtils.defaultIfEmpty(recentCall.ip, CAN_NOT_EXIST);

			// Same idea for H.323: the four values are tested against the name, extension and ip
			// columns, twelve arguments in all.
			whereClause = "h_323_name"
					+ " in(?,?,?,?) "
					+ " or "
					+ "h_323_extension"
					+ " in(?,?,?,?)"
					+ " or "
					+ "ip" + " in(?,?,?,?)";
			whereArgs = new String[] { displayName, h323Name, h323Extension,
					ip, displayName, h323Name, h323Extension, ip, displayName,
					h323Name, h323Extension, ip, };
		}

		// search the localcontact
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(
				RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, null, whereClause,
				whereArgs, null);

		// build return value
		try {
			// Only the first matching contact's name is returned, and the finally block closes the
			// cursor on that early return as well.
			while (cursor.moveToNext()) {
				int displayNameIndex = cursor
						.getColumnIndex("display_name");
				return cursor.getString(displayNameIndex);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Reached when no local contact matches.
		return null;
	}

}
