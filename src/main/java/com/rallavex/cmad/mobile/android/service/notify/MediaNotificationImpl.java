/*
 * Turns media-engine callbacks into application events and hands each one to the subclass's
 * sendEvent under a fixed id from 0 to 9, with each id used by exactly one callback. Device lists,
 * SVC layout parameters and channel data are forwarded in their schema form. Window ids go through
 * TypeConvertorX2L, and the far-site mute status integer is reduced to a boolean. The class holds
 * no state, so each event depends only on the arguments of its own callback.
 */
package com.rallavex.cmad.mobile.android.service.notify;

import com.rallavex.cmad.call.events.AudioInputChangedEvent;
import com.rallavex.cmad.call.events.AudioOutputChangedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.CallWindowEvent;
import com.rallavex.cmad.call.events.FarSiteMuteStatusChangedEvent;
import com.rallavex.cmad.call.events.MPResetEvent;
import com.rallavex.cmad.call.events.ResolutionChangedEvent;
import com.rallavex.cmad.call.events.SVCRefreshAvtiveSpeakerEvent;
import com.rallavex.cmad.call.events.SVCRefreshChannelStatusEvent;
import com.rallavex.cmad.call.events.SVCRefreshLayoutEvent;
import com.rallavex.cmad.call.events.VideoInputChangedEvent;
import com.rallavex.cmad.mobile.android.service.MediaNotification;
import com.rallavex.cmad.mobile.android.xml.schema.AECStatus;
import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.ComponentId;
import com.rallavex.cmad.mobile.android.xml.schema.Monitor;
import com.rallavex.cmad.mobile.android.xml.schema.SvcLayoutModeType;
import com.rallavex.cmad.mobile.android.xml.schema.SvcVideoChannelParam;
import com.rallavex.cmad.mobile.android.xml.schema.SystemMuteDevice;
import com.rallavex.cmad.mobile.android.xml.schema.VideoInputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.WindowId;
import com.rallavex.cmad.util.TypeConvertorX2L;

import java.util.List;

public abstract class MediaNotificationImpl implements MediaNotification {

	
	@Override
	public void AudioInputChanged(List<AudioInputDevice> audioInput) {
		// The schema device list is passed on as is, without conversion, and the same applies to
		// the output and video input lists.
		CMADEvent event = new AudioInputChangedEvent("AudioInputChanged", audioInput);
		sendEvent(0, event);
	}

	@Override
	public void AudioOutputChanged(List<AudioOutputDevice> audioOutput) {
		CMADEvent event = new AudioOutputChangedEvent("AudioOutputChanged", audioOutput);
		sendEvent(1, event);
	}

	@Override
	public void ButtonClick(ComponentId componentId) {
		
	}

	@Override
	public void CallWindowClose() {
		
	}

	@Override
	public void CallWindowMinimize() {
		
	}

	@Override
	public void AppContentClosed() {
		
	}

	@Override
	public void EnterActiveStatus(boolean isIdle) {
		
	}

	@Override
	public void MpReset() {
		CMADEvent event = new MPResetEvent("MPReset");
		sendEvent(3, event);
	}

	@Override
	public void ResolutionChanged(String terminalID, WindowId windowId, int ssrc, int width, int height) {
		// The window id is converted, while the ssrc, width and height are copied straight into
		// the event.
		CMADEvent event = new ResolutionChangedEvent("ResolutionChanged"
				, TypeConvertorX2L.getInstance().decodeWindowId(windowId),ssrc, width, height);
		sendEvent(4, event);
	}

	@Override
	public void SystemDisplaySettingChanged(int width, int height) {
		
	}

	@Override
	public void TrialNotification(int days) {
		
	}

	@Override
	public void VideoInputChanged(List<VideoInputDevice> videoInput) {
		CMADEvent event = new VideoInputChangedEvent("VideoInputChanged", videoInput);
		sendEvent(2, event);	}

	@Override
	public void VolumeChange(int volume) {
		// The volume is wrapped in a general CallWindowEvent whose name tells receivers what the
		// value means.
		CMADEvent event = new CallWindowEvent("VolumeChange", volume);
		sendEvent(5, event);
	}

	@Override
	public void FarSiteMuteChanged(String terminalID, int status) {
		// Only a status of exactly 1 counts as muted. For example, 0 and 2 both give false. This
		// event uses id 6 here, while the call-side FarSiteMuteStatusChanged callback sends the
		// same event type under id 5.
		CMADEvent event = new FarSiteMuteStatusChangedEvent("FarSiteMuteStatusChanged", status == 0x01);
		sendEvent(6, event);
	}

	@Override
	public void OnMonitorInputsChanged(List<Monitor> monitorList) {
		
	}

	@Override
	public void MicMuteChanged(boolean isMute) {
		
	}

	@Override
	public void SVCRefreshActiveSpeaker(int ssrc, boolean isMute) {
		CMADEvent event = new SVCRefreshAvtiveSpeakerEvent("SVCRefreshActiveSpeaker", ssrc, isMute);
		sendEvent(7, event);
	}

	@Override
	public void SVCRefreshLayout(SvcLayoutModeType layoutMode, int chanNum,
			int speakerSSRC, List<SvcVideoChannelParam> params, String terminalId) {
		// The terminal id is not copied into the event. Only the layout mode, channel count,
		// speaker ssrc and channel parameters reach receivers.
		CMADEvent event = new SVCRefreshLayoutEvent("SVCRefreshLayout", layoutMode, chanNum, speakerSSRC, params);
		sendEvent(8, event);
	}

	@Override
	public void ChannelStatusChanged(SvcVideoChannelParam channel) {
		CMADEvent event = new SVCRefreshChannelStatusEvent("SVCRefreshChannelStatus", channel);
		sendEvent(9, event);
	}

	@Override
	public void VideoRenderInfoChanged(int pSurface, int frameReadyEvent,
			int lockObject, WindowId windowId, int ssrc, String terminalId) {
		
	}

	@Override
	public void TalkingIndicate(int isTalking,int ssrc) {
		
	}

	@Override
	public void SystemMuteStatusChanged(
			SystemMuteDevice systemMuteDevice, boolean muted) {
		
	}

	@Override
	public void AECStatusChanged(AECStatus aecStatus) {
		
	}

	/**
	 * Ids 0 to 9 each map to one callback in this class. A subclass dispatching on the id must
	 * keep that mapping in step with the calls above.
	 */
	protected abstract void sendEvent(int eventId, CMADEvent event);
}
