/*
 * Event that declares the UI_Uninit_Stack type string and carries the RegType to uninitialize,
 * mirroring UIInitStack.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.data.RegType;
import com.rallavex.cmad.call.events.CMADEvent;

public class UIUninitStack extends CMADEvent {
  public static final String UI_Uninit_Stack = "UI_Uninit_Stack";

  private static final long serialVersionUID = -6607609652103541173L;
  private RegType rType;
  
  public RegType getRegType(){
    return rType; 
  }

  /**
   * The type is passed through unchecked, and rt is stored as rType as given, null included.
   */
  public UIUninitStack(String type, RegType rt) {
    super(type);
    this.rType = rt;
  }

}
