/*
 * Holds the far end of a call in one shared RemoteUserProfile. Callers fill it from a
 * TerminalInfo, another profile, a phone number looked up in the device contacts, or a dial
 * request, then read it back as a dial string. instance() creates the single manager on first use.
 * Three of the setters write into the existing profile, so fields they skip keep earlier values,
 * while setRemoteUserByDialNumber replaces the profile. getRemoteDialString returns the first
 * non-empty address in a fixed priority.
 */
package com.rallavex.cmad.mobile.android.user;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.TerminalInfo;
import com.rallavex.cmad.mobile.android.activity.LocalContact;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.mobile.android.util.StringUtils;

import java.util.logging.Logger;

public class RemoteUserManager {
	private static final Logger LOGGER = Logger
	.getLogger(RemoteUserManager.class.getName());
	public static RemoteUserManager mInstance = null;

	public RemoteUserProfile mRemoteUser = new RemoteUserProfile();

	public static RemoteUserManager instance() {
		if (null == mInstance) {
			mInstance = new RemoteUserManager();
		}

		return mInstance;
	}

	/**
	 * For H.323, the user name is the first non-null of alias, E.164 number and IP address. For
	 * SIP, it is the SIP address, then the IP address. If none is set, or the type is neither,
	 * mUserName keeps its previous value. Domain becomes null.
	 */
	public void setRemoteUserByTerminalInfo(TerminalInfo callTerminal) {
		mRemoteUser.mDisplayName = callTerminal.getDisplayName();
		mRemoteUser.mDomain = null;
		if (callTerminal.getCallType() == CallType.H323) {
			if (callTerminal.getH323Alias() != null) {
				mRemoteUser.mUserName = callTerminal.getH323Alias();
			} else if (callTerminal.getE164Number() != null) {
				mRemoteUser.mUserName = callTerminal.getE164Number();
			} else if (callTerminal.getIpAddress() != null) {
				mRemoteUser.mUserName = callTerminal.getIpAddress();
			}
		} else if (callTerminal.getCallType() == CallType.SIP) {
			if (callTerminal.getSipAddress() != null) {
				mRemoteUser.mUserName = callTerminal.getSipAddress();
			} else if (callTerminal.getIpAddress() != null) {
				mRemoteUser.mUserName = callTerminal.getIpAddress();
			}
		}
		mRemoteUser.mE164Number = callTerminal.getE164Number();
		mRemoteUser.mH323Alias = callTerminal.getH323Alias();
		mRemoteUser.mH323URL = "";
		mRemoteUser.mIPAddress = callTerminal.getIpAddress();
		mRemoteUser.mSIPURL = callTerminal.getSipAddress();

	}

	/**
	 * Copies field by field into the held profile, so the argument object itself is not kept.
	 */
	public void setRemoteUser(RemoteUserProfile remoteUser) {
		mRemoteUser.mDisplayName = remoteUser.mDisplayName;
		mRemoteUser.mDomain = remoteUser.mDomain;
		mRemoteUser.mUserName = remoteUser.mUserName;
		mRemoteUser.mH323Alias= remoteUser.mH323Alias;
		mRemoteUser.mH323URL = remoteUser.mH323URL;
		mRemoteUser.mE164Number = remoteUser.mE164Number;
		mRemoteUser.mIPAddress = remoteUser.mIPAddress;
		mRemoteUser.mSIPURL = remoteUser.mSIPURL;
	}

	/**
	 * If a contact matches the number and has a Note row, the note text becomes the user name;
	 * otherwise the number does. Only the first contact and first note are read. The display name
	 * is always the number, and other address fields keep earlier values.
	 */
	public void setRemoteUserByPhonenumber(Context context, String phonenmber) {

		final Uri contactRef = Uri.withAppendedPath(
				PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phonenmber));
		String[] ContactsLookupKey = new String[] {
				PhoneLookup.LOOKUP_KEY,
				PhoneLookup.PHOTO_ID,
		};

		// the contact's note holds the dial address
		String ip = null;
		Cursor c = context.getContentResolver().query(contactRef,
				ContactsLookupKey, null, null, null);
		if (c != null) {
			if (c.moveToNext()) {
				// Column 0 is LOOKUP_KEY, the first projection entry.
				String lkey = c.getString(0);
				Cursor ipC = context.getContentResolver().query(
						Data.CONTENT_URI,
						new String[] { Data.DATA1 },
						Data.LOOKUP_KEY + " = ?" + " AND " + Data.MIMETYPE
								+ "= ?",
						new String[] { lkey, Note.CONTENT_ITEM_TYPE }, null);

				if (ipC != null) {
					if (ipC.moveToNext()) {
						ip = ipC.getString(0);
					}
					ipC.close();
				}
			}
			c.close();
		}

		if (ip != null) {
			mRemoteUser.mUserName = ip;
			LOGGER.severe("ip: " + ip);
		} else {
			mRemoteUser.mUserName = phonenmber;
		}

		mRemoteUser.mDisplayName = phonenmber;
	}

	/**
	 * Starts from a fresh profile, so addresses from an earlier call reset to "". SIP dial strings
	 * go to mSIPURL. Otherwise LocalContact.isH323Extension chooses between E.164 number and H.323
	 * alias.
	 */
	public void setRemoteUserByDialNumber(NewCallInfo callInfo) {
		mRemoteUser = new RemoteUserProfile();

		String dialNumber = callInfo.getDialNumber();
		String callName = !StringUtils.isEmpty(callInfo.getDisplayName()) ? callInfo
				.getDisplayName() : dialNumber;

		mRemoteUser.mDisplayName = callName;

		mRemoteUser.mUserName = dialNumber;

		if (CallType.SIP == callInfo.getCallType()) {
			mRemoteUser.mSIPURL = dialNumber;
		} else {
			if (LocalContact.isH323Extension(dialNumber)) {
				mRemoteUser.mE164Number = dialNumber;
			} else {
				mRemoteUser.mH323Alias = dialNumber;
			}
		}
	}

	/**
	 * Priority is IP address, SIP URL, H.323 URL, E.164 number, then H.323 alias; it returns null
	 * when all are empty. After a SIP dial of "1234", only mSIPURL is set, so "1234" is returned.
	 */
	public String getRemoteDialString() {
		RemoteUserProfile user = mRemoteUser;

		if (!TextUtils.isEmpty(user.mIPAddress)) {
			return user.mIPAddress;
		} else if (!TextUtils.isEmpty(user.mSIPURL)) {
			return user.mSIPURL;
		} else if (!TextUtils.isEmpty(user.mH323URL)) {
			return user.mH323URL;
		} else if (!TextUtils.isEmpty(user.mE164Number)) {
			return user.mE164Number;
		} else if (!TextUtils.isEmpty(user.mH323Alias)) {
			return user.mH323Alias;
		}

		return null;
	}
}
