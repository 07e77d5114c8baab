package com.rallavex.cmad.mobile.android.callstate;

/**
 * Outgoing: CREATING_CALL, DIALING_TERMINAL, CONNECTED. Incoming starts at INCOMING_CONNECTING.
 * close() sets DISCONNECTED.
 */
public enum State {
    /**
     * Creating call for outgoing call;
     */
    CREATING_CALL,

    /**
     * Dialing terminal for outgoing call;
     */
    DIALING_TERMINAL,

    /**
     * Incoming call connecting state;
     */
    INCOMING_CONNECTING,
    
    /**
     * Connected state;
     */
    CONNECTED, 
    
    /**
     * Disconnect state;
     */
    DISCONNECTED
}
