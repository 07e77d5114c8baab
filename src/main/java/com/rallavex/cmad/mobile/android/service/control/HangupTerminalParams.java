/*
 * Carries a call ID and terminal ID for a targeted hang-up; CallControlHandler treats a non-null
 * CC_HANGUP_TERMINAL payload as this type and a null payload as the parameterless hang-up.
 */
package com.rallavex.cmad.mobile.android.service.control;

public class HangupTerminalParams
{
  private String mCallId;
  private String mTerminalId;
  
  public HangupTerminalParams(String callId, String terminalId)
  {
    mCallId = callId;
    mTerminalId = terminalId;
  }
  
  public String getCallId()
  {
    return mCallId;
  }
  public void setCallId(String callId)
  {
    this.mCallId = callId;
  }
  public String getTerminalId()
  {
    return mTerminalId;
  }
  public void setTerminalId(String terminalId)
  {
    this.mTerminalId = terminalId;
  }
  

}
