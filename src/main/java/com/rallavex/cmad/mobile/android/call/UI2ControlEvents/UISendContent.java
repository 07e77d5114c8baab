/*
 * Event that declares the UI_Send_Content type string and carries the id of the call in which
 * content is sent.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UISendContent extends CMADEvent {
  public static final String UI_Send_Content = "UI_Send_Content";

  private static final long serialVersionUID = 786100316777903787L;
  private String callId;

  public String getCallId() {
    return callId;
  }
  
  /**
   * The type is not checked against UI_Send_Content, and callId is stored as given, null included.
   */
  public UISendContent(String type, String callId) {
    super(type);
    this.callId = callId;
  }

}
