/*
 * Reports gatekeeper, SIP and LDAP registration results to the call controller as provisioning
 * device events. Each channel remembers the last string it reported and drops repeats, so only
 * changes are sent. clearOldStatuses forgets these strings, so the next result on each channel is
 * sent again.
 */
package com.rallavex.cmad.mobile.android.prov;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.prov.LDAPRegisterEventListener;
import com.rallavex.cmad.call.data.prov.ProvisionEventType;
import com.rallavex.cmad.call.events.LDAPRegisterEvent;
import com.rallavex.cmad.config.data.RegState;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.GateKeeperStatus;
import com.rallavex.cmad.mobile.android.gatekeeper.GateKeeperStatusListener;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.ProvisionDeviceParams;

import java.util.logging.Logger;

public class StatusChangeCMAListener implements GateKeeperStatusListener,
    LDAPRegisterEventListener {
  public static final Logger logger = Logger.getLogger(StatusChangeCMAListener.class
      .getName());
  /**
   * Last reported strings per channel; null means nothing has been reported since the last clear.
   */
  private String preH323Type;
  private String preSIPType;
  private String lastimeLDAPType = null;

  @Override
  public void onChange(GateKeeperStatus status) {
    CallControllerWrapper cc = BaseApplication.getInstance()
        .getCallControllerWrapper();
    ProvisionEventType type = null;
    String eventInfo = null;
    String confServer = null;
    // H.323 is reported only when a gatekeeper is configured, and SIP only when SIP registration
    // is on; any other status leaves eventInfo null and is only logged.
    if (status.getCallType() == CallType.H323
        && SettingUtil.isSpecifyGatekeeper()) {
      type = ProvisionEventType.TYPE_GK;
      if (status.getH323RegState() == RegState.REGISTERED) {
        eventInfo = "GK_REGISTERED";
      } else if (status.getH323RegState() == RegState.REGISTERFAILED) {
        eventInfo = "GK_UNREGISTERED";
      }
      // States other than REGISTERED and REGISTERFAILED are dropped without updating the
      // remembered value, and so are repeats.
      if (eventInfo == null || eventInfo.equals(preH323Type)) {
        return;
      }
      confServer = SettingUtil.getGKAddress();
      preH323Type = eventInfo;
    }

    else if (status.getCallType() == CallType.SIP
        && SettingUtil.isRegisterSIP()) {
      type = ProvisionEventType.TYPE_SIP;
      if (status.getSipRegState() == RegState.REGISTERED) {
        eventInfo = "SIP_REGISTERED";
      } else if (status.getSipRegState() == RegState.REGISTERFAILED) {
        eventInfo = "SIP_UNREGISTERED";
      }
      if (eventInfo == null || eventInfo.equals(preSIPType)) {
        return;
      }
      confServer = SettingUtil.getSIPRegistarServer();
      preSIPType = eventInfo;
    }

    if(eventInfo != null)
    {
        // A missing server address is sent as an empty string.
        if(confServer == null)
           confServer = "";
        logger
        .info("ProvisionEventType: " + type + ", eventInfo:" + eventInfo + 
                ", configuredServer:" + confServer);
        cc
            .ProvisionDeviceEvent(new ProvisionDeviceParams(type.name(), eventInfo, confServer));
    }
    else
    {
        logger.info("Ignored ProvisionEventType: " + type + ", h323:" + status.getH323RegState() + ", sip:" + status.getSipRegState());
    }
   
  }

  @Override
  public void onLDAPRegisterEvent(LDAPRegisterEvent event) {
    if (event != null) {
      String eventInfo = null;
      // Three error codes collapse into LDAP_INIT_FAILED; codes that are not listed produce no
      // event.
      switch (event.getErrorCode()) {
      case SUCCESS:
        eventInfo = "LDAP_STATUS_OK";
        break;
      case AUTHENTICATE_ERROR:
      case TIMELIMIT_EXCEEDED:
      case SIZELIMIT_EXCEEDED:
        eventInfo = "LDAP_INIT_FAILED";
        break;
      case UNDEFINED_ERROR:
        eventInfo = "LDAP_UNSPECIFIED_ERROR";
        break;
      case CONNECTION_ERROR:
        eventInfo = "LDAP_CONNECT_FAILED";
        break;
      default:
        break;
      }
      if (eventInfo != null && !eventInfo.equals(lastimeLDAPType)) {
        String confServer = SettingUtil.getLDAPServer();
        logger
        .info("ProvisionEventType: TYPE_LDAP, eventInfo:" + eventInfo +
                ", configuredServer:" + confServer);
        CallControllerWrapper cc = BaseApplication.getInstance()
            .getCallControllerWrapper();
        cc.ProvisionDeviceEvent(new ProvisionDeviceParams(
            ProvisionEventType.TYPE_LDAP.name(), eventInfo, confServer));
        // Remembered only after sending, so the next identical result is suppressed.
        lastimeLDAPType = eventInfo;
      }
    }
  }

  public void clearOldStatuses() {
    this.preH323Type = null;
    this.preSIPType = null;
    this.lastimeLDAPType = null;
  }
}
