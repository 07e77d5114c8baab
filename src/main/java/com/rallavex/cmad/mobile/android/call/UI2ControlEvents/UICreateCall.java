/*
 * Payload-free event that declares the UI_CreateCall type string; any type passed in is forwarded
 * to CMADEvent unchanged.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UICreateCall extends CMADEvent {
  public static final String UI_CreateCall = "UI_CreateCall";

  private static final long serialVersionUID = 6495198667351776305L;

  public UICreateCall(String type) {
    super(type);
  }

}
