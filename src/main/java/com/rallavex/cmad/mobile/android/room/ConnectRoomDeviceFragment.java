/*
 * Shows the pairing status for one room device. setDevice must run before the view is built so
 * onCreateView can write the pair-with message naming the device into the status label.
 * setPairingFailed and setStatus later replace that text.
 */
package com.rallavex.cmad.mobile.android.room;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.mobile.base.R;

public class ConnectRoomDeviceFragment extends Fragment {

	private TextView textView;

	private RoomDevice device;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.room_device_progressing, container,
				false);

		textView = (TextView) v.findViewById(R.id.connect_room_device_status);

		// Without a device set beforehand, the label is left as inflated.
		if (device != null) {
			String text = getResources().getString(R.string.PAIR_WITH,
					device.getNameOrIp());
			textView.setText(text);
		}

		return v;
	}

	public void setDevice(RoomDevice device) {
		this.device = device;
	}

	public void setPairingFailed() {
		// Posting to the label runs the update on its UI thread, so callers may be on any thread,
		// but onCreateView must already have set textView.
		textView.post(new Runnable() {
			@Override
			public void run() {
				textView.setText(R.string.PAIR_FAILED);
			}
		});
	}

	/**
	 * Writes the label directly, so it must be called on the UI thread after onCreateView.
	 */
	void setStatus(String msg) {
		textView.setText(msg);
	}

}
