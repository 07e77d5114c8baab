/*
 * Declares media-side operations on statistics, QoS, video layout, call windows, speakers, audio
 * and video devices, and log level. Most members are marked deprecated; nine are not:
 * GetSVCMediaStatistics, SetQoSValue, SetVideoLayout, closeCallWindow, enableSpeaker, setLogLevel,
 * setQosEnable, setVideoInput and setWindowState. Apart from getLogLevel, every method returns
 * void, so results cannot come back as return values.
 */
package com.rallavex.cmad.mobile.android.service.control;

import com.rallavex.cmad.call.data.CallWindowMode;
import com.rallavex.cmad.call.data.ComponentId;
import com.rallavex.cmad.call.data.ComponentStatus;
import com.rallavex.cmad.call.data.FECCKey;
import com.rallavex.cmad.call.data.QoSStruct;
import com.rallavex.cmad.call.data.SpeakerType;
import com.rallavex.cmad.call.data.ViewInfo;
import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.data.WindowState;
import com.rallavex.cmad.mobile.android.call.UI2MPEvents.UI2MPEvent;
import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;

import java.util.List;

public interface MediaControllerWrapper {
  
  void GetSVCMediaStatistics(String strID);

  void SetQoSValue(QoSStruct stQosValue);
  
  /**
   * Takes the whole layout as one list of ViewInfo entries rather than one view per call.
   */
  void SetVideoLayout(List<ViewInfo> stViewInfo);
  
  @Deprecated
  void activeMonitorControl(int iWindowIndex);
  
  @Deprecated
  void attachWindow(WindowId eWindowIndex, String selfWindowID);
  
  void closeCallWindow();
  
  /**
   * Takes its arguments in the reverse order of attachWindow: the window ID string first, then the
   * WindowId.
   */
  @Deprecated 
  void detachWindow(String selfWindowID, WindowId eWindowIndex);
  
  @Deprecated 
 void doActivate(String strUserName, String strPassword, String strlicenseType);
  
  @Deprecated
  void enableMicTest(boolean bEnable);
  
  void enableSpeaker(SpeakerType eSpeakeType, boolean bEnabled,
      int iRetryInterval, boolean bIsConfMode);
  
  @Deprecated
  void getAudioInputs();
 
  @Deprecated
  void getAudioOutputs();
  
  @Deprecated
  void getCPUInfo();
  
  @Deprecated
  void getCurrentMicVolume();
  
  /**
   * Deprecated here, while the same getter on CallControllerWrapper is not.
   */
  @Deprecated
  LogLevel getLogLevel();
  
  @Deprecated
  void getNetworkStatus();
  
  @Deprecated
  void getProvisioningServerAddress();
  
  @Deprecated
  void getVideoInputs();
  
  @Deprecated
  void openCallWindow(CallWindowMode eMode);
  
  @Deprecated
  void processUIEvent(UI2MPEvent evt);

  @Deprecated
  void sendFECCKey(FECCKey eFeccKey);

  @Deprecated
  void setAudioInput(AudioInputDevice strAudioInputDevice);
  
  @Deprecated
  void setAudioOutput(AudioOutputDevice eDevice);

  @Deprecated
  void setFullScreen(WindowId eWindowIndex, boolean bIsFullScreen);
  
  void setLogLevel(LogLevel eLogLevel);
  
  @Deprecated
  void setPIPMode(boolean bShow);
  
  void setQosEnable(boolean bEnable);
  
  @Deprecated 
  void setStatus(ComponentId eComponentIndex,
      ComponentStatus eComponentStatus);
  
  /**
   * Takes a plain int for the component's value, the counterpart of setStatus above for the same
   * ComponentId.
   */
  @Deprecated 
  void setValue(ComponentId eComponentIndex, int eComponentValue);
  
  void setVideoInput(String videoInput);
  
  @Deprecated
  void setVolume(int iVolumeValue);
  
  void setWindowState(WindowId eWindowIndex, WindowState eWindowState);
  
  @Deprecated
  void startLicenseModule();

}
