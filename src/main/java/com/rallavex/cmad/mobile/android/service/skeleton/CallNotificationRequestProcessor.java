/*
 * Decodes XML call notifications that arrive as strings, passes their fields to the
 * CallNotification set through setControl, and writes an empty acknowledgement for each one.
 * process picks a branch by plain substring search in a fixed order. It unmarshals that branch's
 * request class, calls the matching control method, then marshals a new response to the output
 * stream together with the same msgId. The processor is a lazily created singleton, so every
 * caller of getInstance shares the control it holds.
 */
package com.rallavex.cmad.mobile.android.service.skeleton;

import com.rallavex.cmad.mobile.android.service.CallNotification;
import com.rallavex.cmad.mobile.android.util.SimpleXmlUtil;
import com.rallavex.cmad.mobile.android.xml.request.ContactsResultNotifyReq;
import com.rallavex.cmad.mobile.android.xml.request.DirectoryServiceNotifyReq;
import com.rallavex.cmad.mobile.android.xml.request.FarSiteMuteStatusChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.GroupsResultNotifyReq;
import com.rallavex.cmad.mobile.android.xml.request.IncomingCallReq;
import com.rallavex.cmad.mobile.android.xml.request.NicChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.ProvisionResultReq;
import com.rallavex.cmad.mobile.android.xml.request.RegStateChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.RequireConfPasswordReq;
import com.rallavex.cmad.mobile.android.xml.request.RoomDeviceArrayUpdateReq;
import com.rallavex.cmad.mobile.android.xml.request.RoomDeviceNotifyReq;
import com.rallavex.cmad.mobile.android.xml.request.SendTXResolutionToUIReq;
import com.rallavex.cmad.mobile.android.xml.request.SetAudioOnlyFlagReq;
import com.rallavex.cmad.mobile.android.xml.request.SetContentStatusReq;
import com.rallavex.cmad.mobile.android.xml.request.SetFeccFlag2UIReq;
import com.rallavex.cmad.mobile.android.xml.request.ShowNoVideoPictureReq;
import com.rallavex.cmad.mobile.android.xml.request.TerminalStatusChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.UpgradeCallModeReq;
import com.rallavex.cmad.mobile.android.xml.response.ContactsResultNotifyResp;
import com.rallavex.cmad.mobile.android.xml.response.DirectoryServiceNotifyResp;
import com.rallavex.cmad.mobile.android.xml.response.FarSiteMuteStatusChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.GroupsResultNotifyResp;
import com.rallavex.cmad.mobile.android.xml.response.IncomingCallResp;
import com.rallavex.cmad.mobile.android.xml.response.NicChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.ProvisionResultResp;
import com.rallavex.cmad.mobile.android.xml.response.RegStateChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.RequireConfPasswordResp;
import com.rallavex.cmad.mobile.android.xml.response.RoomDeviceArrayUpdateResp;
import com.rallavex.cmad.mobile.android.xml.response.RoomDeviceNotifyResp;
import com.rallavex.cmad.mobile.android.xml.response.SendTXResolutionToUIResp;
import com.rallavex.cmad.mobile.android.xml.response.SetAudioOnlyFlagResp;
import com.rallavex.cmad.mobile.android.xml.response.SetContentStatusResp;
import com.rallavex.cmad.mobile.android.xml.response.SetFeccFlag2UIResp;
import com.rallavex.cmad.mobile.android.xml.response.ShowNoVideoPictureResp;
import com.rallavex.cmad.mobile.android.xml.response.TerminalStatusChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.UpgradeCallModeResp;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

public class CallNotificationRequestProcessor {

	private static final Logger log = Logger
			.getLogger(CallNotificationRequestProcessor.class.getName());

	/**
	 * Every decoded notification goes to this object, and process dereferences it in each branch.
	 * setControl must therefore be called first, or the first matching message throws a
	 * NullPointerException.
	 */
	private CallNotification control;

	private static CallNotificationRequestProcessor instance;

	private CallNotificationRequestProcessor() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; every later call
	 * returns that same object.
	 */
	public static synchronized CallNotificationRequestProcessor getInstance() {
		if (instance == null) {
			instance = new CallNotificationRequestProcessor();
		}
		return instance;
	}

	/**
	 * A message that contains none of the names below is skipped and gets no reply. indexOf
	 * returns -1 when the name is absent and 0 when the message starts with it, so the "> -1" test
	 * accepts a match at any position, the first included. Branches are tried from top to bottom
	 * and only the first match runs. A message that contains two names, say
	 * ContactsResultNotifyReq inside an IncomingCallReq body, therefore goes to the earlier
	 * branch.
	 */
	public void process(String reqMsg, int msgId, OutputStream os)
			throws IOException {

		// ContactsResultNotifyReq
		if (reqMsg.indexOf("ContactsResultNotifyReq") > -1) {

			// The response is marshalled only after the control call returns. If unmarshal or the
			// control method throws, no acknowledgement is written and the exception reaches the
			// caller of process.
			ContactsResultNotifyReq req = (ContactsResultNotifyReq) SimpleXmlUtil.unmarshal(
					ContactsResultNotifyReq.class, reqMsg);
			control.ContactsResultNotify(req.getErrCode(), req.getPattern(),
					req.getDirectoryContact());
			ContactsResultNotifyResp resp = new ContactsResultNotifyResp();
			// No field of the response is set here; the msgId taken from the incoming frame is
			// passed to marshal along with the output stream.
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// DirectoryServiceNotifyReq
		else if (reqMsg.indexOf("DirectoryServiceNotifyReq") > -1) {

			// Forwards the directory operation type and its error code, then sends the same empty
			// acknowledgement as the other branches.
			DirectoryServiceNotifyReq req = (DirectoryServiceNotifyReq) SimpleXmlUtil.unmarshal(
					DirectoryServiceNotifyReq.class, reqMsg);
			control.DirectoryServiceNotify(req.getDirectoryServiceOperationType(), req.getDirectoryServiceErrorCode());
			DirectoryServiceNotifyResp resp = new DirectoryServiceNotifyResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// FarSiteMuteStatusChangedReq
		else if (reqMsg.indexOf("FarSiteMuteStatusChangedReq") > -1) {

			// Hands the terminal id and the mute value to control unchanged; a message that also
			// names an earlier request type never reaches this branch.
			FarSiteMuteStatusChangedReq req = (FarSiteMuteStatusChangedReq) SimpleXmlUtil.unmarshal(
					FarSiteMuteStatusChangedReq.class, reqMsg);
			control.FarSiteMuteStatusChanged(req.getTerminalId(),
					req.getMuted());
			FarSiteMuteStatusChangedResp resp = new FarSiteMuteStatusChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// GroupsResultNotifyReq
		else if (reqMsg.indexOf("GroupsResultNotifyReq") > -1) {

			// Unlike the contacts branch, this forwards only an error code and the group data,
			// with no pattern.
			GroupsResultNotifyReq req = (GroupsResultNotifyReq) SimpleXmlUtil.unmarshal(
					GroupsResultNotifyReq.class, reqMsg);
			control.GroupsResultNotify(req.getErrCode(), req.getDirectoryGroup());
			GroupsResultNotifyResp resp = new GroupsResultNotifyResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// IncomingCallReq
		else if (reqMsg.indexOf("IncomingCallReq") > -1) {

			// The call and terminal info are passed exactly as unmarshal produced them; no field
			// is checked here, so missing values reach control as they are.
			IncomingCallReq req = (IncomingCallReq) SimpleXmlUtil.unmarshal(IncomingCallReq.class,
					reqMsg);
			control.IncomingCall(req.getCall(), req.getTerminalInfo());
			IncomingCallResp resp = new IncomingCallResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// NicChangedReq
		else if (reqMsg.indexOf("NicChangedReq") > -1) {

			// Only the new IP address string is forwarded.
			NicChangedReq req = (NicChangedReq) SimpleXmlUtil.unmarshal(NicChangedReq.class,
					reqMsg);
			control.NicChanged(req.getStrNewIpAddr());
			NicChangedResp resp = new NicChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// ProvisionResultReq
		else if (reqMsg.indexOf("ProvisionResultReq") > -1) {

			// The whole provisioning setting object is forwarded as a single argument.
			ProvisionResultReq req = (ProvisionResultReq) SimpleXmlUtil.unmarshal(
					ProvisionResultReq.class, reqMsg);
			control.ProvisionResult(req.getProvisionSetting());
			ProvisionResultResp resp = new ProvisionResultResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// RegStateChangedReq
		else if (reqMsg.indexOf("RegStateChangedReq") > -1) {

			// The four arguments go to control in this order: call type, registration state,
			// failure reason, registration id.
			RegStateChangedReq req = (RegStateChangedReq) SimpleXmlUtil.unmarshal(
					RegStateChangedReq.class, reqMsg);
			control.RegStateChanged(req.getCallType(), req.getRegState(),
					req.getRegFailReason(), req.getRegId());

			RegStateChangedResp resp = new RegStateChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// RequireConfPasswordReq
		else if (reqMsg.indexOf("RequireConfPasswordReq") > -1) {

			// Forwards the terminal id and the cause; the acknowledgement built here has no fields
			// set.
			RequireConfPasswordReq req = (RequireConfPasswordReq) SimpleXmlUtil.unmarshal(
					RequireConfPasswordReq.class, reqMsg);
			control.RequireConfPassword(req.getTerminalId(), req.getCause());
			RequireConfPasswordResp resp = new RequireConfPasswordResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// RoomDeviceArrayUpdateReq
		else if (reqMsg.indexOf("RoomDeviceArrayUpdateReq") > -1) {

			// The room device data is forwarded as one value.
			RoomDeviceArrayUpdateReq req = (RoomDeviceArrayUpdateReq) SimpleXmlUtil.unmarshal(
					RoomDeviceArrayUpdateReq.class, reqMsg);
			control.RoomDeviceArrayUpdate(req.getRoomDevice());
			RoomDeviceArrayUpdateResp resp = new RoomDeviceArrayUpdateResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// RoomDeviceNotifyReq
		else if (reqMsg.indexOf("RoomDeviceNotifyReq") > -1) {

			// Passes a type and value pair; this branch does not read or check the type.
			RoomDeviceNotifyReq req = (RoomDeviceNotifyReq) SimpleXmlUtil.unmarshal(
					RoomDeviceNotifyReq.class, reqMsg);
			control.RoomDeviceNotify(req.getType(), req.getValue());
			RoomDeviceNotifyResp resp = new RoomDeviceNotifyResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// SendTXResolutionToUIReq
		else if (reqMsg.indexOf("SendTXResolutionToUIReq") > -1) {

			// Forwards the terminal id together with the resolution value.
			SendTXResolutionToUIReq req = (SendTXResolutionToUIReq) SimpleXmlUtil.unmarshal(
					SendTXResolutionToUIReq.class, reqMsg);
			control.SendTXResolutionToUI(req.getTerminalId(),
					req.getResolution());
			SendTXResolutionToUIResp resp = new SendTXResolutionToUIResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// SetAudioOnlyFlagReq
		else if (reqMsg.indexOf("SetAudioOnlyFlagReq") > -1) {

			// The flag from the request is passed unchanged along with the terminal id.
			SetAudioOnlyFlagReq req = (SetAudioOnlyFlagReq) SimpleXmlUtil.unmarshal(
					SetAudioOnlyFlagReq.class, reqMsg);
			control.SetAudioOnlyFlag(req.getTerminalId(), req.getFlag());
			SetAudioOnlyFlagResp resp = new SetAudioOnlyFlagResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// SetContentStatusReq
		else if (reqMsg.indexOf("SetContentStatusReq") > -1) {

			// Forwards the terminal id and its content status.
			SetContentStatusReq req = (SetContentStatusReq) SimpleXmlUtil.unmarshal(
					SetContentStatusReq.class, reqMsg);
			control.SetContentStatus(req.getTerminalId(), req.getContentStatus());
			SetContentStatusResp resp = new SetContentStatusResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// SetFeccFlag2UIReq
		else if (reqMsg.indexOf("SetFeccFlag2UIReq") > -1) {

			// Forwards the terminal id and the value returned by getBFlag.
			SetFeccFlag2UIReq req = (SetFeccFlag2UIReq) SimpleXmlUtil.unmarshal(
					SetFeccFlag2UIReq.class, reqMsg);
			control.SetFeccFlag2UI(req.getTerminalId(), req.getBFlag());
			SetFeccFlag2UIResp resp = new SetFeccFlag2UIResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// ShowNoVideoPictureReq
		else if (reqMsg.indexOf("ShowNoVideoPictureReq") > -1) {

			// The terminal id is the only value forwarded.
			ShowNoVideoPictureReq req = (ShowNoVideoPictureReq) SimpleXmlUtil.unmarshal(
					ShowNoVideoPictureReq.class, reqMsg);
			control.ShowNoVideoPicture(req.getTerminalId());
			ShowNoVideoPictureResp resp = new ShowNoVideoPictureResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}

		// TerminalStatusChangedReq
		else if (reqMsg.indexOf("TerminalStatusChangedReq") > -1) {

			// This branch is reached only when no earlier name matched; it forwards the call,
			// terminal info, terminal status and disconnect cause.
			TerminalStatusChangedReq req = (TerminalStatusChangedReq) SimpleXmlUtil.unmarshal(
					TerminalStatusChangedReq.class, reqMsg);
			control.TerminalStatusChanged(req.getCall(), req.getTerminalInfo(),
					req.getTerminalStatus(), req.getDisconnectCause());
			TerminalStatusChangedResp resp = new TerminalStatusChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, os);

		}

		// UpgradeCallModeReq
		else if (reqMsg.indexOf("UpgradeCallModeReq") > -1) {

			// This is the last test, so a message that matches none of the names leaves os
			// untouched.
			UpgradeCallModeReq req = (UpgradeCallModeReq) SimpleXmlUtil.unmarshal(
					UpgradeCallModeReq.class, reqMsg);
			control.UpgradeCallMode(req.getCallId(), req.getTerminalId(), req.getCallMode());
			UpgradeCallModeResp resp = new UpgradeCallModeResp();
			SimpleXmlUtil.marshal(resp, msgId, os);
		}
	}

	/**
	 * Replaces the control used for every later message, because all callers share the single
	 * processor.
	 */
	public void setControl(CallNotification control) {
		this.control = control;
	}
}
