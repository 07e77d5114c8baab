/*
 * Event that declares the UI_AnswerTerminal type string and carries the id of the call to answer.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIAnswerTerminal extends CMADEvent {

  public static final String UI_AnswerTerminal = "UI_AnswerTerminal";
  private static final long serialVersionUID = 5800886832495555843L;
  private String callId;

  public String getCallId() {
    return callId;
  }

  /**
   * The type goes to CMADEvent unchanged and is not checked against UI_AnswerTerminal; callId is
   * stored as given, including null.
   */
  public UIAnswerTerminal(String type, String callId) {
    super(type);
    this.callId = callId;
  }

}
