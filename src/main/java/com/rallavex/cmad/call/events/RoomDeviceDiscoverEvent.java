/*
 * Delivers the list of discovered room devices. Both the type and the action are ACTION, this
 * class's own full name, used instead of the shared ACTION_EVENT.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.RoomDevice;

import java.util.List;

/**
 * Room device discover
 * 
 */
public class RoomDeviceDiscoverEvent extends CMADEvent {

    public static final String ACTION = "com.rallavex.cmad.call.events.RoomDeviceDiscoverEvent";

    private static final long serialVersionUID = 9208762205885766303L;


    public RoomDeviceDiscoverEvent( List<RoomDevice> devices ) {
        super(ACTION);
        this.devices = devices;
    }
    
    /**
     * Overrides the base action, so receivers that filter on ACTION_EVENT do not match this event.
     */
    public String getAction(){
        return ACTION;
    }

    public List<RoomDevice> getDevices() {
        return devices;
    }

    /**
     * Keeps the caller's list reference as given.
     */
    private List<RoomDevice> devices;
}
