/*
 * Event that declares the UI_Get_Call_Statistics type string and carries the id of the call whose
 * statistics are requested.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIGetCallStatistics extends CMADEvent {
  public static final String UI_Get_Call_Statistics = "UI_Get_Call_Statistics";

  private static final long serialVersionUID = -3514159706705807314L;
  private String callId;

  public String getCallId() {
    return callId;
  }
  
  /**
   * The type is forwarded without being checked against UI_Get_Call_Statistics; callId is stored
   * as passed.
   */
  public UIGetCallStatistics(String type, String callId) {
    super(type);
    this.callId = callId;
  }

}
