/*
 * Event that declares the UI_Set_Config_File_Path type string and carries a configuration file
 * path as a plain string.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UISetConfigFilePath extends CMADEvent {
  public static final String UI_Set_Config_File_Path = "UI_Set_Config_File_Path";

  private static final long serialVersionUID = -7818942492944708283L;

  private String configFilePath;

  public String getConfigFilePath() {
    return configFilePath;
  }

  /**
   * The path is stored verbatim; it is not checked for existence, format or null here.
   */
  public UISetConfigFilePath(String type, String configFilePath) {
    super(type);
    this.configFilePath = configFilePath;
  }

}
