/*
 * Turns messages posted to a looper into room control commands, sent through the application's
 * call controller with one command per message code. For an outgoing call it also writes a
 * recent-call entry. That entry files the dialed address under a column chosen by its format. Its
 * display name comes from a stored room device with the same IP when one exists. Payloads differ
 * by code: outgoing call and DTMF carry a string in obj, volume carries its level in arg1, and the
 * rest carry nothing.
 */
package com.rallavex.cmad.mobile.android.room;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.rallavex.cmad.call.data.CallDirection;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.RoomControlCommand;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.provider.RecentCallProviderMetaData;
import com.rallavex.cmad.mobile.android.room.provider.RoomDevices;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.util.StringUtils;

public class RoomControlHandler extends Handler {

	/**
	 * Codes start at 1000; any other value falls through to the base Handler.
	 */
	static final int OUT_GOING_CALL_EVENT = 1000;
	static final int VOLUME_EVENT = 1001;
	static final int HANGUP_EVENT = 1002;
	static final int MUTE_EVENT = 1003;
	static final int UNMUTE_EVENT = 1004;
	static final int DTMF_EVENT = 1005;
	static final int ANSWER_INCOMING_EVENT = 1006;
	static final int REJECT_INCOMING_EVENT = 1007;

	/**
	 * Fetched once at construction and reused for every message.
	 */
	private CallControllerWrapper ccw = null;
	/**
	 * Projection that reads only the name column.
	 */
	private static final String[] NAME_ONLY = {"name"};

	public RoomControlHandler(Looper looper) {
		// Messages run on the given looper's thread, so the database reads and writes below run
		// there too.
		super(looper);
		ccw = CmadApplication.getInstance().getCallControllerWrapper();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case OUT_GOING_CALL_EVENT:
			// obj must be non-null; its string form is the dialed address.
			String dialAddress = msg.obj.toString();
			// The command is sent before the call record is written, so a failing database write
			// comes after the call request has gone out.
			ccw.sendRoomControl(RoomControlCommand.createOutgoingCall(dialAddress));

			CmadApplication app = CmadApplication.getInstance();
			saveCallRecord(app, dialAddress);
			break;

		case VOLUME_EVENT:
			ccw.sendRoomControl(RoomControlCommand.createVolume(msg.arg1));
			break;

		case HANGUP_EVENT:
			ccw.sendRoomControl(RoomControlCommand.HANGUP);
			break;

		case MUTE_EVENT:
			ccw.sendRoomControl(RoomControlCommand.MUTE_ON);
			break;

		case UNMUTE_EVENT:
			ccw.sendRoomControl(RoomControlCommand.MUTE_OFF);
			break;

		case DTMF_EVENT:
			ccw.sendRoomControl(RoomControlCommand.createDtmfCommand(msg.obj.toString()));
			break;

		case ANSWER_INCOMING_EVENT:
			ccw.sendRoomControl(RoomControlCommand.ANSWER_INCOMING_CALL);
			break;

		case REJECT_INCOMING_EVENT:
			ccw.sendRoomControl(RoomControlCommand.REJECT_INCOMING_CALL);
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}

	protected void saveCallRecord(Context ctx, String dialAddress) {
		ContentResolver cr = ctx.getContentResolver();
		String displayName = getDisplayName(dialAddress, cr);

		ContentValues values = new ContentValues();
		// The first passing test picks the column, in the order IPv4, SIP URI, E.164, H.323 alias,
		// H.323 URL. An address passing several tests lands only in the first one's column, and
		// anything matching none is stored as ip.
		if (StringUtils.isIpv4Address(dialAddress)) {
			values.put("ip", dialAddress);
		} else if (StringUtils.isSipUri(dialAddress)) {
			values.put("sip_url", dialAddress);
		} else if (StringUtils.isE164(dialAddress)) {
			values.put("h_323_extension", dialAddress);
		} else if (StringUtils.isH323Alias(dialAddress)) {
			values.put("h_323_name", dialAddress);
		} else if (StringUtils.isH323Url(dialAddress)) {
			values.put("h_323_url", dialAddress);
		} else {
			values.put("ip", dialAddress);
		}

		// With no stored device name, the raw address doubles as the display name.
		if (TextUtils.isEmpty(displayName)) {
			values.put("display_name", dialAddress);
		} else {
			values.put("display_name", displayName);
		}
		// Each outgoing call inserts a new row; earlier entries are never updated or merged.
		values.put("date", System.currentTimeMillis());
		values.put("call_direction", CallDirection.ROOM_OUT.toString());
		values.put("call_type", CallType.AUTO.toString());

		cr.insert(RecentCallProviderMetaData.RecentCallTableMetadata.CONTENT_URI, values);
	}

	protected String getDisplayName(String dialAddress, ContentResolver cr) {
		// Matches stored devices whose ip column equals the dialed address exactly.
		Cursor c = cr.query(RoomDevices.RoomDeviceTable.CONTENT_URI, NAME_ONLY , "ip=?", new String[] { dialAddress }, null);
		// With several matches the first returned row wins; no match yields null, which
		// saveCallRecord treats as having no name.
		String name = c.getColumnCount() > 0 && c.moveToFirst() ? c.getString(c.getColumnIndex("name")) : null;
		c.close();
		return name;
	}

}
