/*
 * Event that declares the UI_Init_Stack type string and carries the RegType to initialize,
 * readable through getRegType.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.data.RegType;
import com.rallavex.cmad.call.events.CMADEvent;

public class UIInitStack extends CMADEvent {

  public static final String UI_Init_Stack = "UI_Init_Stack";
  private static final long serialVersionUID = -2557228962204856216L;
  private RegType rType;
  
  public RegType getRegType(){
    return rType; 
  }

  /**
   * The type is forwarded to CMADEvent unchanged, and rt is stored as rType without a null check.
   */
  public UIInitStack(String type, RegType rt) {
    super(type);
    this.rType = rt;
  }

}
