/*
 * Runs on the Looper it is given and turns each message queued by CallControllerAsyncImpl back
 * into a direct call on its own CallControllerSyncImpl, so all call-control work runs on that one
 * thread in queue order. The message's what selects the operation, obj carries the argument object
 * cast to the type each case expects, and arg1 carries the mute flag. Codes defined in Messages
 * but without a case (CC_INIT_STACK, CC_UNINIT_STACK, CC_FORCE_CONFIG_CHANGE) fall to the default
 * branch.
 */
package com.rallavex.cmad.mobile.android.service.control.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallavex.cmad.call.data.RoomControlCommand;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.mobile.android.service.control.DialTerminalParams;
import com.rallavex.cmad.mobile.android.service.control.GetContactsParams;
import com.rallavex.cmad.mobile.android.service.control.HangupTerminalParams;
import com.rallavex.cmad.mobile.android.service.control.ProvisionDeviceParams;
import com.rallavex.cmad.mobile.android.service.control.SendDTMFKeyParams;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;

import java.util.logging.Logger;

public class CallControlHandler extends Handler {
  
  private static final Logger LOGGER = Logger.getLogger(CallControlHandler.class.getName());
  
  /**
   * Private and used only inside handleMessage, so it is touched only on the looper thread.
   */
  private CallControllerSyncImpl mCallController = new CallControllerSyncImpl();
  
  public CallControlHandler(Looper looper) {
    super(looper);
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case Messages.CC_CREATE_CALL:
      mCallController.createCall();
      break;
      
    case Messages.CC_ANSWER_TERMINAL:
      mCallController.answerTerminal();
      break;
      
    case Messages.CC_DIAL_TERMINAL:
      // A payload of another type throws ClassCastException here on the looper thread; a null obj
      // casts to null and is passed on.
      DialTerminalParams params = (DialTerminalParams) msg.obj;
      mCallController.dialTerminal(params);
      break;
      
    case Messages.CC_HANGUP_TERMINAL:
      // call hang up
      if (msg.obj == null) {
        mCallController.hangUpTerminal();
      }
      else {
        HangupTerminalParams hungupParams = (HangupTerminalParams) msg.obj;
        mCallController.hangupTerminal(hungupParams);
      }
      break;
      
    case Messages.CC_CALL_OVER:
      mCallController.callOver((String) msg.obj);
      break;
      
    case Messages.CC_END_CALL:
      mCallController.endCall();
      break;
      
    case Messages.CC_GET_CONTACT:
      mCallController.getContacts((GetContactsParams) msg.obj);
      break;
      
    case Messages.CC_CONFIG_CHANGE:
      mCallController.configChanged();
      break;
      
    case Messages.CC_LADP_INIT:
      mCallController.LDAPInit((LDAPSetting)msg.obj);
      break;
      
    case Messages.CC_LOGIN_PROV:
      mCallController.LoginProvisionServer((LoginInfo)msg.obj);
      break;
      
    case Messages.CC_LOGOUT_PROV:
      mCallController.LogoutProvisionServer();
      break;
      
    case Messages.CC_DTMF_KEY:
      mCallController.sendDTMFKey((SendDTMFKeyParams) msg.obj);
      break;
      
    case Messages.CC_MUTE:
      // Any nonzero arg1 counts as muted; muteCall(true) on the async side sends arg1 = 1, giving
      // isMuted = true.
      boolean isMuted = (0 == msg.arg1) ? false : true;
      mCallController.muteCall(isMuted);
      break;
      
    case Messages.CC_PROV_DEV:
      mCallController.ProvisionDeviceEvent((ProvisionDeviceParams)msg.obj);
      break;
      
    case Messages.CC_SEND_ROOM_CONTROL_COMMAND:
      mCallController.sendRoomControl((RoomControlCommand)msg.obj);
      break;
      
    case Messages.CC_SET_CONFIG_PATH:
      mCallController.setConfigFilePath((String)msg.obj);
      break;
      
    case Messages.CC_SET_LOG_LEVEL:
      mCallController.setLogLevel((LogLevel) msg.obj);
      break;
      
    case Messages.CC_START_SONIC_DISCOVER:
      mCallController.startSonicDiscover();
      break;
      
    case Messages.CC_STOP_SONIC_DISCOVER:
      mCallController.stopSonicDiscover();
      break;
      
    default:
      // Unknown codes are only logged and the message is otherwise dropped.
      LOGGER.severe("unhandled message" + msg);
      break;
    }
    
  }
  
  /**
   * Values below 100 cover call setup and teardown; the 1000s cover mute and DTMF; the 2000s cover
   * log level, stack, config path and config changes; the 3000s cover provisioning, contacts and
   * LDAP; the 4000s cover sonic discovery and room control. Every value must stay unique, since
   * equal case labels in the switch would not compile.
   */
  public static class Messages {
    public static final int CC_ANSWER_TERMINAL = 21;
    public static final int CC_CALL_OVER = 3;
    public static final int CC_CONFIG_CHANGE = 2004;
    public static final int CC_CREATE_CALL = 0;
    public static final int CC_DIAL_TERMINAL = 1;
    public static final int CC_DTMF_KEY = 1001;
    public static final int CC_END_CALL = 11;
    public static final int CC_FORCE_CONFIG_CHANGE = 2005;
    public static final int CC_GET_CONTACT = 3002;
    public static final int CC_HANGUP_TERMINAL = 2;
    public static final int CC_INIT_STACK = 2001;
    public static final int CC_LADP_INIT = 3004;
    public static final int CC_LOGIN_PROV = 3000;
    public static final int CC_LOGOUT_PROV = 3001;
    public static final int CC_MUTE = 1000;
    public static final int CC_PROV_DEV = 3003;
    public static final int CC_SEND_ROOM_CONTROL_COMMAND = 4002;
    public static final int CC_SET_CONFIG_PATH = 2003;
    public static final int CC_SET_LOG_LEVEL = 2000;
    public static final int CC_START_SONIC_DISCOVER = 4000;
    public static final int CC_STOP_SONIC_DISCOVER = 4001;
    public static final int CC_UNINIT_STACK = 2002;
  }
}
