/*
 * Generic CMADEvent that carries only its type string and adds no payload of its own.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UI2ControlEvent extends CMADEvent {

    private static final long serialVersionUID = -7578685430240654577L;

    public UI2ControlEvent(String type) {
        super(type);
    }

}
