/*
 * Shows the recent-call log as a list and places calls from it. init builds a SimpleCursorAdapter
 * over CallRecordManager's recent-calls cursor, and each row gets a formatted time, an icon for
 * its direction and status, and an add-to-contact button. configListener attaches that adapter to
 * the activity's recentCall list. A tap runs a fresh query, copies the tapped row's columns into
 * the instance fields through loadSelectedItemData, and then either broadcasts a video-call intent
 * through makeCall or, when callLisenter is non-null, hands fillCallInfo's result to that
 * listener. The options menu deletes every recent-call row after the user confirms.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.rallavex.cmad.call.data.CallDirection;
import com.rallavex.cmad.call.data.CallRecord;
import com.rallavex.cmad.call.data.CallStatus;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.config.data.RegState;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.activity.LocalContact;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.calllog.CallRecordManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.GateKeeperStatus;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData;
import com.rallavex.cmad.mobile.android.provider.RecentCallProviderMetaData;
import com.rallavex.cmad.mobile.android.room.OnClickCallLisenter;
import com.rallavex.cmad.mobile.android.util.StringUtils;
import com.rallavex.cmad.mobile.android.util.Utils;
import com.rallavex.cmad.mobile.base.R;

import java.text.SimpleDateFormat;

public class CalllogFrag extends FragBase{
	/**
	 * The time comes before the date, with two spaces between them: 9:05 in the evening prints as
	 * "21:05", two spaces, then year/month/day.
	 */
	private static final String PATTERN = "HH:mm  yyyy/MM/dd";
	/**
	 * All rows of the adapter share this formatter, and it receives the row's "date" column read
	 * as epoch milliseconds.
	 */
	static SimpleDateFormat FORMATTER = new SimpleDateFormat(PATTERN);
	private static final String TAG = CalllogFrag.class.getSimpleName();
	/**
	 * Sent as the "rallavex.videocall.calltype" extra by makeCall; it is chosen by whether callType
	 * is SIP.
	 */
	String H323 = "rallavex.videocall.calltype.h323";
	/**
	 * Sent instead of H323 only when callType equals the string of CallType.SIP.
	 */
	String sip = "rallavex.videocall.calltype.sip";
	CallRecordManager crm = null;

	/**
	 * Created in init and attached to the list in configListener. Its cursor is released in
	 * onDestroyView.
	 */
	private ListAdapter adapter;
	/**
	 * These fields hold the last tapped row. They are filled by loadSelectedItemData and read by
	 * fillCallInfo and makeCall, which throw if callType or direction is still null.
	 */
	String callType; // h323
	String displayName;

	String direction; // contant about the call direction
	String sipURL;// sip URL
	String h323Exten; // h323extension
	String h323Name; // h323name
	String ipAddr; // ip address

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.calllog_layout, container, false);
	}

	/**
	 * init must run before configListener, because configListener passes the adapter field to the
	 * ListView; in the reverse order the list would get a null adapter.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		configListener(getActivity());
	}

	/**
	 * from and to bind the display_name column to the call_log_number view; getView later replaces
	 * that text when a local contact name is present.
	 */
	private void init() {
		String[] from = { "display_name" };
		int[] to = { R.id.call_log_number };
		adapter = new SimpleCursorAdapter(CmadApplication.getInstance(),
				R.layout.call_log_item,
				CallRecordManager.getInstance().getRecentCalls(), from, to) {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// On a cursor adapter, getItem returns the shared cursor already moved to this
				// position, so the CallRecord and the column reads below all see the same row.
				Cursor cursor = (Cursor) getItem(position);
				CallRecord record = new CallRecord(cursor);

				// set call direction
				String callDirection = record.getCallDirection().toString();
				String callStatus = record.getCallStatus().toString();
				// set call time
				String millisenc = getValue(cursor, "date");
				// Long.valueOf turns the stored string into milliseconds; a null or non-numeric
				// "date" value throws NumberFormatException and aborts the row.
				String callTime = FORMATTER
						.format(Long.valueOf(millisenc));
				TextView timeTv = (TextView) view
						.findViewById(R.id.call_log_time);
				timeTv.setText(callTime);
				// -1 means no icon matched, so the icon view is cleared.
				int direction = -1;
				// The icon is chosen as follows: IN plus CONNECTED gives income, IN plus FAILED
				// gives income_missed, OUT plus CONNECTED gives dialed_call_normal, OUT plus
				// FAILED gives call_to_no_response, and ROOM_OUT gives rc_callout_success whatever
				// its status. For example, an OUT call with any other status keeps -1.
				if (callDirection.equals(CallDirection.IN.toString())) {
					if (callStatus.equals(CallStatus.CONNECTED.toString())) {
						direction = R.drawable.income;
					} else if (callStatus
							.equals(CallStatus.FAILED.toString())) {
						direction = R.drawable.income_missed;
					}
				} else if (callDirection.equals(CallDirection.OUT.toString())) {
					if (callStatus.equals(CallStatus.CONNECTED.toString())) {
						direction = R.drawable.dialed_call_normal;

					} else if (callStatus.equals(CallStatus.FAILED.toString())) {
						direction = R.drawable.call_to_no_response;
					}
				}

				else if (callDirection.equals(CallDirection.ROOM_OUT
						.toString())) {
					direction = R.drawable.rc_callout_success;
				}
				ImageView callIcon = (ImageView) view
						.findViewById(R.id.call_log_callicon);
				// Row views are recycled through convertView, so the icon must be cleared
				// explicitly; otherwise a row with no match would show the icon of the row that
				// last used the view.
				if (direction != -1) {
					callIcon.setImageResource(direction);
				} else {
					callIcon.setImageDrawable(null);
				}

				// Set name.
				final String localContactDisplayName = cursor
						.getString(Integer.MAX_VALUE);
				TextView displayNameView = (TextView) view
						.findViewById(R.id.call_log_number);
				if (!TextUtils.isEmpty(localContactDisplayName)) {
					displayNameView.setText(localContactDisplayName); // that is
																		// already
																		// saved
				}
				ImageButton add2contact = (ImageButton) view
						.findViewById(R.id.add_to_contact);
				// set add to contact only for managed mode and the
				// contact does not exists in local contact list
				if (ApplicationMode.Managed == ApplicationModeManager
						.getInstance().getCurrentAppStatus()) {
					boolean saved = false;
					add2contact.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(localContactDisplayName)) {
						saved = recentCallSaved(localContactDisplayName);
					} else {
						saved = recentCallSaved(record.getDisplayName());
					}
					if(!saved){
						saved = LocalContact.isIpv4Address(displayNameView.getText().toString());
					}
					if (saved) {
						add2contact.setVisibility(View.INVISIBLE);
						add2contact.setEnabled(false);
					} else {
						add2contact.setVisibility(View.VISIBLE);
						add2contact.setEnabled(true);
					}

				} else {
					add2contact.setVisibility(View.INVISIBLE);
				}

				// The listener is set again on every bind so that a recycled button saves the row
				// it now shows, not the position it was first bound to.
				add2contact.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						saveCallLog2Contact(position);
					}
				});
				return view;
			}

		};

	}

	/**
	 * The activity's layout must contain a ListView with id recentCall.
	 */
	public void configListener(final Activity activity) {

		ListView recentCall = (ListView) activity.findViewById(R.id.recentCall);
		recentCall.setAdapter(adapter);

		recentCall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A new cursor is queried instead of the adapter's. The row is copied into fields
				// before the cursor is closed in finally, so those fields stay usable afterwards.
				CallRecordManager crm = CallRecordManager.getInstance();
				Cursor cur = crm.getRecentCalls();
				try {
					loadSelectedItemData(cur, position);
				} finally {
					if (cur != null) {
						cur.close();
					}
				}
				if (callLisenter == null) {
					makeCall();
				} else {
					OnClickCallLisenter.CallInfo info = fillCallInfo();
					callLisenter.onClickCall(info);
				}
			}

		});

	}

	/**
	 * Picks the dial address the way makeCall does, but without checking the network or the
	 * gatekeeper. For OUT and ROOM_OUT the order is a non-empty sipURL (SIP only), then h323Exten,
	 * then h323Name, then displayName; an OUT H.323 row with an empty extension and the name
	 * "Room1" yields "Room1". For IN, SIP takes sipURL even when it is empty, and H.323 tries
	 * extension, name, then ipAddr.
	 */
	protected OnClickCallLisenter.CallInfo fillCallInfo() {
		OnClickCallLisenter.CallInfo info = new OnClickCallLisenter.CallInfo();

		boolean isSip = callType.equals(CallType.SIP.toString());

		// fill call type
		info.setType(callType);

		// fill address
		String dialNumber = displayName;

		if (direction.equals(CallDirection.OUT.toString())
				|| direction.equals(CallDirection.ROOM_OUT.toString())) {
			if (isSip && !StringUtils.isEmpty(sipURL)) {
				dialNumber = sipURL;
			} else if (!StringUtils.isEmpty(h323Exten)) {
				dialNumber = h323Exten;
			} else if (!StringUtils.isEmpty(h323Name)) {
				dialNumber = h323Name;
			}
		} else if (direction.equals(CallDirection.IN.toString())) {

			if (callType.equals(CallType.SIP.toString())) {
				dialNumber = sipURL;
			} else if (callType.equals(CallType.H323.toString())) {
				if (h323Exten != null && !h323Exten.isEmpty()) {
					dialNumber = h323Exten;
				} else if (h323Name != null && !h323Name.isEmpty()) {
					dialNumber = h323Name;
				} else if (ipAddr != null && !ipAddr.isEmpty()) {
					dialNumber = ipAddr;
				} else {
					// When nothing matches, dialNumber keeps displayName and the CallInfo is still
					// returned.
					Log.e(TAG, "No valid dial number");
				}
			} else {
				Log.e(TAG, "Wrong call type");
			}
		} else {
			Log.e(TAG, "Wrong call direction");
		}
		info.setAddres(dialNumber);
		return info;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called and the delete menu does not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onDestroyView() {
		// changeCursor(null) closes the adapter's current cursor before the view goes away.
		if (adapter instanceof SimpleCursorAdapter) {
			((SimpleCursorAdapter) adapter).changeCursor(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.delete_calllog_menu, menu);
	}

	/**
	 * remove_all_call_log returns true as soon as the dialog is shown, before the user answers.
	 * Any other item is passed to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.remove_all_call_log:
			AlertDialog dialog = new AlertDialog.Builder(getActivity())
	        .setMessage(R.string.RPM_OPTIONS_DELETE_CALLLOG)
	        .setPositiveButton(com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES, new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface dialog,
	                    int which) {
	            	// Null selection and arguments make this delete every row of the recent-call
	            	// table.
	            	getActivity().getContentResolver().delete(
	    					RecentCallProviderMetaData.RecentCallTableMetadata.CONTENT_URI, null, null);
	            }
	        })
	        .setNegativeButton(R.string.NO, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                // Nothing to do here.
	            }
	        }).create();
	        dialog.show();
	        return true;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	
	/**
	 * Two checks come first: an active network (networkNotConnected) and MessageCenter's IP state,
	 * and each one only alerts and returns. callTypeValidation must then accept the type. The
	 * intent carries the call rate, display name and call type, and gets a dial number chosen in
	 * the same order as fillCallInfo. For IN H.323 calls, the extension and the name are used only
	 * while the gatekeeper reports REGISTERED; otherwise ipAddr is dialed, so a registered-only
	 * extension with an IP present still dials the IP.
	 */
	private void makeCall() {
		// if there is no network, cannot call
		if (networkNotConnected()) {
			return;
		}
		// fill call record to launch vc app.
		Intent intent = new Intent("com.rallavex.cmad.mobile.android.intent.VIDEO_CALL");

		if (!MessageCenter.getInstance().isIPAvailable()) {
			alert(getResources().getString(
					com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK));
		} else {
			// validate the call type
			if (callTypeValidation(CallType.valueFromString(callType))) {
				int callRate = SettingUtil.getCallingRate();
				intent.putExtra("rallavex.videocall.callrate", callRate);
				intent.putExtra("rallavex.videocall.displayname", displayName);
				boolean isSip = callType.equals(CallType.SIP.toString());
				intent.putExtra("rallavex.videocall.calltype", isSip ? sip : H323);
				if (direction.equals(CallDirection.OUT.toString())
						|| direction.equals(CallDirection.ROOM_OUT.toString())) {
					String dialNumber = displayName;
					if (isSip && !StringUtils.isEmpty(sipURL)) {
						dialNumber = sipURL;
					} else if (!StringUtils.isEmpty(h323Exten)) {
						dialNumber = h323Exten;
					} else if (!StringUtils.isEmpty(h323Name)) {
						dialNumber = h323Name;
					}
					intent.putExtra("rallavex.videocall.dialnumber", dialNumber);
					getActivity().sendBroadcast(intent);
				} else if (direction.equals(CallDirection.IN.toString())) {

					if (callType.equals(CallType.SIP.toString())) {
						intent.putExtra("rallavex.videocall.dialnumber", sipURL);
						getActivity().sendBroadcast(intent);
					} else if (callType.equals(CallType.H323.toString())) {
						if (h323Exten != null && h323Exten.length() != 0 && GateKeeperStatus.getInstance().getH323RegState().toString().equals(RegState.REGISTERED.toString())) {
							intent.putExtra("rallavex.videocall.dialnumber",
									h323Exten);
							getActivity().sendBroadcast(intent);
						} else if (h323Name != null  && h323Name.length() != 0 && GateKeeperStatus.getInstance().getH323RegState().toString().equals(RegState.REGISTERED.toString())) {
							intent.putExtra("rallavex.videocall.dialnumber",
									h323Name);
							getActivity().sendBroadcast(intent);
						} else if (ipAddr != null && ipAddr.length() != 0) {
							intent.putExtra("rallavex.videocall.dialnumber",
									ipAddr);
							getActivity().sendBroadcast(intent);
						} else {
							// No broadcast is sent on any of the log-only branches.
							Log.e(TAG, "No valid dial number");
						}
					} else {
						Log.e(TAG, "Wrong call type");
					}
				} else {
					Log.e(TAG, "Wrong call direction");
				}
			}
		}

	}

	/**
	 * The column must be in the cursor's projection, because getColumnIndex returns -1 for a
	 * missing name.
	 */
	private String getValue(Cursor c, String columnName) {
		int columnIndex = c.getColumnIndex(columnName);
		return c.getString(columnIndex);
	}

	/**
	 * The result of moveToPosition is not checked. The tapped position selects the right row only
	 * if the fresh query returns rows in the same order as the adapter's cursor.
	 */
	private void loadSelectedItemData(Cursor cur, int position) {
		cur.moveToPosition(position);

		callType = getValue(cur, "call_type");
		displayName = getValue(cur, "display_name");

		direction = getValue(cur,
				"call_direction");// contant about
									// the call
									// direction
		sipURL = getValue(cur, "sip_url");// sip URL
		h323Exten = getValue(cur, "h_323_extension"); // h323extension
		h323Name = getValue(cur, "h_323_name"); // h323name
		ipAddr = getValue(cur, "ip"); // ip address

	}
	
	/**
	 * Only a null active network counts as not connected; in that case the user is alerted and
	 * true is returned.
	 */
	private boolean networkNotConnected() {
		ConnectivityManager mgr = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if (info == null) {
			Utils.alert(
					getActivity(),
					getResources()
							.getString(
									com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK));
			return true;
		}
		return false;
	}
	
	/**
	 * Selects the tab at index 2 and hands the contact over through the static
	 * LOCAL_CONTACT_FROM_CALL_LOG field rather than through fragment arguments.
	 */
	private void saveCallLog2Contact(int position) {
		LocalContact localContact = toLocalContact(position);

		ActionBar bar = getActivity().getActionBar();
		bar.selectTab(bar.getTabAt(2));
		LocalContactListFrag.LOCAL_CONTACT_FROM_CALL_LOG = localContact;
	}
	
	/**
	 * The LocalContact is built from the CallRecord before the fresh cursor is closed in finally;
	 * position is read against that new query.
	 */
	private LocalContact toLocalContact(int position) {
		CallRecordManager crm = CallRecordManager.getInstance();
		Cursor recentCallCur = crm.getRecentCalls();
		LocalContact contactFromCallLog ;
		try {
			recentCallCur.moveToPosition(position);
	 		CallRecord record = new CallRecord(recentCallCur);
	 		contactFromCallLog = new LocalContact(record);
		} finally {
			if (recentCallCur != null) {
				recentCallCur.close();
			}
		}
		return contactFromCallLog;
	}

	/**
	 * Rates below 1024 print as given, so 512 gives "512Kbps"; exactly 1024 gives "1Mbps"; any
	 * larger rate, such as 2048, gives "1.9Mbps".
	 */
	public static String callRateInt2String(int rate) {
		String callRateStringValue;
		if (rate < 1024) {

			callRateStringValue = rate + "Kbps";
		} else if (rate == 1024) {
			callRateStringValue = "1Mbps";
		} else {
			callRateStringValue = "1.9Mbps";
		}
		return callRateStringValue;
	}
	
	/**
	 * Scans every local contact's display_name with a case-sensitive equals and stops at the first
	 * match. name must be non-null, since equals is called on it.
	 */
	private boolean recentCallSaved(String name) {
		ContentResolver contentResolver = getActivity().getContentResolver();
		String[] nameColumn = { "display_name" };
		Cursor cur = contentResolver.query(
				RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, nameColumn, null,
				null, null);
		try {
			while (cur.moveToNext()) {
				if (name.equals(getValue(cur,
						"display_name"))) {
					return true;
				}
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return false;
	}

}
