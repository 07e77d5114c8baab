/*
 * A nested broadcast receiver takes a RoomDeviceDiscoverEvent from each broadcast, replaces the
 * contents of the one shared device list with its devices, and then passes that same list to every
 * registered callback. Callers of getDiscoveredDevices receive this live list, so its contents
 * change in place on each broadcast.
 */
package com.rallavex.cmad.mobile.android.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.call.events.RoomDeviceDiscoverEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the discovered sonic devices and notifying registered
 * callbacks when they change.
 */
public class SonicDiscoverHolder {

    private static final SonicDiscoverHolder instance = new SonicDiscoverHolder();
    private List<RoomDevice> devices = new ArrayList<RoomDevice>(5);
    private List<DataChangeCallback> callbacks = new ArrayList<DataChangeCallback>();

    public interface DataChangeCallback {
        void onDataChange(List<RoomDevice> devices);
    }

    private SonicDiscoverHolder() {
    }

    public static synchronized SonicDiscoverHolder getInstance() {
        return instance;
    }

    public List<RoomDevice> getDiscoveredDevices() {
        return devices;
    }

    public void registerCallback(DataChangeCallback cb) {
        callbacks.add(cb);
    }

    public void unregisterCallback(DataChangeCallback cb) {
        callbacks.remove(cb);
    }

    /**
     * Iterating over an array snapshot lets a callback register or unregister during notification
     * without disturbing the loop.
     */
    private void notifyDataChange() {
        DataChangeCallback[] cbs = callbacks
                .toArray(new DataChangeCallback[0]);
        for (DataChangeCallback cb : cbs) {
            cb.onDataChange(devices);
        }
    }

    public static final class SonicDiscoverReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a Serializable RoomDeviceDiscoverEvent under the "event" extra.
            RoomDeviceDiscoverEvent e = (RoomDeviceDiscoverEvent) intent
                    .getSerializableExtra("event");

            List<RoomDevice> newDevs = e.getDevices();
            SonicDiscoverHolder hoder = getInstance();
            List<RoomDevice> devices = hoder.getDiscoveredDevices();
            // A null or empty device list leaves the holder empty, and callbacks are still
            // notified so they see the cleared list.
            devices.clear();
            if (newDevs != null && !newDevs.isEmpty()) {
                devices.addAll(newDevs);
            }
            hoder.notifyDataChange();
        }
    }
}
