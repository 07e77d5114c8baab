/*
 * Event that declares the UI_SendDTMFKey type string and pairs one DTMFKey with the id of the
 * terminal it targets.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.data.DTMFKey;
import com.rallavex.cmad.call.events.CMADEvent;

public class UISendDTMFKey extends CMADEvent {

  public static final String UI_SendDTMFKey = "UI_SendDTMFKey";

  private static final long serialVersionUID = -6990357142460185366L;
  private DTMFKey dtmfKey;
  private String terminalId;

  public DTMFKey getDtmfKey() {
    return dtmfKey;
  }

  public String getTerminalId() {
    return terminalId;
  }

  /**
   * The key comes before the terminal id in the argument list. Both are stored as given without
   * null checks, so the handler must cope with a missing key or terminal.
   */
  public UISendDTMFKey(String type, DTMFKey dtmfKey, String terminalId) {
    super(type);
    this.dtmfKey = dtmfKey;
    this.terminalId = terminalId;
  }

}
