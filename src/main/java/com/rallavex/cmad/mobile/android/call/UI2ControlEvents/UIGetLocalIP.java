/*
 * Payload-free event that declares the UI_Get_Local_IP type string; only the type distinguishes
 * it.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIGetLocalIP extends CMADEvent {
  public static final String UI_Get_Local_IP = "UI_Get_Local_IP";

  private static final long serialVersionUID = 6666906132976143569L;

  public UIGetLocalIP(String type) {
    super(type);
  }
}
