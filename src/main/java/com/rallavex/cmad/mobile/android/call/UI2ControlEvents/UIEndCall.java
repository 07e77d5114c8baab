/*
 * Event that declares the UI_EndCall type string and carries the id of the call to end.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIEndCall extends CMADEvent {

  public static final String UI_EndCall = "UI_EndCall";
  private static final long serialVersionUID = 3449604799925265124L;
  private String callId;

  public String getCallId() {
    return callId;
  }

  /**
   * The type is not compared with UI_EndCall, and callId is stored without any check.
   */
  public UIEndCall(String type, String callId) {
    super(type);
    this.callId = callId;
  }

}
