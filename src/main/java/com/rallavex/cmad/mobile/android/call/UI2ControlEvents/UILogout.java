/*
 * Payload-free event that declares the UI_Logout type string; the type is its only data.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UILogout extends CMADEvent {
  public static final String UI_Logout = "UI_Logout";

  private static final long serialVersionUID = 3870980728622938059L;

  public UILogout(String type) {
    super(type);
  }

}
