/*
 * Adapts call-engine callbacks, which arrive as XML-schema types, into application event objects
 * and passes each one to the subclass through the abstract sendEvent, tagged with a numeric event
 * id. Most callbacks convert their arguments with the TypeConvertorX2L singleton, build one
 * CMADEvent and send it immediately. IncomingCall instead registers the call with the application
 * and hangs it up when registration returns false. TerminalStatusChanged remembers the last call
 * status it acted on and emits an event only for selected transitions. On any disconnect it also
 * closes the call window and ends the call in the call controller. The subclass decides how events
 * with each id are delivered.
 */
package com.rallavex.cmad.mobile.android.service.notify;

import com.rallavex.cmad.call.data.CallInfo;
import com.rallavex.cmad.call.data.RegistrationFailReason;
import com.rallavex.cmad.call.data.RegistryState;
import com.rallavex.cmad.call.data.TerminalStatus;
import com.rallavex.cmad.call.events.AudioOnlyFlagChangedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.DirectoryContactResult;
import com.rallavex.cmad.call.events.DirectoryServiceEvent;
import com.rallavex.cmad.call.events.FarSiteMuteStatusChangedEvent;
import com.rallavex.cmad.call.events.LDAPRegisterEvent;
import com.rallavex.cmad.call.events.NicChangedEvent;
import com.rallavex.cmad.call.events.ProvisionStatusChangedEvent;
import com.rallavex.cmad.call.events.RegStateChangedEvent;
import com.rallavex.cmad.call.events.RoomDeviceDiscoverEvent;
import com.rallavex.cmad.call.events.RoomDeviceEvent;
import com.rallavex.cmad.call.events.SetContentStatusEvent;
import com.rallavex.cmad.call.events.ShowNoVideoPictureEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.service.CallNotification;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.HangupTerminalParams;
import com.rallavex.cmad.mobile.android.xml.schema.Call;
import com.rallavex.cmad.mobile.android.xml.schema.CallMode;
import com.rallavex.cmad.mobile.android.xml.schema.CallType;
import com.rallavex.cmad.mobile.android.xml.schema.ContentStatus;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryContact;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryGroup;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceErrorCode;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceOperationType;
import com.rallavex.cmad.mobile.android.xml.schema.DisconnectCause;
import com.rallavex.cmad.mobile.android.xml.schema.ProvisionSetting;
import com.rallavex.cmad.mobile.android.xml.schema.RegFailReason;
import com.rallavex.cmad.mobile.android.xml.schema.RegState;
import com.rallavex.cmad.mobile.android.xml.schema.RequireConfPasswordCause;
import com.rallavex.cmad.mobile.android.xml.schema.RoomDevice;
import com.rallavex.cmad.mobile.android.xml.schema.TerminalInfo;
import com.rallavex.cmad.util.Base64;
import com.rallavex.cmad.util.TypeConvertorX2L;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Abstract so that event delivery comes from sendEvent. Transition tracking lives in an instance
 * field, so it only works when a single instance receives the whole sequence of status callbacks
 * for a call.
 */
public abstract class CallNotificationImpl implements CallNotification {
	private static final Logger LOGGER = Logger.getLogger(CallNotificationImpl.class.getName());
	/**
	 * Holds the last status this instance reacted to. It starts at IDLE and goes back to IDLE
	 * after every DISCONNECTED notification, so the first status of each new call is handled by
	 * the IDLE branch of TerminalStatusChanged.
	 */
	private TerminalStatus lastTerminalStatus = TerminalStatus.IDLE;

	@Override
	public void DirectoryServiceNotify(DirectoryServiceOperationType type, 
	        DirectoryServiceErrorCode err) {
		// Both schema enums are converted to the application's own enum types before the event is
		// built.
		CMADEvent event = new LDAPRegisterEvent("LDAPRegisterEvent", 
		        TypeConvertorX2L.getInstance().decodeDirectoryServiceOperationType(type), 
		        TypeConvertorX2L.getInstance().decodeDirectoryServiceErrorCode(err));
		sendEvent(1003, event);
	}

	@Override
	public void FarSiteMuteStatusChanged(String terminalID, boolean muted) {
		CMADEvent event = new FarSiteMuteStatusChangedEvent("FarSiteMuteStatusChanged", muted);
		sendEvent(5, event);
	}

	@Override
	public void IncomingCall(Call call, TerminalInfo terminal){
		CallControllerWrapper cc = BaseApplication.getInstance().getCallControllerWrapper();
		com.rallavex.cmad.call.data.TerminalInfo terminalInfo = TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal);
		CallInfo callInfo = TypeConvertorX2L.getInstance().decodeCallInfo(call);
		
		CmadApplication ctx = CmadApplication.getInstance();
		
		// The flag is true only when createIncomingCallAndSetInfo returns false. In that case the
		// terminal is hung up using the decoded call id and terminal id, and no event is sent for
		// the incoming call.
		boolean isAudioCall = !ctx.createIncomingCallAndSetInfo(terminalInfo
				.getCallType(), terminalInfo.getCallRate(), terminalInfo,
				callInfo);
		if (isAudioCall) {
			LOGGER.severe("In a call or video call disabled, reject the call");
			cc.hangupTerminal(new HangupTerminalParams(callInfo.getCallId(), terminalInfo.getTerminalId()));
		}

	}

	@Override
	public void RegStateChanged(CallType type, RegState state, RegFailReason regFailReason, String regId) {
		com.rallavex.cmad.call.data.CallType callType = TypeConvertorX2L.getInstance().decodeCallType(type);
		RegistryState regState = TypeConvertorX2L.getInstance().decodeRegState(state);
		// The failure reason goes through RegistrationFailReason.valueOf, while the call type and
		// state go through the converter.
		RegStateChangedEvent event = new RegStateChangedEvent("RegStateChangedEvent", callType
		        , regState, RegistrationFailReason.valueOf(regFailReason));
		sendEvent(1002, event);
	}

	@Override
	public void SetAudioOnlyFlag(String terminalID, boolean flag) {
		LOGGER.info("Set audio only flag notification");
		CMADEvent event = new AudioOnlyFlagChangedEvent("AudioOnlyFlagChanged", flag);
		sendEvent(2, event);
	}

	@Override
	public void SetContentStatus(String terminalId, ContentStatus status) {
		LOGGER.info("Set content status notification");
		CMADEvent event = new SetContentStatusEvent("contentStatusChanged"
				, TypeConvertorX2L.getInstance().decodeContentStatusType(status));
		sendEvent(3, event);
	}

	@Override
	public void ShowNoVideoPicture(String terminalID) {
		LOGGER.info("Show no video picture notification");
		// The event carries only its name; its payload is null.
		CMADEvent event = new ShowNoVideoPictureEvent("shownovideopicture"
				, null);
		sendEvent(4, event);
	}

	@Override
	public void TerminalStatusChanged(Call call, TerminalInfo terminal
			, com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus terminalStatus
			, DisconnectCause disconnectCause) {
		LOGGER.info("Terminal status changed notification");
		LOGGER.severe("received terminal changed: " + terminalStatus.value());
		// Stays null unless one of the handled transitions below builds an event, and a null event
		// means nothing is sent at the end. Example: starting from IDLE, OFFERING sends
		// "Offering", then CONNECTED sends "Connected", then DISCONNECTED sends "Disconnected",
		// runs the cleanup and returns the state to IDLE.
		CMADEvent event = null;
		// The outer branch picks on the remembered status and the inner branch picks on the new
		// one. Any pair that is not listed, such as IDLE followed by DIALTONE or PROCEEDING,
		// leaves both the state and the event unchanged.
		if (lastTerminalStatus == TerminalStatus.IDLE) {
			if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.IDLE) {
				lastTerminalStatus = TerminalStatus.IDLE;
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.CONNECTED) {
				lastTerminalStatus = TerminalStatus.CONNECTED;
				event = new TerminalStatusChangedEvent("Connected"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DIALTONE) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DISCONNECTED) {
				lastTerminalStatus = TerminalStatus.DISCONNECTED;
				event = new TerminalStatusChangedEvent("Disconnected"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.INIT) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.OFFERING) {
				// The event is built before the status is updated. The order does not matter here,
				// because the event uses only the callback arguments.
				event = new TerminalStatusChangedEvent("Offering"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
				lastTerminalStatus = TerminalStatus.OFFERING;
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.RINGBACK) {
				lastTerminalStatus = TerminalStatus.RINGBACK;
				event = new TerminalStatusChangedEvent("RingBack"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal)); 
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.PROCEEDING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.TRANSFERING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.WAITADDRESSACK) {
			}		
		} else if (lastTerminalStatus == TerminalStatus.CONNECTED) {
			// Once connected, only DISCONNECTED produces an event. A repeated CONNECTED
			// notification, or any other status, is dropped silently.
			if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.IDLE) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.CONNECTED) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DIALTONE) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DISCONNECTED) {
				lastTerminalStatus = TerminalStatus.DISCONNECTED;
				event = new TerminalStatusChangedEvent("Disconnected"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.INIT) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.OFFERING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.RINGBACK) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.PROCEEDING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.TRANSFERING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.WAITADDRESSACK) {
			}		
		} else if (lastTerminalStatus == TerminalStatus.DISCONNECTED) {
		} else if (lastTerminalStatus == TerminalStatus.INCOMING) {
		} else if (lastTerminalStatus == TerminalStatus.OFFERING) {
			// From OFFERING, only CONNECTED and DISCONNECTED are reported. A second OFFERING
			// notification produces no event.
			if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.IDLE) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.CONNECTED) {
				lastTerminalStatus = TerminalStatus.CONNECTED;
				event = new TerminalStatusChangedEvent("Connected"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DIALTONE) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DISCONNECTED) {
				lastTerminalStatus = TerminalStatus.DISCONNECTED;
				event = new TerminalStatusChangedEvent("Disconnected"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.INIT) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.OFFERING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.RINGBACK) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.PROCEEDING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.TRANSFERING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.WAITADDRESSACK) {
			}		
		} else if (lastTerminalStatus == TerminalStatus.PENDING) {
		} else if (lastTerminalStatus == TerminalStatus.RINGBACK) {
			// From RINGBACK, a repeated RINGBACK builds a new "RingBack" event, whereas a repeated
			// OFFERING in the branch above does not.
			if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.IDLE) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.CONNECTED) {
				lastTerminalStatus = TerminalStatus.CONNECTED;
				event = new TerminalStatusChangedEvent("Connected"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DIALTONE) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DISCONNECTED) {
				lastTerminalStatus = TerminalStatus.DISCONNECTED;
				event = new TerminalStatusChangedEvent("Disconnected"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal));
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.INIT) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.OFFERING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.RINGBACK) {
				lastTerminalStatus = TerminalStatus.RINGBACK;
				event = new TerminalStatusChangedEvent("RingBack"
						, TypeConvertorX2L.getInstance().decodeCallInfo(call)
						, TypeConvertorX2L.getInstance().decodeTerminalInfo(terminal)); 
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.PROCEEDING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.TRANSFERING) {
			} else if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.WAITADDRESSACK) {
			}		
		}
		// This cleanup runs for every DISCONNECTED, whatever the previous status was, including
		// states like INCOMING or PENDING that build no event. It closes the call window, tells
		// the call controller the call is over, then resets the state to IDLE. All of this happens
		// before the "Disconnected" event is sent below.
		if (terminalStatus == com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus.DISCONNECTED) {
			BaseApplication applcation = BaseApplication.getInstance();
			applcation.getMediaControllerWrapper().closeCallWindow();
			applcation.getCallControllerWrapper().callOver(call.getCallId());
			lastTerminalStatus = TerminalStatus.IDLE;
		}
		if (event != null) {
			// Every terminal status event uses id 1, and the event name alone tells the
			// transitions apart.
			sendEvent(1, event);
		}
	}

	@Override
	public void SetFeccFlag2UI(String terminalID, boolean flag) {
	}

	@Override
	public void SendTXResolutionToUI(String terminalId, String resolution) {
	}

	@Override
	public void NicChanged(String strNewIpAddr) {
		// The event carries only the new IP address string.
		CMADEvent event = new NicChangedEvent(strNewIpAddr);
		sendEvent(1004, event);
	}

	@Override
	public void GroupsResultNotify(DirectoryServiceErrorCode errCode, List<DirectoryGroup> groups) {
		
	}

	@Override
	public void ContactsResultNotify(DirectoryServiceErrorCode errCode, String pattern, 
	        List<DirectoryContact> contacts) {
		// Logs the whole contact list through its toString, so the size of this line grows with
		// the result.
		LOGGER.info("Contact result (errorCode=" + errCode + ",pattern=" + pattern + ",contacts=" + contacts + ")");
		String t = "LDAP_Fetch_Contacts_Resp";		
		com.rallavex.cmad.call.data.DirectoryServiceErrorCode e = TypeConvertorX2L.getInstance().decodeDirectoryServiceErrorCode(errCode);
		List<com.rallavex.cmad.call.data.DirectoryContact> l = TypeConvertorX2L.getInstance().decodeDirectoryContacts(contacts);
		// The search pattern is Base64-decoded before it is placed in the result, so receivers see
		// decoded text alongside the converted error code and contacts.
		CMADEvent event = new DirectoryServiceEvent(t, new DirectoryContactResult(e, Base64.decode(pattern), l));
		sendEvent(1001, event);
	}

	@Override
	public void RequireConfPassword(String terminalId,
			RequireConfPasswordCause cause) {
		
	}

	@Override
	public void ProvisionResult(ProvisionSetting setting) {
		ProvisionStatusChangedEvent event = new ProvisionStatusChangedEvent("ProvisionStatusChanged");
		// The converted setting is attached after construction, because the event constructor
		// takes only its name.
		com.rallavex.cmad.call.data.prov.ProvisionSetting decodeProvSetting = TypeConvertorX2L.getInstance().decodeProvSetting(setting);
		event.setSetting(decodeProvSetting);
		sendEvent(1000, event);
	}

	@Override
	public void RoomDeviceArrayUpdate(List<RoomDevice> devices) {
		// A null or empty device list both produce an event with null data rather than an empty
		// list. Receivers must therefore handle null to mean no devices.
		List<com.rallavex.cmad.call.data.RoomDevice> data = null;
		if (devices != null && !devices.isEmpty()) {
			data = new ArrayList<com.rallavex.cmad.call.data.RoomDevice>(devices.size());
			for (RoomDevice d : devices) {
				// Uses the static decodeRoomDevice, unlike the other conversions in this class,
				// which go through getInstance().
				data.add(TypeConvertorX2L.decodeRoomDevice(d));
			}
		}
		
		sendEvent(3000, new RoomDeviceDiscoverEvent(data));
	}

	@Override
	public void RoomDeviceNotify(String type, String value) {
		LOGGER.info("type: " + type + " value: " + value);
		
		// The type and value strings are forwarded exactly as received, with no conversion.
		sendEvent(2000, new RoomDeviceEvent(type, value));
		
 	}
	
	@Override
	public void UpgradeCallMode(String callId, String terminalId, CallMode callMode) {
		// Nothing to do
	}

	/**
	 * Receives every event this class builds, under ids 1, 2, 3, 4, 5, 1000 to 1004, 2000 and
	 * 3000. Each id belongs to exactly one kind of callback.
	 */
	protected abstract void sendEvent(int eventId, CMADEvent event);
}
