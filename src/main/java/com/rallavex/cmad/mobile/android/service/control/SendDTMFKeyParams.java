/*
 * Pairs a DTMF key with an ID for the CC_DTMF_KEY message; CallControllerAsyncImpl fills the
 * second field from its strCallID argument, so it holds the call ID there.
 */
package com.rallavex.cmad.mobile.android.service.control;

import com.rallavex.cmad.call.data.DTMFKey;

public class SendDTMFKeyParams
{
  
  private DTMFKey mKey;
  private String mTerminalID;
  
  public SendDTMFKeyParams(DTMFKey key, String terminalID)
  {
    mKey = key;
    mTerminalID = terminalID;
  }

  public DTMFKey getKey()
  {
    return mKey;
  }

  public void setKey(DTMFKey key)
  {
    this.mKey = key;
  }

  public String getTerminalID()
  {
    return mTerminalID;
  }

  public void setTerminalID(String terminalID)
  {
    this.mTerminalID = terminalID;
  }
  
  
  

}
