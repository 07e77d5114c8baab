/*
 * Carries the outcome of a call window action together with an untyped result. The type string
 * names the action, such as a window close, a button click, a volume change or a full-screen flag
 * reset.
 */
package com.rallavex.cmad.call.events;

/**
 * Call window command result
 * 
 * 
 */
public class CallWindowEvent extends CMADEvent {

    private static final long serialVersionUID = -8742414496198891036L;

    public static final String TYPE_CALLWINDOWCLOSE = "CallWindowClose";
    public static final String TYPE_BUTTONCLICK="ButtonClick";
    public static final String TYPE_CALLWINDOWMINIMIZE = "CallWindowMinimzie";
    public static final String TYPE_VOLUMECHANGE = "VolumeChange";
    public static final String TYPE_RESET_FULLSCREEN_FLAG = "ResetFullScreenFlag";

    /**
     * Payload for the action; its class depends on the type and is not fixed here, and it may be
     * null.
     */
    private Object result;

    public CallWindowEvent( String type, Object res ) {
        super(type);
        this.result = res;
    }

    @Override
    public Object clone() {
        // The copy shares the same result object.
        return new CallWindowEvent(this.type, result);
    }

    public Object getResult() {
        return result;
    }

}
