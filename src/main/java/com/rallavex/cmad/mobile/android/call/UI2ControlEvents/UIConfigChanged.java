/*
 * Payload-free event that declares the UI_Config_Changed type string; the type is the only data it
 * carries.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIConfigChanged extends CMADEvent {
  public static final String UI_Config_Changed = "UI_Config_Changed";
  
  private static final long serialVersionUID = 3093263838124997951L;

  public UIConfigChanged(String type) {
    super(type);
  }

}
