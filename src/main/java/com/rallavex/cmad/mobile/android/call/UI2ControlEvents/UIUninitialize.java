/*
 * Payload-free event that declares the UI_Uninitialize type string; only the type distinguishes
 * it.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UIUninitialize extends CMADEvent {

  public static final String UI_Uninitialize = "UI_Uninitialize";
  private static final long serialVersionUID = 8354257149653716877L;

  public UIUninitialize(String type) {
    super(type);
  }

}
