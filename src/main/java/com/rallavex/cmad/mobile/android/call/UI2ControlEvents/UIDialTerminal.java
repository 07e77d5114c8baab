/*
 * Event that declares the UI_DialTerminal type string and bundles everything needed to dial: call
 * id, address, address type, rate and CallType. The values are fixed at construction and read back
 * through getters.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.events.CMADEvent;

public class UIDialTerminal extends CMADEvent {

  public static final String UI_DialTerminal = "UI_DialTerminal";

  private static final long serialVersionUID = 1979728315434194285L;
  private String callId;
  private String address;
  private String addressType;
  private int rate;
  private CallType callType;

  public String getCallId() {
    return callId;
  }

  public String getAddress() {
    return address;
  }

  public String getAddressType() {
    return addressType;
  }

  public int getRate() {
    return rate;
  }

  public CallType getCallType() {
    return callType;
  }

  /**
   * Each argument is stored exactly as given. Nulls are accepted for the strings and callType, and
   * rate is a plain int with no range check, so any validation falls to the code that handles the
   * event.
   */
  public UIDialTerminal(String type, String callId, String address, String addressType, int rate, CallType callType) {
    super(type);
    this.callId = callId;
    this.address = address;
    this.addressType = addressType;
    this.rate = rate;
    this.callType = callType;
  }

}
