/*
 * Event that declares the UI_Stop_Content type string and carries the id of the call whose content
 * should stop.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIStopContent extends CMADEvent {

  public static final String UI_Stop_Content = "UI_Stop_Content";
  private static final long serialVersionUID = -2076880680055984691L;
  private String callId;


  public String getCallId() {
    return callId;
  }

  /**
   * The type is forwarded unchanged to CMADEvent, and callId is stored without any check.
   */
  public UIStopContent(String type, String callId) {
    super(type);
    this.callId = callId;
  }

}
