/*
 * Reports entering or leaving an active status as a boolean, under a type such as
 * ACTIVE_STATUS_CHANGED.
 */
package com.rallavex.cmad.call.events;

public class EnterActiveStatusEvent extends CMADEvent {
    public static final String ACTIVE_STATUS_CHANGED = "ActiveStatusChanged";
    
    private static final long serialVersionUID = 4175717351459799793L;
    
    public boolean isActive() {
        return isActive;
    }

    private boolean isActive = false;

    public EnterActiveStatusEvent(String type, boolean isActiveVal) {
        super(type);
        this.isActive = isActiveVal;
    }

    public Object clone() {
        // Copies both the type and the flag, so the clone matches the original.
        return new EnterActiveStatusEvent(type, isActive);
    }
}
