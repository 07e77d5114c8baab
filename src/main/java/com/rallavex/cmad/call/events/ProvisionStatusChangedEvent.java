/*
 * Announces a provisioning status change and can carry the ProvisionSetting involved. The setting
 * can be supplied to the constructor or set afterwards.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.prov.ProvisionSetting;

/**
 * Provision module status changed event
 * 
 * 
 */
public class ProvisionStatusChangedEvent extends CMADEvent {
    public static final String PROVISION_STATUS_CHANGED = "ProvisionStatusChanged";

    private static final long serialVersionUID = -3649747310860334068L;

    public ProvisionSetting getSetting() {
        return setting;
    }

    public void setSetting(ProvisionSetting setting) {
        this.setting = setting;
    }

    private ProvisionSetting setting;
    
    /**
     * setting stays null until setSetting is called.
     */
    public ProvisionStatusChangedEvent( String type ){
    	super(type);
    }
    
    /**
     * clone is not overridden, so a clone of this event is a plain CMADEvent without the setting.
     */
    public ProvisionStatusChangedEvent(String type, ProvisionSetting setting) {
        super(type);
        this.setting = setting;
    }
}
