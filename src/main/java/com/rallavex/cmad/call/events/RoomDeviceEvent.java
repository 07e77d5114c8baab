package com.rallavex.cmad.call.events;

/**
 * Room device notification from the engine (type such as "connect", "password", "callinfo",
 * "mute", with its value), broadcast under its own action to RoomDeviceActivity.
 */
public class RoomDeviceEvent extends CMADEvent {

    public static final String ACTION = "com.rallavex.cmad.call.events.RoomDeviceEvent";

    private static final long serialVersionUID = -2671398244860637417L;

    private String value;

    public RoomDeviceEvent(String type, String value) {
        super(type);
        this.value = value;
    }

    /**
     * Overrides the common ACTION_EVENT; RoomDeviceActivity registers for this action.
     */
    public String getAction() {
        return ACTION;
    }

    public String getValue() {
        return value;
    }
}
