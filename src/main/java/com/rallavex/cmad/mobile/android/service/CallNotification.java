/*
 * Declares the callbacks a listener implements to receive call-side events: incoming calls and
 * terminal status, directory contacts and groups, provisioning, registration state, room devices,
 * far-end mute, content status and call-mode changes. It carries no behaviour of its own; each
 * method hands schema objects or plain ids to the implementor.
 */
package com.rallavex.cmad.mobile.android.service;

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
import com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus;

import java.util.List;

/**
 * Called with call events
 */
public interface CallNotification {

	public void NicChanged(String nicType);

	public void IncomingCall(Call call, TerminalInfo terminalInfo);

	/**
	 * Carries the directory result code together with the folder id the contacts belong to and the
	 * contact list.
	 */
	public void ContactsResultNotify(DirectoryServiceErrorCode resultCode,
			String folderId, List<DirectoryContact> contacts);

	public void GroupsResultNotify(DirectoryServiceErrorCode resultCode,
			List<DirectoryGroup> groups);

	public void DirectoryServiceNotify(
			DirectoryServiceOperationType operationType,
			DirectoryServiceErrorCode resultCode);
	
	public void ProvisionResult(ProvisionSetting provision);
	
	/**
	 * Reports registration for one call type, with a failure reason and a free-text description
	 * alongside the new state.
	 */
	public void RegStateChanged(CallType callType, RegState regState, RegFailReason regFailReason, String description);

	public void TerminalStatusChanged(Call call, TerminalInfo endPointInfo,
			TerminalStatus status, DisconnectCause disconnectCause);

	/**
	 * Passes a single room device as an ip and name pair, while RoomDeviceArrayUpdate delivers a
	 * whole list of RoomDevice objects.
	 */
	public void RoomDeviceNotify(String ip, String name);

	public void SetFeccFlag2UI(String CallId, boolean value);
	
	public void SendTXResolutionToUI(String callId, String resolutionStr);
	
	public void ShowNoVideoPicture(final String callId);
	
	public void RequireConfPassword(String meetingNumber,
			RequireConfPasswordCause cause);

	public void FarSiteMuteStatusChanged(String callId, boolean isMute);
	
	public void RoomDeviceArrayUpdate(List<RoomDevice> rooms);

	public void SetContentStatus(String callId, ContentStatus status);
	
	/**
	 * Gives both the old and the new call id, so an implementor keyed by call id can move its
	 * state to the new id.
	 */
	public void UpgradeCallMode(String callId, String newCallId, CallMode mode);
	
	public void SetAudioOnlyFlag(String callId, boolean mIsAudioOnly);
}
