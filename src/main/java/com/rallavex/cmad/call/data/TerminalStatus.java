/*
 * String-backed set of terminal call states, exposed as seven shared constants whose toString
 * gives the state name.
 */
package com.rallavex.cmad.call.data;

import java.io.Serializable;

public class TerminalStatus implements Serializable {
    private static final long serialVersionUID = -635840788235404197L;
    private static final String TYPE_IDLE = "Idle";
    private static final String TYPE_PENDING = "Pending";
    private static final String TYPE_RINGBACK = "RingBack";
    private static final String TYPE_INCOMING = "Incoming";
    private static final String TYPE_OFFERING = "Offering";
    private static final String TYPE_CONNECTED = "Connected";
    private static final String TYPE_DISCONNECTED = "Disconnected";

    /**
     * These seven instances are the shared values; equals is not overridden, so a reference
     * comparison matches only these same objects.
     */
    public static final TerminalStatus IDLE = new TerminalStatus(TYPE_IDLE);
    public static final TerminalStatus PENDING = new TerminalStatus(TYPE_PENDING);
    public static final TerminalStatus RINGBACK = new TerminalStatus(TYPE_RINGBACK);
    public static final TerminalStatus INCOMING = new TerminalStatus(TYPE_INCOMING);
    public static final TerminalStatus OFFERING = new TerminalStatus(TYPE_OFFERING);
    public static final TerminalStatus CONNECTED = new TerminalStatus(TYPE_CONNECTED);
    public static final TerminalStatus DISCONNECTED = new TerminalStatus(TYPE_DISCONNECTED);

    private String type;

    /**
     * Public, so extra states can be made from any string; new TerminalStatus("Idle") is not equal
     * to IDLE even though both print Idle.
     */
    public TerminalStatus(String type) {
        this.type = type;
    }

    public String toString() {
        return type;
    }
}
