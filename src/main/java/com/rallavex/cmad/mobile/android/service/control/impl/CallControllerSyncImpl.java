/*
 * Turns each call-control request into a blocking call on the shared CallControlStub, then usually
 * reports the outcome to the app by sending a CallControlEvent through LauncherHelper. Call,
 * terminal and room operations mostly follow one pattern: log, call the stub, and dispatch a
 * response event named after the request. Some methods take their ids from the current session in
 * BaseApplication rather than from arguments, and dialTerminal writes the new terminal id into
 * that same session. Overloads that take loose arguments pack them into a params object and
 * delegate to the params version, so the stub call and logging live in one place. Configuration,
 * provisioning and LDAP calls pass straight through to the stub without dispatching an event.
 */
package com.rallavex.cmad.mobile.android.service.control.impl;

import com.rallavex.cmad.call.data.CallAddressType;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.DTMFKey;
import com.rallavex.cmad.call.data.RoomControlCommand;
import com.rallavex.cmad.call.data.Statistics;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.ProvisionEventType;
import com.rallavex.cmad.call.events.CallControlEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.call.UI2ControlEvents.UI2ControlEvent;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.DialTerminalParams;
import com.rallavex.cmad.mobile.android.service.control.GetContactsParams;
import com.rallavex.cmad.mobile.android.service.control.HangupTerminalParams;
import com.rallavex.cmad.mobile.android.service.control.ProvisionDeviceParams;
import com.rallavex.cmad.mobile.android.service.control.SendDTMFKeyParams;
import com.rallavex.cmad.mobile.android.service.stub.CallControlStub;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;
import com.rallavex.cmad.mobile.android.xml.schema.CallMode;
import com.rallavex.cmad.mobile.android.xml.schema.CallSettingsType;
import com.rallavex.cmad.mobile.android.xml.schema.LDAPAuthenticationType;
import com.rallavex.cmad.mobile.android.xml.schema.LDAPServerType;
import com.rallavex.cmad.mobile.android.xml.schema.LdapConfig;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;
import com.rallavex.cmad.mobile.android.xml.schema.MediaStatistics;
import com.rallavex.cmad.mobile.android.xml.schema.RegType;
import com.rallavex.cmad.security.EncriptionAndDecription;
import com.rallavex.cmad.util.Base64;
import com.rallavex.cmad.util.TypeConvertorL2X;
import com.rallavex.cmad.util.TypeConvertorX2L;

import java.util.List;
import java.util.logging.Logger;

/**
 * Each public method runs on the caller's thread and returns only after the stub call completes.
 */
public class CallControllerSyncImpl implements CallControllerWrapper {
    /**
     * Payload dispatched with response events whose stub call gives back no result, so listeners
     * get the same value for every such response.
     */
    private static final String NO_ERROR_VALUE = "";
    private static final Logger LOGGER = Logger.getLogger(CallControllerSyncImpl.class.getName());
    /**
     * Obtained once in the constructor and used by every method, so all instances share whatever
     * state the stub singleton holds.
     */
    private final CallControlStub callControlStub;

    public CallControllerSyncImpl() {
        this.callControlStub = CallControlStub.getInstance();
    }

    @Override
    public void processUIEvent(final UI2ControlEvent evt) {
        //TODO not implemented yet
    }

    /**
     * Wraps the event type name and payload in a CallControlEvent and sends it with the
     * application instance as context; every response event in this class goes through here.
     */
    private void dispatchMessage(final String CallControlEventType, final Object value) {
        LauncherHelper.sendEvent(BaseApplication.getInstance(), new CallControlEvent(CallControlEventType, value));
    }

    @Override
    public void createCall() {
        LOGGER.info("Send CreateCallReq.");
        // The stub returns the new call id, or null when creation failed.
        String callId = callControlStub.CreateCall();

        boolean error = (callId == null);


        if (!error) {
            LOGGER.info("CallController: Received createCallResp with callId:" + callId);
        } else {
            LOGGER.warning("Create call failed.");
        }

        // Dispatched on both paths, so a CreateCallResp listener receives null as its payload when
        // creation failed and must check for it.
        dispatchMessage("CreateCallResp", callId);
    }

    @Override
    public void dialTerminal(final String callId, final String address, final CallAddressType addressType, final int
            rate, final CallType callType) {
        // Packs the loose arguments so the params overload below does the stub call and logging.
        DialTerminalParams dialTerminalParams = new DialTerminalParams(callId, address, addressType, rate, callType);
        dialTerminal(dialTerminalParams);
    }

    @Override
    public void dialTerminal(final DialTerminalParams params) {
        LOGGER.info("Send DialTerminalReq.");
        LOGGER.info("CallType:" + params.mCallType.toString());
        // Address type and call type are converted from the app's enums to the schema enums before
        // the stub call; the media mode is always audio plus video here.
        String terminalId = callControlStub.DialTerminal(params.mCallId, params.mAddress, TypeConvertorL2X
                .getInstance().encodeAddressType(params.mAddressType), params.mRate, TypeConvertorL2X
                .getInstance().encodeCallType(params.mCallType), CallMode.CallMode_AudioVideo);

        boolean error = (terminalId == null);
        if (!error) {
            LOGGER.info("CallController: Received dialTerminalResponse and get terminalId:" + terminalId);
            // Stored only on success, because hangUpTerminal, answerTerminal and muteCall later
            // read this terminal id back from the session instead of taking it as an argument.
            BaseApplication.getInstance().getCurrentSession().getTerminalInfo().setTerminalId(terminalId);

        } else {
            LOGGER.warning("Dial terminal failed.");
        }

        // As with createCall, the response event is sent even on failure and then carries null as
        // its payload.
        dispatchMessage("DialTerminalResp", terminalId);
    }

    @Override
    public void hangUpTerminal() {
        LOGGER.info("Send HangUpTerminalReq.");
        // Both ids come from the current session, so this only targets the intended terminal after
        // the session's call info and terminal info have been filled in.
        String callId = BaseApplication.getInstance().getCurrentSession().getCallInfo().getCallId();
        callControlStub.HangUpTerminal(callId, BaseApplication.getInstance().getCurrentSession().getTerminalInfo
                ().getTerminalId());
        // Dispatched regardless of what the stub did, because HangUpTerminal gives no result to
        // check.
        dispatchMessage("HangupTerminalResp", NO_ERROR_VALUE);
    }

    @Override
    public void hangupTerminal(final HangupTerminalParams params) {
        LOGGER.info("Send HangUpTerminalReq with call info and terminal info.");
        // Unlike hangUpTerminal above, this variant takes explicit ids and sends no response
        // event.
        callControlStub.HangUpTerminal(params.getCallId(), params.getTerminalId());
    }

    @Override
    public void endCall() {
        LOGGER.info("Send EndCallReq");
        String callId = BaseApplication.getInstance().getCurrentSession().getCallInfo().getCallId();
        callControlStub.EndCall(callId);
        // Sends EndCallResp with the fixed payload; nothing from the stub is checked first.
        dispatchMessage("EndCallResp", NO_ERROR_VALUE);
    }

    @Override
    public void answerTerminal() {
        LOGGER.info("Send AnswerTerminalReq.");
        LOGGER.info("[performance check point] User answer incoming call");
        String callId = BaseApplication.getInstance().getCurrentSession().getCallInfo().getCallId();
        // Call id and terminal id come from the current session; the media mode is fixed to audio
        // plus video and the last three arguments are passed as empty strings.
        callControlStub.AnswerTerminal(callId, BaseApplication.getInstance().getCurrentSession()
                .getTerminalInfo().getTerminalId(), CallMode.CallMode_AudioVideo, "", "", "");
        dispatchMessage("AnswerTerminalResp", NO_ERROR_VALUE);

    }

    @Override
    public void muteCall(final boolean muted) {
        LOGGER.info("CallController: Send MuteCallReq");
        // The terminal id is the one dialTerminal stored in the session.
        String termId = BaseApplication.getInstance().getCurrentSession().getTerminalInfo().getTerminalId();
        callControlStub.MuteCall(termId, muted);
        dispatchMessage("MuteCallResp", NO_ERROR_VALUE);

    }

    @Override
    public void sendContent(final String terminalID, final boolean isZoomContent, final String monitorName, final String
            windowIDs) {
        LOGGER.info("Send SendContentReq.");
        callControlStub.SendContent(terminalID, isZoomContent, monitorName, windowIDs);
        dispatchMessage("SendContentResp", NO_ERROR_VALUE);

    }

    @Override
    public void stopContent(final String terminalID) {
        LOGGER.info("Send StopContentReq.");
        callControlStub.StopContent(terminalID);
        dispatchMessage("StopContentResp", NO_ERROR_VALUE);
    }

    @Override
    public void sendDTMFKey(final DTMFKey key, final String terminalID) {
        // Packs the key and terminal id so the params overload does the encoding and stub call.
        SendDTMFKeyParams parames = new SendDTMFKeyParams(key, terminalID);
        sendDTMFKey(parames);
    }

    @Override
    public void sendDTMFKey(final SendDTMFKeyParams parames) {
        LOGGER.info("Send SendDTMFKeyReq:" + parames.getKey().toString());
        // The key is converted to its schema form first; this request dispatches no response
        // event.
        callControlStub.SendDTMFKey(TypeConvertorL2X.getInstance().encodeDTMFKey(parames.getKey()), parames
                .getTerminalID());

    }

    @Override
    public boolean getCallStatistics(final String terminalId) {
        LOGGER.info("Send GetCallStatisticsReq.");
        // Requests statistics for the given terminal with an empty second argument; a null list
        // means the request failed.
        List<MediaStatistics> callStatistics = callControlStub.GetCallStatistics(terminalId, "");
        boolean error = (callStatistics == null);
        List<Statistics> result = null;

        if (!error) {
            LOGGER.info("Get GetCallStatisticsResp.");
            // Converts the schema MediaStatistics list into the app's Statistics list, used below
            // only to decide the return value.
            result = TypeConvertorX2L.getInstance().decodeMediaStatistics(callStatistics);

        } else {
            LOGGER.warning("Get call statistic failed.");
        }

        // True only when the stub returned a list and the decoded list has at least one entry; a
        // null or empty result gives false, so callers get a success flag rather than the
        // statistics.
        boolean isGetStatistics = false;
        if (result != null && result.size() > 0) {
            isGetStatistics = true;
        }
        return isGetStatistics;

    }

    @Override
    public void setCallSettings(final CallSettingsType callSettingsType, final String value) {

        callControlStub.SetCallSettings(callSettingsType, value);

    }

    @Override
    public void callOver(final String callId) {
        LOGGER.info("Send CallOverReq ");
        callControlStub.CallOver(callId);
        dispatchMessage("CallOverResp", NO_ERROR_VALUE);

    }

    @Override
    public void LDAPInit(final LDAPSetting setting) {
        // Builds the stub's LdapConfig from the app's LDAPSetting field by field before one stub
        // call at the end.
        LdapConfig ldapConfig = new LdapConfig();
        // The server type is mapped by enum constant name, so a setting whose type name has no
        // matching LDAPServerType constant makes valueOf throw IllegalArgumentException; a null
        // type leaves the config's server type unset.
        if (setting.getServerType() != null) {
            ldapConfig.setServerType(LDAPServerType.valueOf(setting.getServerType().name()));
        }
        ldapConfig.setBaseDN(setting.getBaseDN());
        ldapConfig.setBUsingSSL(setting.isbUsingSSL());
        ldapConfig.setDeviceDN(setting.getDeviceDN());
        // Unlike the server type, this lookup uses the authentication type's value() string, which
        // must equal an LDAPAuthenticationType constant name or valueOf throws.
        if (setting.getAuthenticationType() != null) {
            ldapConfig.setLdapAuthenticationType(LDAPAuthenticationType.valueOf(setting
                    .getAuthenticationType().value()));
        }

        // Set the password
        String password = setting.getPassword();
        // Compared against the type set a few lines above, so when the server type was null the
        // password is passed through unchanged.
        if (ldapConfig.getServerType() == LDAPServerType.LDAP) {
            // For an LDAP server type, the stored password is first decrypted and the resulting
            // bytes are Base64-encoded before being placed in the config.
            password = Base64.encode(EncriptionAndDecription.getInstance().decrypt(password));
        }
        ldapConfig.setPassword(password);
        ldapConfig.setServerAddressDirectory(setting.getServerAddress());
        ldapConfig.setUserName(setting.getUserName());
        // Fixed value applied to every LDAP configuration built here.
        ldapConfig.setExpireTime(300);

        callControlStub.LDAPInit(ldapConfig);

    }

    @Override
    public void Uninitialize() {
        callControlStub.Uninitialize();

    }

    @Override
    public void setConfigFilePath(final String path) {
        callControlStub.SetConfigFilePath(path);

    }

    @Override
    public void initStack(final RegType regType) {
        callControlStub.InitStack(regType);

    }

    @Override
    public void uninitStack(final RegType regType) {
        callControlStub.UninitStack(regType);

    }

    @Override
    public void configChanged() {
        LOGGER.info("Send ChangedConfigReq.");
        callControlStub.ConfigChanged();

    }

    @Override
    public void forceConfigChanged() {
        LOGGER.info("Send ForceChangedConfigReq.");
        callControlStub.ForceReConfig();
    }

    @Override
    public LogLevel getLogLevel() {
        return callControlStub.GetControlLogLevel();
    }

    @Override
    public void setLogLevel(final LogLevel logLevel) {
        callControlStub.SetControlLogLevel(logLevel);
    }

    @Override
    public void LoginProvisionServer(final LoginInfo login) {
        callControlStub.LoginProvisionServer(login);

    }

    @Override
    public void getContacts(final String group, final String type, final String pattern) {
        GetContactsParams getContactsParams = new GetContactsParams(group, type, pattern);
        getContacts(getContactsParams);
    }

    @Override
    public void getContacts(final GetContactsParams parameterObject) {
        // Logs all three filter values before the request so the exact query appears in the log.
        LOGGER.info("Send GetContactslReq(group=" + parameterObject.getGroup() + ",type=" + parameterObject.getType
                () + ",pattern=" + parameterObject.getPattern() + ")");
        callControlStub.GetContacts(parameterObject.getGroup(), parameterObject.getType(), parameterObject
                .getPattern());
    }

    @Override
    public void LogoutProvisionServer() {
        callControlStub.LogoutProvisionServer();

    }

    @Override
    public void ProvisionDeviceEvent(final ProvisionEventType provisionEventType, final String eventInfo, final String
            configuredServer) {
        // Converts the app's event type enum to its name so the params object carries a plain
        // string.
        ProvisionDeviceParams params = new ProvisionDeviceParams(provisionEventType.name(), eventInfo,
                configuredServer);
        ProvisionDeviceEvent(params);
    }

    @Override
    public void ProvisionDeviceEvent(final ProvisionDeviceParams params) {
        // Maps the string back to the schema enum by constant name; a null string stays null,
        // while a name with no matching schema constant makes valueOf throw
        // IllegalArgumentException.
        com.rallavex.cmad.mobile.android.xml.schema.ProvisionEventType type =
                params.getProvisionEventType() == null ? null : com.rallavex.cmad.mobile.android.xml.schema
                        .ProvisionEventType.valueOf(params.getProvisionEventType());
        callControlStub.ProvisionDeviceEvent(type, params.getEventInfo(), params.getConfiguredServer());

    }

    @Override
    public void startSonicDiscover() {
        LOGGER.info("start sonic room device discover");
        // Starting and stopping discovery use the same stub call, selected by this command string.
        callControlStub.RoomDeviceDiscover("start");
    }

    @Override
    public void stopSonicDiscover() {
        LOGGER.info("stop sonic room device discover");
        callControlStub.RoomDeviceDiscover("stop");
    }

    @Override
    public void sendRoomControl(RoomControlCommand command) {
        LOGGER.info("send room control " + command.toString());
        // Forwards the command and its value as two separate stub arguments.
        callControlStub.RoomDeviceCommand(command.getCommand(), command.getValue());
    }

}
