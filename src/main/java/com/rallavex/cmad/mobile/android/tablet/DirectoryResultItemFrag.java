/*
 * Shows one directory search result: the person's name, title, phone, email and location, and a
 * list of their devices, each row tipped with the address it would be dialed by. Data arrives
 * through setDirectoryResult and populate draws it, either at once or, if the fragment is not
 * attached yet, later in onCreateView. Tapping a device opens a dialog whose first row saves the
 * contact to the local contacts provider and whose other rows place a SIP or H.323 call. A call
 * goes to the listener set with setCallLisenter when there is one, otherwise out as a broadcast
 * intent.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.activity.LocalContact;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData;
import com.rallavex.cmad.mobile.android.room.OnClickCallLisenter;
import com.rallavex.cmad.mobile.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class DirectoryResultItemFrag extends Fragment {

	private static final Logger	LOGGER	= Logger.getLogger(DirectoryResultItemFrag.class.getName());
	private View				myView;
	/**
	 * Contact map from the directory; its "devices" key holds a list of per-device string maps.
	 */
	private Map<String, Object>	data;
	/**
	 * When set, call requests are handed to it instead of being broadcast.
	 */
	private OnClickCallLisenter callLisenter;

	/**
	 * A null map is ignored, so earlier data stays. If the fragment is not attached, drawing waits
	 * for onCreateView, which populates whenever data is already set.
	 */
	public void setDirectoryResult(Map<String, Object> data) {
		if (data != null) {
			this.data = data;
			if(isAdded()){
				populate();
			}
		}
	}
	
	private TextView getTextView(View v, int id){
		return (TextView) v.findViewById(id);
	}
	
	private ListView getListView() {
        return (ListView)myView.findViewById(R.id.search_directory_result_devices);
    }

	/**
	 * Copies fields keyed by the directory's names into a LocalContact; a missing key leaves that
	 * field null.
	 */
	private LocalContact convert(Map<String, Object> data) {
		LocalContact c = new LocalContact();
		c.displayName = (String) data.get("userName");
		c.title = (String) data.get("title");
		c.phone = (String) data.get("phoneNum");
		c.email = (String) data.get("email");
		c.location = (String) data.get("location");
		c.deviceName = (String) data.get("deviceName");
		c.ipAddress = (String) data.get("ipAddr");
		c.h323Extension = (String) data.get("extension");
		c.h323Name = (String) data.get("h323Alias");
		c.h323Url = (String) data.get("h323URL");
		c.sipUrl = (String) data.get("sipURL");
		c.commonUniqueId = (String) data.get("commonUniqueId");
		return c;
	}

	/**
	 * Needs myView inflated and data set. Each call binds a fresh adapter and click listener.
	 */
	private void populate() {
		String displayName = (String) data.get("userName");
		getTextView(myView, R.id.add_contact_display_name).setText(displayName);
		
		String title = (String) data.get("title");
		getTextView(myView, R.id.add_contact_title).setText(title);
		
		String phone = (String) data.get("phoneNum");
		getTextView(myView, R.id.add_contact_phone).setText(phone);
		
		String email = (String) data.get("email");
		getTextView(myView, R.id.add_contact_email).setText(email);

		String location = (String) data.get("location");
		getTextView(myView, R.id.add_contact_location).setText(location);

		// The SimpleAdapter shows each device entry's "deviceName" value in the row layout.
		final List<HashMap<String, String>> devices = (List<HashMap<String, String>>) data.get("devices");
        ListAdapter adapter = new SimpleAdapter(getActivity(), devices,
        		R.layout.directory_contact_item_devices, new String[] { "deviceName" },
        		new int[] { R.id.directory_result_device_name }) {
        	@Override
        	public View getView(int position, View convertView, ViewGroup parent) {
        		View v = super.getView(position, convertView, parent);
        		 // Device fields are copied first and the contact map is laid over them, so a
        		 // contact-level key with the same name replaces the device's value in this merged
        		 // map.
        		 HashMap<String, Object> device = new HashMap<String, Object>(devices.get(position));
        	     device.putAll(data);
        	     TextView tip = (TextView) v.findViewById(R.id.tip);
        	     // An H.323 address wins the row tip; the SIP URL shows only when all three H.323
        	     // keys are empty, and with neither the tip is blank.
        	     if(!TextUtils.isEmpty(getH323CallInfo(device))){
        	    	 tip.setText(getH323CallInfo(device));
        	     }else{
        	    	 tip.setText(getSipCallInfo(device));
        	     }
        		return v;
        	}
        };
        getListView().setAdapter(adapter);
        
        initOperationButtons();
	}

	/**
	 * Returns the _id of the first local contact whose common_unique_id matches, or -1 when the id
	 * is null or nothing matches. The finally block closes the cursor on the early return as well.
	 */
	private long getContactByCommonUniqueId(String commonUniqueId) {
		long result = -1;
		if (commonUniqueId != null) {
			Cursor cursor = null;
			try {
				ContentResolver contentResolver = getActivity().getContentResolver();
				cursor = contentResolver.query(RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI,
						null, "common_unique_id=?", new String[]{commonUniqueId}, null);
				if(cursor.moveToNext()){
					int idIndex = cursor.getColumnIndex("_id");
					return cursor.getLong(idIndex);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return result;
	}

	/**
	 * The returned Uri ends in the row id after an update, is whatever the provider returns on
	 * insert, and ends in -1 when any Throwable was caught.
	 */
	private Uri insertContact(Map<String, Object> device) {
		LocalContact c = convert(device);
		ContentValues contactValue = new ContentValues();
		contactValue.put("display_name", c.displayName);
		contactValue.put("title", c.title);
		contactValue.put("phone", c.phone);
		contactValue.put("email", c.email);
		contactValue.put("location", c.location);
		contactValue.put("device_name", c.deviceName);
		contactValue.put("common_unique_id", c.commonUniqueId);
		contactValue.put("ip", c.ipAddress);

		contactValue.put("h_323_extension", c.h323Extension);
		contactValue.put("h_323_name", c.h323Name);
		contactValue.put("h_323_url", c.h323Url);
		contactValue.put("sip_url", c.sipUrl);
		Uri uri = ContentUris.withAppendedId(RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, -1);
		ContentResolver contentResolver = getActivity().getContentResolver();
		try {
			long id = getContactByCommonUniqueId(c.commonUniqueId);

			// an existing contact with the same unique id is updated instead of duplicated
			boolean needUpdate = (id > 0);
			// Example: the lookup returns 7, so the row at the table Uri plus /7 is updated in
			// place and that Uri returned; a lookup of -1 takes the insert path.
			if (needUpdate) {
				uri = ContentUris.withAppendedId(RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, id);
				contentResolver.update(uri, contactValue, null, null);
			} else {
				uri = contentResolver.insert(RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI,
						contactValue);
			}
		} catch (Throwable t) {
			LOGGER.severe("When inserting local contact encounters " + t);
			uri = ContentUris.withAppendedId(RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, -1);
		}
		return uri;
	}
	
	/**
	 * SIP is offered only when sipURL is non-empty and SIP is enabled in settings.
	 */
	private boolean canCallSip(Map<String, Object> device){
		boolean hasSipInfo = !TextUtils.isEmpty(getSipCallInfo(device));
		boolean enableSIP = SettingUtil.isEnalbeSIP();
		return hasSipInfo&&enableSIP;
	}
	
	/**
	 * H.323 is offered only when extension, h323URL or h323Alias is non-empty and the gatekeeper
	 * setting is on.
	 */
	private boolean canCallH323(Map<String, Object> device ){
		boolean hasH323CallInfo = !TextUtils.isEmpty(getH323CallInfo(device));
		boolean enableH323 = SettingUtil.isSpecifyGatekeeper();
		return hasH323CallInfo&&enableH323;
	}
	
	/**
	 * Takes the first non-empty of extension, h323URL, h323Alias; e.g. an empty extension and an
	 * h323URL of "a" gives "a". All empty gives "", never null.
	 */
	private String getH323CallInfo(Map<String, Object> device){
		return !TextUtils.isEmpty((String)device.get("extension"))?(String)device.get("extension"):
			(!TextUtils.isEmpty((String)device.get("h323URL")))?(String)device.get("h323URL"):
				(!TextUtils.isEmpty((String)device.get("h323Alias")))?(String)device.get("h323Alias"):"";
	}
	
	private String getSipCallInfo(Map<String, Object> device){
		return !TextUtils.isEmpty((String)device.get("sipURL"))?(String)device.get("sipURL"):"";
	}
	
	/**
	 * Sends the number, a call-type string and the configured call rate; whatever receives this
	 * action places the call.
	 */
	private void call(String callType, String dialNumber){
		Intent intent = new Intent("com.rallavex.cmad.mobile.android.intent.VIDEO_CALL");
		intent.putExtra("rallavex.videocall.dialnumber", dialNumber);
		intent.putExtra("rallavex.videocall.calltype", callType);
		intent.putExtra("rallavex.videocall.callrate", SettingUtil.getCallingRate());
		getActivity().sendBroadcast(intent);
	}
	
	private void initOperationButtons() {
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final List<HashMap<String, String>> devices = (List<HashMap<String, String>>) data.get("devices");
				// Holds only the device's own fields, so the capability checks below do not see
				// contact-level keys.
				HashMap<String, Object> device = new HashMap<String, Object>(devices.get(position));
				
				final int layoutWidth = 360;
				final int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
				// Rows are added in a fixed order: Add is always index 0, then SIP if allowed,
				// then H.323 if allowed, so a click index depends on which checks passed.
				List<HashMap<String, Object>> operations = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> addOperation = new HashMap<String, Object>();
				addOperation.put("operationName", getActivity().getResources().getString(R.string.DIR_ADD_TO_CONTACTS));
				addOperation.put("operationIcon", android.R.drawable.ic_menu_add);
				operations.add(addOperation);

				if (canCallSip(device)) {
					HashMap<String, Object> sipCallOperation = new HashMap<String, Object>();
					sipCallOperation.put("operationName",
							getActivity().getResources().getString(R.string.PLACECALL_SIP));
					sipCallOperation.put("operationIcon", android.R.drawable.ic_menu_call);
					operations.add(sipCallOperation);
				}

				if (canCallH323(device)) {
					HashMap<String, Object> h323CallOperation = new HashMap<String, Object>();
					h323CallOperation.put("operationName",
							getActivity().getResources().getString(R.string.PLACECALL_H323));
					h323CallOperation.put("operationIcon", android.R.drawable.ic_menu_call);
					operations.add(h323CallOperation);
				}
				final AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
				b.setTitle("");
				ListAdapter adapter = new OperationAdapter(getActivity(), operations,
						R.layout.directory_result_operation, new String[] { "operationName" },
						new int[] { R.id.operation_name }, "operationIcon", R.id.operation_icon);
				final HashMap<String, Object> device1 = device;
				b.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is always Add; the contact map is merged in only here so
						// insertContact gets name, email and the rest.
						if (which == 0) {
							device1.putAll(data);
							Uri saved = insertContact(device1);
							// Toast only when the Uri is non-null and does not end in -1.
							if (saved != null && ContentUris.parseId(saved) != -1) {
								ok();
							}
						} else if (which == 1) {
							// Index 1 is SIP when SIP was offered, otherwise H.323 (the only row
							// added after Add), so canCallSip is checked again to tell the two
							// apart.
							if(!MessageCenter.getInstance().isIPAvailable()){
								String string = getResources().getString(com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK);
								alert(string);
							}else{
								if (canCallSip(device1)) {
									if (callLisenter == null) {
										call("rallavex.videocall.calltype.sip", getSipCallInfo(device1));
									} else {
										OnClickCallLisenter.CallInfo info = new OnClickCallLisenter.CallInfo();
										info.setType(CallType.SIP.toString());
										info.setAddres(getSipCallInfo(device1));
										callLisenter.onClickCall(info);
									}
								} else {
									if (callLisenter == null) {
										call("rallavex.videocall.calltype.h323", getH323CallInfo(device1));
									} else {
										OnClickCallLisenter.CallInfo info = new OnClickCallLisenter.CallInfo();
										info.setType(CallType.H323.toString());
										info.setAddres(getH323CallInfo(device1));
										callLisenter.onClickCall(info);
									}
								}
							}
							
						} else if (which == 2) {
							// Index 2 exists only when both SIP and H.323 rows were added, so it
							// is always H.323.
							if(!MessageCenter.getInstance().isIPAvailable()){
								String string = getResources().getString(com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK);
								alert(string);
							}else{
							if (callLisenter == null) {
								call("rallavex.videocall.calltype.h323", getH323CallInfo(device1));
							} else {
								OnClickCallLisenter.CallInfo info = new OnClickCallLisenter.CallInfo();
								info.setType(CallType.H323.toString());
								info.setAddres(getH323CallInfo(device1));
								callLisenter.onClickCall(info);
							} }
						}
					}
					private void ok() {
						Toast t = Toast.makeText(getActivity(), getResources().getString(R.string.DIR_ADD_TO_CONTACTS),
								Toast.LENGTH_SHORT);

						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
					}
				});
				final AlertDialog d = b.create();
				d.show();
				// Size is set after show(); width is a fixed 360 pixels and height wraps the
				// content.
				d.getWindow().setLayout(layoutWidth, layoutHeight);
			}
			
			private void alert(String tip) {
				final AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
				b.setMessage(tip);
				b.create().show();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Data set earlier through setDirectoryResult is drawn as soon as the view exists.
		myView = inflater.inflate(R.layout.directory_contact_item_frag, container, false);
		if (data != null) {
			populate();
		}
		return myView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	public void setCallLisenter(OnClickCallLisenter callLisenter) {
		this.callLisenter = callLisenter;
	}
}
