/*
 * Event that declares the UI_MuteCall type string and carries the id of the call to mute.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIMuteCall extends CMADEvent {

  public static final String UI_MuteCall = "UI_MuteCall";
  private static final long serialVersionUID = 6163095652271777706L;
  private String callId;

  public String getCallId() {
    return callId;
  }

  /**
   * The type goes to CMADEvent unchanged, and callId is stored without validation.
   */
  public UIMuteCall(String type, String callId) {
    super(type);
    this.callId = callId;
  }

}
