/*
 * Payload-free event that declares the UI_Set_Call_Settings type string; the type is its only
 * data.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UISetCallSettings extends CMADEvent {
  public static final String UI_Set_Call_Settings = "UI_Set_Call_Settings";

  private static final long serialVersionUID = -5666619669501669431L;

  public UISetCallSettings(String type) {
    super(type);
  }

}
