package com.rallavex.cmad.call.events;

/**
 * Indicate all call services have been started
 *
 */
public class AllServicesStartedEvent extends CMADEvent {
    private static final long serialVersionUID = -136005677583326260L;
    public static final String SERVICES_STARTED = "Service Started";

    public AllServicesStartedEvent() {
        // The type is always SERVICES_STARTED; callers cannot supply another.
        super(SERVICES_STARTED);
    }
}
