/*
 * Event that declares the UI_HangUpTerminal type string and carries both a call id and a terminal
 * id, so a single terminal can be addressed within a call.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIHangUpTerminal extends CMADEvent {

  public static final String UI_HangUpTerminal = "UI_HangUpTerminal";
  private static final long serialVersionUID = -6146483449269249302L;
  private String callId;
  private String terminalId;

  public String getTerminalId() {
    return terminalId;
  }

  public String getCallId() {
    return callId;
  }

  /**
   * Arguments come in the order type, callId, terminalId; swapping the two strings would still
   * compile because both are String.
   */
  public UIHangUpTerminal(String type, String callId, String terminalId) {
    super(type);
    this.callId = callId;
    this.terminalId = terminalId;
  }

}
