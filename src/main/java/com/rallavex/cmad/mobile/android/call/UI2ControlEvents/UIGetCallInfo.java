/*
 * Event that declares the UI_GetCallInfo type string and carries the id of the call whose
 * information is requested.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIGetCallInfo extends CMADEvent {

  public static final String UI_GetCallInfo = "UI_GetCallInfo";
  private static final long serialVersionUID = 8853517230820560463L;
  private String callId;

  public String getCallId() {
    return callId;
  }

  /**
   * Forwards the type unchanged to CMADEvent and keeps callId as given, null included.
   */
  public UIGetCallInfo(String type, String callId) {
    super(type);
    this.callId = callId;
  }
}
