package com.rallavex.cmad.call.events;

/**
 * When a UI configuration data changed, notify this change
 * 
 * 
 */
public class ConfigureDataChangedEvent extends CMADEvent {

    private static final long serialVersionUID = 1L;
    public static final String QOS_SETTING_CHANGED = "QosSettingChangedEvent";
    public static final String CALL_SETTING_CHANGED = "CallSettingChangedEvent";

    /**
     * Carries only the type; the inherited clone returns a plain CMADEvent.
     */
    public ConfigureDataChangedEvent(String type) {
        super(type);
    }
}
