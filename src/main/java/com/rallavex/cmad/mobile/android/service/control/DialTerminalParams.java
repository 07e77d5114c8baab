/*
 * Mutable holder for the five dial arguments, carried as Message.obj from CallControllerAsyncImpl
 * to CallControlHandler, which casts it back; the public fields are stored unchecked.
 */
package com.rallavex.cmad.mobile.android.service.control;

import com.rallavex.cmad.call.data.CallAddressType;
import com.rallavex.cmad.call.data.CallType;

public class DialTerminalParams
{

  public String mCallId;
  public String mAddress;
  public CallAddressType mAddressType;
  public int mRate;
  public CallType mCallType;
  
  public DialTerminalParams(String callId, String address,
      CallAddressType addressType, int rate, CallType callType)
  {
    mCallId = callId;
    mAddress = address;
    mAddressType = addressType;
    mRate = rate;
    mCallType = callType;
  }

}
