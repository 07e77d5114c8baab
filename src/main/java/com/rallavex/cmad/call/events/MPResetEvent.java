/*
 * Signals that the MP service was reset; it carries only a type string, usually MP_RESET.
 */
package com.rallavex.cmad.call.events;

/**
 * MP service is reset notification.
 *
 */
public class MPResetEvent extends CMADEvent {
    private static final long serialVersionUID = 5105168621052176668L;
    public static final String MP_RESET = "MPReset";

	public MPResetEvent( String type ) {
	    super(type);
	}
	
    public Object clone() {
        // Returns an MPResetEvent rather than the base class, so the copy keeps its subclass.
        return new MPResetEvent(type);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
