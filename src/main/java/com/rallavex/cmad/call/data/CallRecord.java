/*
 * Holds one call-history entry: the remote party's addresses, the call date, rate, type, direction
 * and status, plus start and end times. An entry is built either during a call from a remote
 * profile and the application's current Session, or later from a database Cursor row. Direction
 * and status are kept as label strings and wrapped in new objects on read. Duration comes from the
 * two timestamps set by setCallStartTime and setCallEndTime.
 */
package com.rallavex.cmad.call.data;

import android.database.Cursor;

import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.callstate.Direction;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.user.RemoteUserProfile;

import java.util.Date;

public class CallRecord {
	// time stamp the call
	public long startTime;
	/**
	 * Both times are epoch milliseconds and stay 0 until the matching setter runs.
	 */
	public long endTime;

	// remote party information
	public String displayName;
	public String ipAddress;
	public String h323Extension;
	public String h323Name;
	public String h323URL;
	public String sipURL;

	// call information
	public String date;
	public int callRate;
	public String callDirection;
	public CallType callType;
	public String callStatus;

	
	public void setCallStartTime(){
		this.startTime = System.currentTimeMillis();
	}
	
	public void setCallEndTime(){
		this.endTime = System.currentTimeMillis();
	}
	public CallRecord() {
	}

	/**
	 * A null profile leaves every field at its default; otherwise a current Session must exist.
	 * h323URL and callStatus are not filled here, and any direction other than INCOMING is stored
	 * as the outgoing label.
	 */
	public CallRecord(RemoteUserProfile remoteUser) {
		if (remoteUser != null) {
			this.displayName = remoteUser.mDisplayName;
			this.h323Name = remoteUser.mH323Alias;
			this.h323Extension = remoteUser.mE164Number;
			this.ipAddress = remoteUser.mIPAddress;
			this.sipURL = remoteUser.mSIPURL;

			Session session = BaseApplication.getInstance().getCurrentSession();
			this.date = session.getCallDate().toGMTString();
			this.callType = session.getCallType();
			this.callRate = session.getCallRate();
			this.callDirection = (session.getDirection() == Direction.INCOMING) ? CallDirection.IN
					.toString()
					: CallDirection.OUT.toString();
		}
	}

	/**
	 * Reads each column by name from the cursor's current row; a null or non-numeric call_rate
	 * makes parseInt throw, and an unrecognized call_type becomes AUTO.
	 */
	public CallRecord(Cursor cur) {
		displayName = getLogCursorValue(cur, "display_name");
		ipAddress = getLogCursorValue(cur, "ip");
		h323Extension = getLogCursorValue(cur,
				"h_323_extension");
		h323Name = getLogCursorValue(cur, "h_323_name");
		h323URL = getLogCursorValue(cur, "h_323_url");
		sipURL = getLogCursorValue(cur, "sip_url");

		date = getLogCursorValue(cur, "date");
		callRate = Integer.parseInt(getLogCursorValue(cur,
				"call_rate"));
		callDirection = getLogCursorValue(cur,
				"call_direction");

		String value = getLogCursorValue(cur, "call_type");
		callType = CallType.valueFromString(value);
		callStatus = getLogCursorValue(cur, "call_status");
	}

	public void setCallStatus(CallStatus callStatus) {
		this.callStatus = callStatus.toString();
	}

	/**
	 * Returns a new object on each call, so compare it with CallStatus constants by toString, not
	 * ==.
	 */
	public CallStatus getCallStatus() {
		return new CallStatus(callStatus);
	}
	
	public void setCallDirection(CallDirection callDirection) {
		if(callDirection == null){
			this.callDirection = "";
		}else {
			this.callDirection = callDirection.toString();
		}
	}
	
	public CallDirection getCallDirection() {
		return new CallDirection(callDirection);
	}

	/**
	 * An empty stored date gives null; other text, such as toGMTString output, is parsed.
	 */
	public Date getDate() {
		if ("".equals(date))
			return null;
		return new Date(date);
	}

	private String getLogCursorValue(Cursor c, String columnName) {
		int index = c.getColumnIndex(columnName);
		return c.getString(index);
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getH323Extension() {
		return h323Extension;
	}

	public String getH323Name() {
		return h323Name;
	}

	public String getH323URL() {
		return h323URL;
	}

	public String getSipURL() {
		return sipURL;
	}

	public int getCallRate() {
		return callRate;
	}

	public CallType getCallType() {
		return callType;
	}
	
	public String getName() {
		return displayName;
	}
	
	/**
	 * Clamps to 0 when endTime is not after startTime, e.g. when setCallEndTime never ran and
	 * endTime is still 0.
	 */
	public long getDuration(){
		long duration = 0;
		duration = endTime - startTime;
		if(duration <= 0){
			duration = 0;
		}
		return duration;
	}
	
	/**
	 * A positive duration becomes HH:MM:SS, e.g. 3,723,000 ms gives 1 h with 123,000 ms left, then
	 * 2 min and 3 s, so "01:02:03"; zero gives the shorter "00:00".
	 */
	public String getDurationString(){
		long duration = 0;
		duration = getDuration();
		String durationStr = "00:00";
		if(duration > 0){
			durationStr = String.format("%02d:%02d:%02d", duration/(3600*1000), (duration % (3600*1000))/(60*1000), ((duration % (3600*1000)) % (60*1000))/1000);
		}
		return durationStr;
	}

}
