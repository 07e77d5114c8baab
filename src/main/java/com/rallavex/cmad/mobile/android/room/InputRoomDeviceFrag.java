/*
 * Presents a pairing dialog with three ways to pick a room device: rows found by ultrasonic
 * discovery, up to five stored recent devices, or an address typed into a text field. A one-shot
 * cursor load started on attach fills the recent list. The discovery holder's callback refreshes
 * the detected list between onStart and onStop. Tapping a row or pressing Enter first checks the
 * network, then hands the device to the constructor's listener and dismisses the dialog; with no
 * network a toast is shown instead. A long press removes a recent device from the list and deletes
 * it from the provider.
 */
package com.rallavex.cmad.mobile.android.room;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.room.provider.RoomDevices;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.base.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class InputRoomDeviceFrag extends DialogFragment implements
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
		Loader.OnLoadCompleteListener<Cursor>, View.OnKeyListener,
		SonicDiscoverHolder.DataChangeCallback,
		AdapterView.OnItemLongClickListener {

	/**
	 * The recent adapter wraps this same list, so the load callback and long-press handler edit it
	 * in place and then notify that adapter.
	 */
	private List<RoomDevice> recentyDevices = new ArrayList<RoomDevice>(10);
	private DeviceListAdapter detectedListAdapter;
	private DeviceListAdapter recentListAdapter;

	private static final int CURSOR_ID_RECENT_DEVICE = 0;

	private OnRoomDeviceInputLisenter listener;

	/**
	 * Every selection path calls this listener, so it must not be null.
	 */
	public InputRoomDeviceFrag(OnRoomDeviceInputLisenter lisenter) {
		listener = lisenter;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The loader is driven by hand here rather than through a LoaderManager; onLoadComplete
		// detaches and resets it after the first result.
		CursorLoader cursorLoader = new CursorLoader(activity);
		cursorLoader.setUri(RoomDevices.RoomDeviceTable.CONTENT_URI);
		cursorLoader.registerListener(CURSOR_ID_RECENT_DEVICE, this);
		cursorLoader.startLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so discovery updates reach the detected list only
		// while the fragment is started.
		SonicDiscoverHolder.getInstance().registerCallback(this);
	}

	@Override
	public void onStop() {
		SonicDiscoverHolder.getInstance().unregisterCallback(this);
		super.onStop();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();

		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
				getTheme());
		builder.setTitle(R.string.SMART_PAIR);

		View bodyView = getInflater().inflate(R.layout.input_room_device,
				null);

		ToggleButton switcher = (ToggleButton) bodyView
				.findViewById(R.id.auto_disc_switcher);
		// The toggle starts from the stored setting, and the listener is attached only after
		// setChecked, so restoring the state does not start or stop discovery.
		boolean bAutoDiscover = SettingUtil.getSonicAutoDiscover();
		switcher.setChecked(bAutoDiscover);
		switcher.setOnCheckedChangeListener(this);

		// onDataChange only notifies the adapter, so the detected rows always reflect the list
		// returned here.
		List<RoomDevice> discovered = SonicDiscoverHolder.getInstance().getDiscoveredDevices();
		ListView detectedListView = (ListView) bodyView
				.findViewById(R.id.detectedList);
		detectedListAdapter = new DeviceListAdapter(getActivity(), discovered, true);
		detectedListView.setAdapter(detectedListAdapter);
		detectedListView.setOnItemClickListener(this);

		View inputText = bodyView.findViewById(R.id.manual_input);
		inputText.setOnKeyListener(this);

		ListView recentListView = (ListView) bodyView
				.findViewById(R.id.recent_list);
		recentListAdapter = new DeviceListAdapter(getActivity(), recentyDevices, false);
		recentListView.setAdapter(recentListAdapter);
		recentListView.setOnItemClickListener(this);
		// Long press is wired on the recent list alone, so positions in onItemLongClick always
		// index recentyDevices.
		recentListView.setOnItemLongClickListener(this);

		builder.setView(bodyView);
		AlertDialog dialog = builder.create();
		// Keeps the keyboard hidden when the dialog opens, and pans rather than resizes once the
		// manual field brings it up.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return dialog;
	}

	protected LayoutInflater getInflater() {
		return getActivity().getLayoutInflater();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Discovery changes at once, and the choice is saved so the next dialog opens with the
		// same toggle state.
		CallControllerWrapper ccw = getCallController();
		if(isChecked){
			ccw.startSonicDiscover();
		}else{
			ccw.stopSonicDiscover();
		}
		SettingUtil.setSonicAutoDiscover(isChecked);
	}

	protected CallControllerWrapper getCallController(){
		CmadApplication app = CmadApplication.getInstance();
		return app.getCallControllerWrapper();
	}

	// Fills the recent list with up to five stored devices, then detaches from the loader.
	@Override
	public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
		// An empty or null cursor leaves the list unchanged. The loop tests size after each add,
		// so eight stored rows stop after the fifth.
		if(data != null && data.moveToFirst()){
			do{
				RoomDevice d = new RoomDevice();
				d.setId(data.getString(data.getColumnIndex("_id")));
				d.setIp(data.getString(data.getColumnIndex("ip")));
				d.setName(data.getString(data.getColumnIndex("name")));
				d.setPassword(data.getString(data.getColumnIndex("password")));
				recentyDevices.add(d);
			}while(data.moveToNext() && recentyDevices.size() < 5);
			recentListAdapter.notifyDataSetChanged();
		}
		// Only one load is wanted, so the listener is detached, the loader abandoned and reset,
		// and the cursor closed.
		loader.unregisterListener(this);
		loader.abandon();
		if (data != null) {
			data.close();
		}
		loader.reset();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the Enter release on the text field is consumed; other keys, and the Enter press
		// itself, return false for default handling.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_ENTER && v instanceof EditText
				&& KeyEvent.ACTION_UP == event.getAction()) {
			if(MessageCenter.getInstance().isIPAvailable()){
				String text = ((EditText) v).getText().toString();
				// Empty text leaves the dialog open; otherwise the typed text serves as both the
				// address and the display name.
				if (!TextUtils.isEmpty(text)) {
					RoomDevice device = new RoomDevice();
					device.setIp(text);
					device.setName(text);
					listener.onRoomDeviceInput(device);
					dismiss();
				}
			} else {
				showNoNetwrok();
			}
		}else{
			handled = false;
		}
		return handled;
	}

	@Override
	public void onDataChange(List<RoomDevice> devices) {
		// The devices argument is ignored; the adapter redraws from the list it was given in
		// onCreateDialog.
		detectedListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The network is checked before the row is read, so with no IP available every tap shows
		// the toast and keeps the dialog open.
		if(MessageCenter.getInstance().isIPAvailable()){
			Object item = parent.getAdapter().getItem(position);
			if (item instanceof RoomDevice) {
				RoomDevice device = (RoomDevice) item;
				if (device != null) {
					String text = device.getIp();
					// A device without an address is ignored and the dialog stays open.
					if (text != null && !text.isEmpty()) {
						// The tapped list's view id picks the callback: recent rows are reported
						// as manual input, detected rows as auto pairing.
						int pid = parent.getId();
						if (pid == R.id.recent_list) {
							listener.onRoomDeviceInput(device);
						} else if (pid == R.id.detectedList) {
							listener.onRoomDeviceAuto(device);
						}

						dismiss();
					}
				}
			}
		}else {
			showNoNetwrok();
		}
	}

	private void showNoNetwrok() {
		Toast.makeText(getActivity(), R.string.SWAP_ERROR_NO_NETWORK, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row leaves memory at once. The provider delete runs on the AsyncTask pool, keyed by
		// the _id read in onLoadComplete, so the UI thread does not wait on the database.
		final RoomDevice device = recentyDevices.remove(position);
		if(device != null){
			final ContentResolver resolver = getActivity().getContentResolver();
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					resolver.delete(RoomDevices.RoomDeviceTable.CONTENT_ID_URI_BASE, "_id = ?", new String[]{device.getId()});
				}
			});
			recentListAdapter.notifyDataSetChanged();
		}
		// Returning true consumes the long press so it is not also delivered as a click.
		return true;
	}

	/**
	 * Separates devices typed or taken from the recent list from those found by ultrasonic
	 * discovery.
	 */
	public static interface OnRoomDeviceInputLisenter {
		void onRoomDeviceInput(RoomDevice device);
		void onRoomDeviceAuto(RoomDevice device);
	}

}
