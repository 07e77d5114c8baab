/*
 * Signs the device in to a provisioning server and keeps the resulting provision mode in one
 * process-wide instance. loginProvisionServer switches to Provisioning, builds login data from
 * saved settings and passes it to the call controller, optionally finding the server by a DNS
 * lookup on the sign-in email in a background task first. processProvisionStatus takes status
 * events, including the ones this class builds itself for local failures, and turns each code into
 * a new mode, a saved setting and an error string id. Every mode change goes through
 * setProvModeAndFireEventChagne, which notifies the registered listeners and attaches or detaches
 * the shared registration listener. A sign-in requested while another is running is remembered and
 * re-run when that one ends.
 */
package com.rallavex.cmad.mobile.android.prov;

import android.os.AsyncTask;

import com.rallavex.cmad.call.data.prov.ProvisionMode;
import com.rallavex.cmad.call.data.prov.ProvisionSetting;
import com.rallavex.cmad.call.data.prov.ProvisionStatus;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.ProvisionStatusChangedEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.ProvisionSettingPersistUtil;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.GateKeeperStatus;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.util.StringUtils;
import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;
import com.rallavex.cmad.mobile.android.xml.schema.ServerType;
import com.rallavex.cmad.mobile.base.R;
import com.rallavex.cmad.util.CMASearchFromDNS;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProvisionManager {

  private static final Logger LOGGER = Logger
      .getLogger(ProvisionManager.class.getName());
  /**
   * Null until the first transition; getAppProvisionMode derives a mode from the application mode
   * while it is null.
   */
  private static volatile ProvisionMode provisionMode = null;
  /**
   * Created eagerly, so the constructor runs at class initialisation: it loads the saved setting
   * and registers the two built-in listeners.
   */
  private static final ProvisionManager provManager = new ProvisionManager();
  /**
   * Shared across sign-ins; attached when the mode becomes Provisioned and detached on SignedOut
   * or logout.
   */
  private static final StatusChangeCMAListener registryChangeListener = new StatusChangeCMAListener();

  /**
   * Guarded by this instance's monitor; dispatch iterates a copy, so listeners are called in the
   * order they were added.
   */
  private List<ProvStateChangedListener> listenerSet = new ArrayList<ProvStateChangedListener>();
  private boolean needApplyProvivisionChangedLater = false;
  
  /**
   * Last successful provision setting: loaded from storage at construction, then replaced and
   * saved whenever a PROVISION_SUCCESS carries a setting that is not equal to it.
   */
  private ProvisionSetting provisionSetting;
  
  
  /**
   * Set when sign-in is requested during Provisioning; processProvisionStatus clears it and starts
   * sign-in again on the next success or failure code.
   */
  private boolean isNeedReprovision = false;

  /**
   * -1 means no message; reset for each handled status and copied into every ProvStateChangedEvent
   * that is fired.
   */
  private int errorMsgId = -1;

  /**
   * Starts from the stored address and credentials and is rebuilt on each sign-in attempt.
   */
  private com.rallavex.cmad.mobile.android.xml.schema.LoginInfo currentLoginInfo;

  private static final String ENTERPRISE = "Rallavex";

  /**
   * The first listener mirrors Provisioned and SignedOut into the application mode; it is added
   * before MessageCenter, so it runs first on every change.
   */
  private ProvisionManager() {
    provisionSetting = ProvisionSettingPersistUtil.getSavedProvisionedData();
    currentLoginInfo = defaultLoginInfo();
    addProvStateChangeListener(new ProvStateChangedListener(){
        @Override
        public void onStateChange(ProvStateChangedEvent event) {
            if(event.getCurrentMode() == ProvisionMode.Provisioned)
            {
                ApplicationModeManager.getInstance().setCurrentAppStatus(ApplicationMode.Managed);
            }
            else if(event.getCurrentMode() == ProvisionMode.SignedOut)
            {
                ApplicationModeManager.getInstance().setCurrentAppStatus(ApplicationMode.SignedOut);
            }
            
        }
        
    });
    MessageCenter notification = MessageCenter.getInstance();
    addProvStateChangeListener(notification);
  }

  public static ProvisionManager getProvManager() {
    return provManager;
  }

  /**
   * StandAlone always reports SignedOut. Before any transition, a Managed app reports Provisioning
   * and any other app mode reports SignedOut; for example, Managed with a null mode gives
   * Provisioning.
   */
  public ProvisionMode getAppProvisionMode() {
    ProvisionMode mode;
    if(ApplicationMode.StandAlone == ApplicationModeManager.getInstance().getCurrentAppStatus() )
       mode = ProvisionMode.SignedOut;     
    else if (provisionMode == null) {
      ApplicationMode appMode = ApplicationModeManager.getInstance()
          .getCurrentAppStatus();
      mode = appMode == ApplicationMode.Managed ? ProvisionMode.Provisioning
          : ProvisionMode.SignedOut;
      
    } else {
        mode = provisionMode;
    }
    return mode;
  }

  public void loginProvisionServer() {
    LOGGER
        .info("[performance check point] Start sign-in by user");
    // Only one request runs at a time; a second one just sets the flag, and no event is fired for
    // it.
    if(provisionMode == ProvisionMode.Provisioning)
    {
        isNeedReprovision = true;
        LOGGER.info("Provision is going on. Delay the provision request to the former provision returns.");
    }
    else
    {
        // The mode is switched and announced before the request goes out, so a repeated call
        // during the request takes the branch above.
        setProvModeAndFireEventChagne(ProvisionMode.Provisioning);
        directLoginProvisionServer();
    }

  }
  
  /**
   * Leaves the mode as it is, so it serves both a fresh sign-in and a queued reprovision.
   */
  private void directLoginProvisionServer()
  {
      com.rallavex.cmad.call.data.prov.LoginInfo loginInfo = SettingUtil
              .getLoginInfo();
      if (loginInfo.isAutoSearchCMA()) {
        LOGGER.info("Provision Status: auto search CMA");

        // The DNS lookup runs off the main thread; onPostExecute runs on the main thread, where
        // currentLoginInfo is replaced.
        new AsyncTask<String, Void, LoginInfo>() {

          @Override
          protected LoginInfo doInBackground(String... emailAddresses) {
            LoginInfo info = new LoginInfo();
            info.setServerType(ServerType.UNKNOWN);
            String server = CMASearchFromDNS
                .getCMAServerByDNSJava(emailAddresses[0]);
            LOGGER.info("Provision Status: CMA server from email login info:"
                + server);
            // An empty lookup result leaves the address null, which sends onPostExecute to the
            // credential and fallback branches.
            if (!isEmptyString(server)) {
              info.setServerType(ServerType.UNKNOWN);
              info.setServerAddress(server);
            }

            return info;
          }

          @Override
          protected void onPostExecute(LoginInfo searchResult) {
            // Rebuilt from the settings captured when sign-in started, not read again after the
            // lookup.
            currentLoginInfo = getLoginInfo(loginInfo);

            // Order of precedence: an address found by DNS wins; otherwise missing credentials
            // give INVALID_CREDENTIAL; otherwise CMA_NOT_FOUND if fallback is off; otherwise the
            // configured address is used.
            if (searchResult.getServerAddress() != null
                && searchResult.getServerAddress().length() > 0) {
              LOGGER.info("Server type:" + searchResult.getServerType()
                  + ", server address:" + searchResult.getServerAddress());
              currentLoginInfo.setServerType(searchResult.getServerType());
              currentLoginInfo.setServerAddress(searchResult.getServerAddress());
            } else if (currentLoginInfo.getUserName() == null
                || currentLoginInfo.getUserName().isEmpty()
                || currentLoginInfo.getPassword() == null
                || currentLoginInfo.getPassword().isEmpty()) {

              // Invalid credential
              ProvisionStatusChangedEvent e = new ProvisionStatusChangedEvent(
                  "ProvisionStatusChanged");
              ProvisionSetting prvSetting = new ProvisionSetting();
              prvSetting.setStatusCode(ProvisionStatus.INVALID_CREDENTIAL);
              e.setSetting(prvSetting);
              // Reported locally without contacting the server; since the mode is Provisioning,
              // this ends in ProvisionFailed unless a reprovision is pending.
              processProvisionStatus(e);
              return;

            } else {

              if (!SettingUtil.isTryCMAAddrIfSearchFail()) {
                ProvisionStatusChangedEvent e = new ProvisionStatusChangedEvent(
                    "ProvisionStatusChanged");
                ProvisionSetting prvSetting = new ProvisionSetting();
                prvSetting.setStatusCode(ProvisionStatus.CMA_NOT_FOUND);
                e.setSetting(prvSetting);
                processProvisionStatus(e);
                return;

              }

              // Fallback: the configured CMA address is tried with an unknown server type.
              String cmaServerAddr = SettingUtil.getCMAServerAddr();
              LOGGER.info("Auto search CMA fails, use CMA server address:"
                  + cmaServerAddr);
              currentLoginInfo.setServerAddress(cmaServerAddr);
              currentLoginInfo.setServerType(ServerType.UNKNOWN);
            }
            CallControllerWrapper cc = BaseApplication.getInstance()
                .getCallControllerWrapper();
            LOGGER.info("Provision Status: server address:"
                + currentLoginInfo.getServerAddress());
            cc.LoginProvisionServer(currentLoginInfo);
          }

        }.execute(loginInfo.getEmailSigninAddress());
      } else {

        // Without auto search there is no lookup; the configured address is used as given, and
        // only the credentials are checked.
        currentLoginInfo = getLoginInfo(loginInfo);

        if (currentLoginInfo.getUserName() == null
            || currentLoginInfo.getUserName().isEmpty()
            || currentLoginInfo.getPassword() == null
            || currentLoginInfo.getPassword().isEmpty()) {

          // Invalid credential
          ProvisionStatusChangedEvent e = new ProvisionStatusChangedEvent(
              "ProvisionStatusChanged");
          ProvisionSetting prvSetting = new ProvisionSetting();
          prvSetting.setStatusCode(ProvisionStatus.INVALID_CREDENTIAL);
          e.setSetting(prvSetting);
          processProvisionStatus(e);

        } else {
          CallControllerWrapper cc = BaseApplication.getInstance()
              .getCallControllerWrapper();
          LOGGER.info("Provision Status: server address:"
              + currentLoginInfo.getServerAddress());
          cc.LoginProvisionServer(currentLoginInfo);
        }
      }
  }

  public LoginInfo getCurrentLoginInfoForProvision() {
    return currentLoginInfo;
  }

  /**
   * Converts the settings login data into the schema form sent to the server, adding device type,
   * model and app version from the machine delegate and a fixed enterprise name.
   */
  private LoginInfo getLoginInfo(com.rallavex.cmad.call.data.prov.LoginInfo loginInfo) {
    LoginInfo info = new LoginInfo();
    String server = loginInfo.getServerAddress();
    IMachineDelegate machineDelegate = CmadApplication.getInstance()
        .getMachineDelegate();

    info.setDeviceType(machineDelegate.getDeviceType());
    info.setModel(machineDelegate.getModel());
    info.setServerType(ServerType.UNKNOWN);
    info.setServerAddress(server);

    String userName = loginInfo.getUserName();
    // Adds a default domain when there is no separator: "alice" becomes "local\alice", while
    // "corp\alice" or "corp/alice" stay as they are; a null or empty name is left unchanged.
    if (!StringUtils.isEmpty(userName) && userName.indexOf("/") < 0
        && userName.indexOf("\\") < 0) {
      userName = "local\\" + userName;
    }
    info.setUserName(userName);
    // set serial number
    info.setSerialNumber(getSerialNumber(userName));

    info.setVersion(machineDelegate.getAppVersion());
    info.setEnterprise(ENTERPRISE);

    String password  = loginInfo.getPassword();
    // An empty password is stored as null, so the later credential checks treat empty and missing
    // the same way.
    if(password != null && !password.isEmpty())
       info.setPassword(password);
    else
        info.setPassword(null);
    
    return info;
  }

  private String getSerialNumber(String userName) {
    return CmadApplication.getInstance().getSerialNumber(userName);
  }

  public void logoutProvisionServer() {
    // Logout is ignored while sign-in is in progress; the SignedOut change below detaches the
    // registration listener again, which repeats the removal done just before.
    if (provisionMode != ProvisionMode.Provisioning) {
      // clear gatekeeper and sip status and notification when signed out
      removeDeviceEventListener();
      CallControllerWrapper cc = BaseApplication.getInstance()
          .getCallControllerWrapper();
      cc.LogoutProvisionServer();
      setProvModeAndFireEventChagne(ProvisionMode.SignedOut);
    }
  }

  public void processProvisionStatus(CMADEvent e) {
    // Assumes the event is a ProvisionStatusChangedEvent; any other CMADEvent fails with a
    // ClassCastException.
    ProvisionStatusChangedEvent event = (ProvisionStatusChangedEvent) e;
    ProvisionStatus statusCode = event.getSetting().getStatusCode();
    LOGGER.info("Provision Status:" + statusCode
        + ", previous provisionMode: " + provisionMode);
    
    // While a reprovision is pending, a final status is consumed without effect: the mode stays
    // Provisioning, no event fires, and even a successful setting is neither saved nor applied.
    if(isNeedReprovision && 
          (statusCode == ProvisionStatus.PROVISION_SUCCESS || 
            isProvisionFailed(statusCode)))   
    {
       LOGGER.info("Need to do reprovision because the current provision is going on when anther provision request is lauched.");
       isNeedReprovision = false;
       directLoginProvisionServer();
    }
    else    
    {
        ProvisionMode newMode = provisionMode;
        ProvisionSetting oldProvSetting = provisionSetting;
         // Cleared so that a transition that is not a failure carries no stale message id.
         errorMsgId = -1;
       
        // LOGIN_SUCCESS and PROVISION_START keep the current mode, as do codes that are not in the
        // failure list, so no event fires for them.
        if(statusCode != ProvisionStatus.LOGIN_SUCCESS && statusCode != ProvisionStatus.PROVISION_START)
        {
            if (statusCode == ProvisionStatus.PROVISION_SUCCESS) {
              LOGGER.info("[performance check point] Sign-in is completed successfully");
              newMode = ProvisionMode.Provisioned;
              ProvisionSetting newSetting = event.getSetting();
              // Saved only when it differs by equals, so a repeated sign-in with the same setting
              // does not write to storage.
              if (provisionSetting == null || !provisionSetting.equals(newSetting)) {
                LOGGER.info("Provision setting changed!");
                
                ProvisionSettingPersistUtil.saveProvisionedData(newSetting);
                provisionSetting = newSetting;
              }
            } else if (statusCode != ProvisionStatus.LOGOUT_SUCCESS && isProvisionFailed(statusCode)) {
              setErrorMessage(statusCode);
              newMode = ProvisionMode.ProvisionFailed;
            }
        }
        
        // Fires only if newMode differs from the current mode.
        setProvModeAndFireEventChagne(newMode);
   
        // Compared against the snapshot taken before this status; the application mode manager is
        // told after the mode listeners have run.
        if(oldProvSetting == null ? provisionSetting != null : !oldProvSetting.equals(provisionSetting))
        {
            LOGGER.info("Notify Provision setting changed!");
            ApplicationModeManager.getInstance().provisionSettingChanged();
            
        }
    }

  }

  private void addDeviceEventListener() {
    // Clearing first makes the first registration result after each sign-in get reported, even if
    // it matches the one from the previous session.
    registryChangeListener.clearOldStatuses();
    GateKeeperStatus.getInstance().addGatekeeperStatusListener(
        registryChangeListener);
    LDAPManager.getLDAPManager().addLDAPRegisterEventListener(
        registryChangeListener);
  }

  private void removeDeviceEventListener() {
    GateKeeperStatus.getInstance().removeGatekeepterStatusListener(
        registryChangeListener);
    LDAPManager.getLDAPManager().removeLDAPRegisterEventListener(
        registryChangeListener);
  }

  /**
   * The codes that count as sign-in failures; LOGIN_SUCCESS, PROVISION_START, PROVISION_SUCCESS
   * and LOGOUT_SUCCESS are not among them.
   */
  private boolean isProvisionFailed(final ProvisionStatus statusCode) {
    return (statusCode == ProvisionStatus.DATA_CORRUPTION
        || statusCode == ProvisionStatus.LICENSE_ERROR
        || statusCode == ProvisionStatus.NETWORK_ERROR
        || statusCode == ProvisionStatus.TIMEOUT
        || statusCode == ProvisionStatus.INVALID_SERVER
        || statusCode == ProvisionStatus.CMA_NOT_FOUND
        || statusCode == ProvisionStatus.PEER_CERT_ERROR 
        || statusCode == ProvisionStatus.SELF_CERT_ERROR 
        || statusCode == ProvisionStatus.EXCEED_DEVICE_COUNT_PER_USER
        || statusCode == ProvisionStatus.INACTIVE_USER
        || statusCode == ProvisionStatus.INVALID_CREDENTIAL
        || statusCode == ProvisionStatus.UNKNOWN_ERROR);
  }

  private void setProvModeAndFireEventChagne(ProvisionMode newProvMode) {
    if (newProvMode != provisionMode) {
      // The event is built with the old mode before the field is updated, and it carries whatever
      // errorMsgId the caller left.
      ProvStateChangedEvent event = new ProvStateChangedEvent(
          provisionMode, newProvMode);
      event.setErrorMsgID(errorMsgId);
      // Assigned before dispatch, so listeners that query the mode already see the new value.
      provisionMode = newProvMode;
      LOGGER.info("Provision Status: fireProvChangeListener");
      fireProvChangeListener(event);
      if(newProvMode == ProvisionMode.Provisioned)
      {
        addDeviceEventListener();
      }
      else if(newProvMode == ProvisionMode.SignedOut)
      {
        removeDeviceEventListener();
      }
    }
  }

  /**
   * Holds only the address and credentials; the device fields are filled in later by getLoginInfo.
   */
  private LoginInfo defaultLoginInfo() {
    LoginInfo info = new LoginInfo();
    info.setServerAddress(SettingUtil.getCMAServerAddr());
    info.setUserName(SettingUtil.getCMAUserName());
    info.setPassword(SettingUtil.getCMAPassword());
    return info;
  }

  public void applyProvChangeAfterConversationIfNeeded() {
    if (needApplyProvivisionChangedLater)
      ApplicationModeManager.getInstance().provisionSettingChanged();
  }

  /**
   * When the app is not Managed, each failure code maps to its own string. When it is Managed,
   * only INVALID_CREDENTIAL sets a message; any other code leaves errorMsgId as it was, which is
   * -1 after processProvisionStatus resets it.
   */
  public void setErrorMessage(ProvisionStatus statusCode) {
    if (ApplicationModeManager.getInstance().getCurrentAppStatus() != ApplicationMode.Managed) {
      if (statusCode == ProvisionStatus.INVALID_CREDENTIAL)
        errorMsgId = R.string.USERNAME_PW_INVALID;
      else if (statusCode == ProvisionStatus.INVALID_SERVER) {
        // The same server error is worded differently depending on whether the address came from
        // auto search.
        if (SettingUtil.isEnableCMAAutoSearch())
          errorMsgId = R.string.SERV_CONNECTION_FAILED;
        else
          errorMsgId = R.string.CMA_ADDR_INVALID;
      } else if (statusCode == ProvisionStatus.DATA_CORRUPTION)
        errorMsgId = R.string.PROV_MSG_FORMAT_ERR;
      else if (statusCode == ProvisionStatus.TIMEOUT)
        errorMsgId = R.string.SERV_NO_RESP_CHECK_CONTACT;
      else if (statusCode == ProvisionStatus.NETWORK_ERROR) {
        // A network error counts as a server connection failure if an IP address is available, and
        // as a local network problem if it is not.
        if (MessageCenter.getInstance().isIPAvailable())
          errorMsgId = R.string.SERV_CONNECTION_FAILED;
        else
          errorMsgId = R.string.NETWORK_ERRC;
      }

      else if (statusCode == ProvisionStatus.UNKNOWN_ERROR)
        errorMsgId = R.string.SERV_CONNECTION_FAILED;
      else if (statusCode == ProvisionStatus.LICENSE_ERROR)
        errorMsgId = R.string.LICENSE_NOT_AVAILABLE;
      else if (statusCode == ProvisionStatus.CMA_NOT_FOUND)
        errorMsgId = R.string.FAIL_FIND_CMA_AUTO;
      else if (statusCode == ProvisionStatus.PEER_CERT_ERROR)
        errorMsgId = R.string.SERV_CERT_FAIL;
      else if (statusCode == ProvisionStatus.SELF_CERT_ERROR)
        errorMsgId = R.string.LOC_CERT_FAIL;
      else if (statusCode == ProvisionStatus.EXCEED_DEVICE_COUNT_PER_USER)
          errorMsgId = R.string.EXCEED_DEVICE_COUNT_PER_USER;
      else if (statusCode == ProvisionStatus.INACTIVE_USER)
          errorMsgId = R.string.INACTIVE_USER;
    } else {
      if (statusCode == ProvisionStatus.INVALID_CREDENTIAL)
        errorMsgId = R.string.USERNAME_PW_DATED;
    }
  }

  private void fireProvChangeListener(final ProvStateChangedEvent event) {
    ProvStateChangedListener[] listeners;
    synchronized (this) {
      // The copy lets listeners add or remove listeners during dispatch without touching the list
      // being iterated.
      listeners = listenerSet.toArray(new ProvStateChangedListener[0]);
    }
    for (ProvStateChangedListener listener : listeners) {
      try {
        listener.onStateChange(event);
      } catch (Exception e) {
        // A failing listener is logged and skipped, so the others are still notified.
        LOGGER.log(Level.SEVERE, e.getMessage(), e);
      }
    }
  }

  public synchronized void addProvStateChangeListener(
      ProvStateChangedListener listener) {
    // Null is rejected; duplicates are kept and would be notified once for each time they were
    // added.
    if (listener == null)
      throw new NullPointerException();
    listenerSet.add(listener);
  }

  public synchronized void removeProvStateChangeListener(
      ProvStateChangedListener listener) {
    // Removes only the first matching entry.
    listenerSet.remove(listener);
  }

  public ProvisionSetting getProvisionSetting() {
    return provisionSetting;
  }

  public void setProvisionSetting(ProvisionSetting provisionSetting) {
    this.provisionSetting = provisionSetting;
  }

  public boolean isEmptyString(String str) {
    return str == null || str.length() == 0;
  }
}
