/*
 * Event that declares the UI_GetTerminalInfo type string and carries a terminal id rather than a
 * call id.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIGetTerminalInfo extends CMADEvent {

  public static final String UI_GetTerminalInfo = "UI_GetTerminalInfo";
  private static final long serialVersionUID = 22254703100269223L;
  private String terminalId;
  
  public String getTerminalId() {
    return terminalId;
  }
  
  /**
   * The type is passed through unchanged, and terminalId is stored as given, null included.
   */
  public UIGetTerminalInfo(String type, String terminalId) {
    super(type);
    this.terminalId = terminalId;
  }

}
