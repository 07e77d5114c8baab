/*
 * Declares the call-control operations a caller can request: call setup and teardown, DTMF and
 * mute, configuration and logging, provisioning login and device events, contact and LDAP lookups,
 * sonic discovery and room control. CallControllerAsyncImpl implements it by queuing each call as
 * a Handler message, and CallControlHandler replays those messages on a CallControllerSyncImpl.
 * Several operations come in pairs, one taking loose arguments and one taking a params object. The
 * async implementation builds the object and delegates, so both forms end in the same message.
 */
package com.rallavex.cmad.mobile.android.service.control;

import com.rallavex.cmad.call.data.CallAddressType;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.DTMFKey;
import com.rallavex.cmad.call.data.RoomControlCommand;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.ProvisionEventType;
import com.rallavex.cmad.mobile.android.call.UI2ControlEvents.UI2ControlEvent;
import com.rallavex.cmad.mobile.android.xml.schema.CallSettingsType;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;
import com.rallavex.cmad.mobile.android.xml.schema.RegType;

public interface CallControllerWrapper {
  
  void processUIEvent(UI2ControlEvent evt);
      
  void createCall();
  
  void answerTerminal();
  
  void callOver(String callID);
  
  void dialTerminal(String strCallId, String strAddress,
      CallAddressType eAddressType, int iRate, CallType eCallType);
  
  void dialTerminal(DialTerminalParams params);
  
  void endCall();
  
  boolean getCallStatistics(String callID);
  
  /**
   * Shares the CC_HANGUP_TERMINAL message with hangupTerminal(HangupTerminalParams) below, and the
   * handler tells the two apart by whether the message carries params.
   */
  void hangUpTerminal();
  
  void muteCall(boolean isMuted);
  
  void sendContent(String strCallId, boolean bZoomContent,
      String strMonitorLayout, String strNeedEncodeMonitorID);
  
  void sendDTMFKey(DTMFKey eKey, String strCallID);
  
  void sendDTMFKey(SendDTMFKeyParams parames);
  
  void setCallSettings(CallSettingsType eCallSetting, String strValue);
  
  void stopContent(String strCallID);
  
  void setConfigFilePath(String strConfigPath);
  
  @Deprecated
  void initStack(RegType eRegType);
  
  @Deprecated
  void uninitStack(RegType eRegType);
  
  void configChanged();
  
  @Deprecated
  void forceConfigChanged();
  
  void hangupTerminal(HangupTerminalParams params);
  
  LogLevel getLogLevel();
  
  void setLogLevel(LogLevel eLogLevel);
  
  void LoginProvisionServer(LoginInfo configInfo);
  
  /**
   * The search text is stored Base64-encoded, because GetContactsParams encodes it on
   * construction.
   */
  void getContacts(String strGroupId, String strSearchType,
      String strSearchText);
  
  void getContacts(GetContactsParams params);
  
  void LogoutProvisionServer();
  
  void LDAPInit(LDAPSetting ldapConfig);
  
  void Uninitialize();
  
  void ProvisionDeviceEvent(ProvisionEventType provisionEventType,
      String strEventInfo, String strConfiguredServer);
  
  void ProvisionDeviceEvent(ProvisionDeviceParams params);
  
  void startSonicDiscover();
  
  void stopSonicDiscover();
  
  void sendRoomControl(RoomControlCommand eCommand);

}
