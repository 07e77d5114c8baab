/*
 * Declares the callbacks a listener implements to receive media-side events: display and volume
 * levels, echo-cancellation and mute state, lists of audio, video and monitor inputs, call window
 * actions, video rendering, resolution and SVC layout updates, button clicks and a trial notice.
 * It holds no behaviour; implementors decide how each event is handled.
 */
package com.rallavex.cmad.mobile.android.service;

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

import java.util.List;

public interface MediaNotification {

	public void SystemDisplaySettingChanged(int type, int percentageValue);

	public void VolumeChange(int percentageValue);
	
	public void AECStatusChanged(AECStatus aecStatus);

	public void MicMuteChanged(boolean isMute);

	public void EnterActiveStatus(boolean status);

	public void VideoInputChanged(List<VideoInputDevice> videoInputList);

	public void AudioInputChanged(List<AudioInputDevice> audioInputList);

	public void AudioOutputChanged(List<AudioOutputDevice> audioOutputList);

	public void SystemMuteStatusChanged(SystemMuteDevice device, boolean isMute);

	public void MpReset();

	public void CallWindowMinimize();

	public void CallWindowClose();

	public void AppContentClosed();

	/**
	 * Identifies the rendered stream by type and id and places it through a WindowId plus a window
	 * index, scoped to a call id.
	 */
	public void VideoRenderInfoChanged(int action, int streamType, int streamId,
			WindowId windowId, int windowIndex, String callId);

	public void TalkingIndicate(int windowId, int level);

	public void ResolutionChanged(String callId, WindowId windowInfo,
			int resIndex, int frameSize, int mResIndex);

	public void ChannelStatusChanged(SvcVideoChannelParam channel);

	/**
	 * Delivers a complete layout at once: the mode, a rows by cols grid, the parameters of every
	 * channel and the id of the active channel.
	 */
	public void SVCRefreshLayout(SvcLayoutModeType layoutMode, int rows,
			int cols, List<SvcVideoChannelParam> channelParams,
			String activeChannelID);

	public void FarSiteMuteChanged(String callId, int mediaMuteState);

	public void SVCRefreshActiveSpeaker(int displayWindowId, boolean force);

	public void OnMonitorInputsChanged(List<Monitor> MonitorInputList); 
	
	public void ButtonClick(ComponentId componentId);
	
	public void TrialNotification(int daysLeft);
}
