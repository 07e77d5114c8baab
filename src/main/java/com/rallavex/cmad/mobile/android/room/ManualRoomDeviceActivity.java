/*
 * Specializes the room device activity for devices reached by address. Connecting sends a manual
 * connect command for the device's IP. Moving to the controller screen saves the device into the
 * stored device table on a background thread. A device name reported later is written back to the
 * stored rows with the same IP.
 */
package com.rallavex.cmad.mobile.android.room;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.rallavex.cmad.call.data.RoomControlCommand;
import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.mobile.android.room.provider.RoomDevices;

public class ManualRoomDeviceActivity extends RoomDeviceActivity implements Runnable{

	@Override
	protected void connectDevice(RoomDevice device) {
		ccw.sendRoomControl(RoomControlCommand.createManualConnect(device.getIp()));
	}

	@Override
	protected void go2Controller() {
		super.go2Controller();
		// The activity itself is the Runnable, so run saves getDevice off the UI thread after the
		// base class has handled navigation.
		AsyncTask.execute(this);
	}

	/**
	 * Upsert keyed by IP. Exactly one match is updated in place by its _id. Two or more matches
	 * are all deleted and replaced by one new row. No match gives a plain insert. For example,
	 * three rows for one IP leave a single row afterward.
	 */
	protected void saveRecord(RoomDevice device){
		ContentValues values = new ContentValues();
		String ip = device.getIp();
		values.put("ip", ip);
		values.put("name", device.getName());
		values.put("password", device.getPassword());

		ContentResolver cr = getContentResolver();
		String[] selectArgs = {ip};
		Cursor c = cr.query(RoomDevices.RoomDeviceTable.CONTENT_URI, null, "ip=?", selectArgs, null);
		int count = c.getCount();
		if(count == 1 && c.moveToFirst()){
			int id = c.getInt(c.getColumnIndex("_id"));
			c.close();

			String strId = String.valueOf(id);
			cr.update(RoomDevices.RoomDeviceTable.CONTENT_URI, values, "_id = ?" ,new String[]{strId});
		}else{
			c.close();
			if(count > 1){
				cr.delete(RoomDevices.RoomDeviceTable.CONTENT_URI, "ip=?", selectArgs);
			}
			cr.insert(RoomDevices.RoomDeviceTable.CONTENT_URI, values);
		}
	}

	@Override
	public void run() {
		saveRecord(getDevice());
	}

	@Override
	protected void onReceiveDeviceName(String name){
		super.onReceiveDeviceName(name);
		ContentValues values = new ContentValues(1);
		values.put("name", name);
		getContentResolver().update(RoomDevices.RoomDeviceTable.CONTENT_URI, values, "ip=?", new String[]{getDevice().getIp()});
	}

}
