/*
 * SimpleAdapter over maps built from directory search results. setDirectoryContacts converts each
 * DirectoryContact into a map keyed by the constants below. Its devices entry holds one string map
 * per device. The list given to the constructor is the one SimpleAdapter displays, so refilling
 * data changes what is shown. getView highlights the row whose id equals the parent list's
 * selected id.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.rallavex.cmad.call.data.DirectoryContact;
import com.rallavex.cmad.call.data.DirectoryContactDevice;
import com.rallavex.cmad.mobile.android.activity.ShowSelectedItemListView;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.tegra2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DirectoryResultAdapter extends SimpleAdapter {
	public static final String TITLE_KEY = "title";
	public static final String EMAIL_KEY = "email";
	public static final String LOCATION_KEY = "location";
	public static final String PHONENUM_KEY = "phoneNum";
	public static final String H323_ALIAS_KEY = "h323Alias";
	public static final String H323_EXTENSION_KEY = "extension";
	public static final String IP_ADDR_KEY = "ipAddr";
	public static final String SIP_URL_KEY = "sipURL";
	public static final String H323_URL_KEY = "h323URL";
	public static final String DEVICE_NAME_KEY = "deviceName";
	public static final String COMMON_UNIQUE_ID = "commonUniqueId";
	public static final String DEVICE_KEY = "devices";
	public static final String USER_NAME_KEY = "userName";

	private final List<HashMap<String, Object>> data;
	
	/**
	 * Text that marks a missing value; filterValue turns exactly this text into null.
	 */
	private static final String FILTER = "(null)";

	// maps the placeholder text sent for missing values to null
	private String filterValue(String valueToFilter, final String filter) {
		// The match is exact and case-sensitive; null, empty and any other text, even padded, come
		// back unchanged.
		if (!TextUtils.isEmpty(valueToFilter) && valueToFilter.equals(filter)) {
			valueToFilter = null;
		}
		return valueToFilter;
	}
	
	private List<HashMap<String, Object>> convert(
			List<DirectoryContact> directoryContacts) {
		final List<HashMap<String, Object>> r = new ArrayList<HashMap<String, Object>>(
				directoryContacts.size());

		// Contacts whose user name is null, the marker or only whitespace are skipped, so rows can
		// be fewer than inputs and positions need not match the input list.
		for (DirectoryContact dc : directoryContacts) {
			final String userName = filterValue(dc.userName, FILTER);
			final boolean noPrintableUserName = userName == null
					|| userName.trim().equals("");
			// meaningless if a directory contact does not have user name
			if (noPrintableUserName) {
				continue;
			}

			final String title = filterValue(dc.title, FILTER);
			final String location = filterValue(dc.location, FILTER);
			final String phoneNum = filterValue(dc.phoneNum, FILTER);
			final String email = filterValue(dc.email, FILTER);

			final HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(USER_NAME_KEY, userName);
			map.put(TITLE_KEY, title);
			map.put(LOCATION_KEY, location);
			map.put(PHONENUM_KEY, phoneNum);
			map.put(EMAIL_KEY, email);

			final List<HashMap<String, String>> devices;

			// A null device list becomes an empty one, so every row has a list under DEVICE_KEY.
			if (dc.directoryContactDevices != null) {
				final int listSize = dc.directoryContactDevices.size();
				devices = new ArrayList<HashMap<String, String>>(listSize);

				for (DirectoryContactDevice dcd : dc.directoryContactDevices) {
					final String h323Extension = filterValue(dcd.e164Ext, FILTER);
					final String h323Alias = filterValue(dcd.h323Alias, FILTER);
					final String h323URL = filterValue(dcd.h323URL, FILTER);
					final String ipAddr = filterValue(dcd.ipAddr, FILTER);
					// Only the SIP URL goes through getQualifiedSIPUserName, after filtering, so
					// that call may receive null.
					final String sipURL = SettingUtil
							.getQualifiedSIPUserName(filterValue(dcd.sipURL, FILTER));
					final String deviceName = filterValue(
							dcd.resourceName, FILTER);
					final String commUniqueId = filterValue(dcd.commonUniqueId, FILTER);

					final HashMap<String, String> oneDevice = new HashMap<String, String>();
					oneDevice.put(H323_EXTENSION_KEY, h323Extension);
					oneDevice.put(H323_ALIAS_KEY, h323Alias);
					oneDevice.put(H323_URL_KEY, h323URL);
					oneDevice.put(IP_ADDR_KEY, ipAddr);
					oneDevice.put(SIP_URL_KEY, sipURL);
					oneDevice.put(DEVICE_NAME_KEY, deviceName);
					oneDevice.put(COMMON_UNIQUE_ID, commUniqueId);

					devices.add(oneDevice);
				}
			} else {
				devices = new ArrayList<HashMap<String, String>>();
			}

			map.put(DEVICE_KEY, devices);

			r.add(map);
		}
		return r;
	}

	DirectoryResultAdapter(Context context,
			List<HashMap<String, Object>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
	}

	/**
	 * A null list is ignored and the current rows stay; otherwise the shared list is cleared,
	 * refilled and the views invalidated.
	 */
	void setDirectoryContacts(List<DirectoryContact> directoryContacts) {
		if (directoryContacts != null) {
			data.clear();
			data.addAll(convert(directoryContacts));
			notifyDataSetInvalidated();
		}
	}

	/**
	 * Any index out of range, negative included, yields null instead of an exception.
	 */
	Map<String, Object> getData(final int index) {
		Map<String, Object> r = null;
		try {
			r = data.get(index);
		} catch (IndexOutOfBoundsException exc) {
			// out of range: null is returned
		}
		return r;
	}

	/**
	 * The parent must be a ShowSelectedItemListView. SimpleAdapter's item id is the position, so
	 * the selected id is compared with the row position.
	 */
	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {

		final View v = super.getView(position, convertView, parent);
		final ShowSelectedItemListView lv = (ShowSelectedItemListView) parent;
		final long selectedId = lv.getSelectedId();
		final long id = this.getItemId(position);

		// highlight the selected row only
		if (id == selectedId) {
			v.setBackgroundResource(R.drawable.listview_item_bg_static);
		} else {
			// Clearing the background matters because convertView may be a recycled, highlighted
			// row.
			v.setBackgroundDrawable(null);
		}

		return v;

	}
}
