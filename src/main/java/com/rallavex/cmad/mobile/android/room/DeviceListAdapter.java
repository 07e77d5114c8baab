/*
 * Backs a list view with a caller-supplied list of room devices. Each row shows the device's name
 * or address. For auto-detected lists, each row also shows a signal icon chosen from the device's
 * SNR. The adapter keeps the list by reference, so owners change it in place and then call
 * notifyDataSetChanged. Row positions double as item ids.
 */
package com.rallavex.cmad.mobile.android.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.mobile.base.R;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

	private List<RoomDevice> devices;

	private LayoutInflater inflater;

	/**
	 * When true, every row shows and updates the ultrasonic indicator.
	 */
	private boolean autoDetected = false;

	public DeviceListAdapter(Context context, List<RoomDevice> devices,
			boolean autoDetected) {
		// Rejecting null here lets getCount and getItem use the list without checks.
		if (devices == null)
			throw new NullPointerException(
					"DeviceListAdapter cannot accept null deivce list.");

		this.devices = devices;
		this.autoDetected = autoDetected;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public RoomDevice getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new one is inflated only when none is handed in.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.room_device_list_device_item,
					parent, false);

		RoomDevice device = getItem(position);

		// The name view is filled only if the row layout contains it.
		if (convertView.findViewById(R.id.name) != null) {
			TextView textView = (TextView) convertView.findViewById(R.id.name);
			textView.setText(device.getNameOrIp());
		}

		// Non-detected lists never touch the indicator, so its visibility there comes from the
		// layout.
		if (autoDetected) {
			ImageView v = (ImageView) convertView.findViewById(R.id.ultrasonic_indicator);
			v.setVisibility(View.VISIBLE);
			int snr = device.getSnr();
			// Below 30 gives the weak icon, above 70 the strong one, and 30 to 70 inclusive the
			// medium one; for example an SNR of 30 or 70 shows medium.
			if (snr < 30) {
				v.setImageResource(R.drawable.ultrasonic_icon_weak);
			} else if (snr > 70) {
				v.setImageResource(R.drawable.ultrasonic_icon_strong);
			} else {
				v.setImageResource(R.drawable.ultrasonic_icon_medium);
			}
		}
		return convertView;
	}
}
