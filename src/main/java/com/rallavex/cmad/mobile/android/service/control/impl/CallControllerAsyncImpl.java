/*
 * Implements CallControllerWrapper without doing the work on the caller's thread. Each supported
 * method packs its arguments into a Message, queues it on the given Handler and returns at once.
 * The codes match CallControlHandler's switch, which performs the operation later on the handler's
 * looper. Loose-argument overloads build the matching params object and delegate to the params
 * form, so each operation has one send path. Methods with no message code only log "not
 * implement." at severe level and return false or null where a value is required. Nothing is
 * waited on, so results and errors of queued operations never return to the caller.
 */
package com.rallavex.cmad.mobile.android.service.control.impl;

import android.os.Handler;
import android.os.Message;

import com.rallavex.cmad.call.data.CallAddressType;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.DTMFKey;
import com.rallavex.cmad.call.data.RoomControlCommand;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.ProvisionEventType;
import com.rallavex.cmad.mobile.android.call.UI2ControlEvents.UI2ControlEvent;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.DialTerminalParams;
import com.rallavex.cmad.mobile.android.service.control.GetContactsParams;
import com.rallavex.cmad.mobile.android.service.control.HangupTerminalParams;
import com.rallavex.cmad.mobile.android.service.control.ProvisionDeviceParams;
import com.rallavex.cmad.mobile.android.service.control.SendDTMFKeyParams;
import com.rallavex.cmad.mobile.android.service.control.impl.CallControlHandler.Messages;
import com.rallavex.cmad.mobile.android.xml.schema.CallSettingsType;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;
import com.rallavex.cmad.mobile.android.xml.schema.RegType;

import java.util.logging.Logger;

public class CallControllerAsyncImpl implements CallControllerWrapper {
  
  private static final Logger LOGGER = Logger.getLogger(CallControllerAsyncImpl.class.getName());
  
  /**
   * Stored as given; a null handler throws NullPointerException on the first method that queues a
   * message.
   */
  private Handler mHandler;
  
  public CallControllerAsyncImpl(Handler handler) {
    mHandler = handler;
  }
  
  @Override
  public void processUIEvent(UI2ControlEvent evt) {
    // The event is ignored; nothing is queued.
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void createCall() {
    // An empty message: what alone selects the operation, and obj stays null.
    mHandler.sendEmptyMessage(Messages.CC_CREATE_CALL);
  }
  
  @Override
  public void answerTerminal() {
    mHandler.sendEmptyMessage(Messages.CC_ANSWER_TERMINAL);
  }
  
  @Override
  public void callOver(String strCallID) {
    // obtainMessage(what, obj) takes a pooled Message with obj set to the call ID, which the
    // handler casts back to String.
    Message msg = mHandler.obtainMessage(Messages.CC_CALL_OVER, strCallID);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public void dialTerminal(String strCallId, String strAddress, CallAddressType eAddressType, int iRate, CallType eCallType) {
    // Wrapping into DialTerminalParams lets both overloads share the single CC_DIAL_TERMINAL path.
    dialTerminal(new DialTerminalParams(strCallId, strAddress, eAddressType, iRate, eCallType));
  }
  
  @Override
  public void dialTerminal(DialTerminalParams params) {
    mHandler.sendMessage(mHandler.obtainMessage(Messages.CC_DIAL_TERMINAL, params));
  }
  
  @Override
  public void endCall() {
    mHandler.sendEmptyMessage(Messages.CC_END_CALL);
  }
  
  @Override
  public boolean getCallStatistics(String callID) {
    // Returns false without queuing anything, so statistics are not requested through this class.
    LOGGER.severe("not implement.");
    return false;
  }
  
  @Override
  public void hangUpTerminal() {
    // Leaves obj null, which the handler reads as the parameterless hang-up rather than
    // hangupTerminal(params).
    mHandler.sendEmptyMessage(Messages.CC_HANGUP_TERMINAL);
  }
  
  @Override
  public void muteCall(boolean isMuted) {
    // The flag travels in arg1 as 1 or 0, with arg2 fixed at 0, so no object payload is needed;
    // the handler treats any nonzero arg1 as muted.
    mHandler.sendMessage(mHandler.obtainMessage(Messages.CC_MUTE, isMuted ? 1
        : 0, 0));
  }
  
  @Override
  public void sendContent(String strCallId, boolean bZoomContent, String strMonitorLayout, String strNeedEncodeMonitorID) {
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void sendDTMFKey(DTMFKey eKey, String strCallID) {
    // strCallID fills the terminalID field of SendDTMFKeyParams.
    sendDTMFKey(new SendDTMFKeyParams(eKey, strCallID));
  }
  
  @Override
  public void sendDTMFKey(SendDTMFKeyParams parames) {
    Message msg = mHandler.obtainMessage(Messages.CC_DTMF_KEY, parames);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public void setCallSettings(CallSettingsType eCallSetting, String strValue) {
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void stopContent(String strCallID) {
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void setConfigFilePath(String strConfigPath) {
    // Messages sent by one thread to one handler arrive in send order, so operations queued after
    // this one run after the path is set.
    Message msg = mHandler.obtainMessage(Messages.CC_SET_CONFIG_PATH, strConfigPath);
    mHandler.sendMessage(msg);// cannot sendEmptyMessage
  }
  
  @Override
  public void initStack(RegType eRegType) {
    // The handler defines CC_INIT_STACK, CC_UNINIT_STACK and CC_FORCE_CONFIG_CHANGE, but these
    // three methods never send them.
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void uninitStack(RegType eRegType) {
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void configChanged() {
    mHandler.sendEmptyMessage(Messages.CC_CONFIG_CHANGE);
  }
  
  @Override
  public void forceConfigChanged() {
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void hangupTerminal(HangupTerminalParams params) {
    // Uses the same code as hangUpTerminal; a null params leaves obj null, so the handler would
    // run the parameterless hang-up instead.
    Message msg = mHandler.obtainMessage(Messages.CC_HANGUP_TERMINAL, params);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public LogLevel getLogLevel() {
    LOGGER.severe("not implement.");
    // Returns null, so callers cannot read the log level through this class.
    return null;
  }
  
  @Override
  public void setLogLevel(LogLevel eLogLevel) {
    Message msg = mHandler.obtainMessage(Messages.CC_SET_LOG_LEVEL, eLogLevel);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public void LoginProvisionServer(LoginInfo configInfo) {
    Message msg = mHandler.obtainMessage(Messages.CC_LOGIN_PROV, configInfo);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public void getContacts(String strGroupId, String strSearchType, String strSearchText) {
    // The GetContactsParams constructor Base64-encodes strSearchText here, on the calling thread,
    // before the message is queued.
    getContacts(new GetContactsParams(strGroupId, strSearchType, strSearchText));
  }
  
  @Override
  public void getContacts(GetContactsParams params) {
    Message msg = mHandler.obtainMessage(Messages.CC_GET_CONTACT, params);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public void LogoutProvisionServer() {
    mHandler.sendEmptyMessage(Messages.CC_LOGOUT_PROV);
  }
  
  @Override
  public void LDAPInit(LDAPSetting ldapConfig) {
    Message msg = mHandler.obtainMessage(Messages.CC_LADP_INIT, ldapConfig);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public void Uninitialize() {
    // Only logs; no teardown message is queued.
    LOGGER.severe("not implement.");
  }
  
  @Override
  public void ProvisionDeviceEvent(ProvisionEventType provisionEventType, String eventInfo, String configuredServer) {
    // name() stores the enum constant's name as a String; a null provisionEventType throws
    // NullPointerException here, before anything is queued.
    ProvisionDeviceEvent(new ProvisionDeviceParams(provisionEventType.name(), eventInfo, configuredServer));
  }
  
  @Override
  public void ProvisionDeviceEvent(ProvisionDeviceParams params) {
    Message msg = mHandler.obtainMessage(Messages.CC_PROV_DEV, params);
    mHandler.sendMessage(msg);
  }
  
  @Override
  public void startSonicDiscover() {
    // Start and stop are separate empty messages, so the handler runs them in the order they were
    // sent.
    mHandler.sendEmptyMessage(Messages.CC_START_SONIC_DISCOVER);
  }
  
  @Override
  public void stopSonicDiscover() {
    mHandler.sendEmptyMessage(Messages.CC_STOP_SONIC_DISCOVER);
  }
  
  @Override
  public void sendRoomControl(RoomControlCommand eCommand) {
    // The RoomControlCommand itself is the payload, cast back on the handler side.
    Message msg = mHandler.obtainMessage(Messages.CC_SEND_ROOM_CONTROL_COMMAND, eCommand);
    mHandler.sendMessage(msg);
  }
}
