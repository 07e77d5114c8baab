/*
 * Routes one decoded request text to a matching callback on a MediaNotification object and writes
 * back an acknowledgement. Each branch checks whether a request type name occurs in the text,
 * unmarshals the text into that request class with SimpleXmlUtil, passes the parsed fields to the
 * matching callback, then marshals a freshly built response of the paired type with the caller's
 * msgId onto the given stream. The processor is a process-wide singleton, and its control object
 * has to be installed through setControl before process handles any request that matches.
 */
package com.rallavex.cmad.mobile.android.service.skeleton;

import com.rallavex.cmad.mobile.android.service.MediaNotification;
import com.rallavex.cmad.mobile.android.util.SimpleXmlUtil;
import com.rallavex.cmad.mobile.android.xml.request.AECStatusChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.AppContentClosedReq;
import com.rallavex.cmad.mobile.android.xml.request.AudioInputChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.AudioOutputChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.ButtonClickReq;
import com.rallavex.cmad.mobile.android.xml.request.CallWindowCloseReq;
import com.rallavex.cmad.mobile.android.xml.request.CallWindowMinimizeReq;
import com.rallavex.cmad.mobile.android.xml.request.ChannelStatusChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.EnterActiveStatusReq;
import com.rallavex.cmad.mobile.android.xml.request.FarSiteMuteChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.MicMuteChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.MpResetReq;
import com.rallavex.cmad.mobile.android.xml.request.OnMonitorInputsChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.ResolutionChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.SVCRefreshActiveSpeakerReq;
import com.rallavex.cmad.mobile.android.xml.request.SVCRefreshLayoutReq;
import com.rallavex.cmad.mobile.android.xml.request.SystemDisplaySettingChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.SystemMuteStatusChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.TalkingIndicateReq;
import com.rallavex.cmad.mobile.android.xml.request.TrialNotificationReq;
import com.rallavex.cmad.mobile.android.xml.request.VideoInputChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.VideoRenderInfoChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.VolumeChangeReq;
import com.rallavex.cmad.mobile.android.xml.response.AECStatusChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.AppContentClosedResp;
import com.rallavex.cmad.mobile.android.xml.response.AudioInputChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.AudioOutputChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.ButtonClickResp;
import com.rallavex.cmad.mobile.android.xml.response.CallWindowCloseResp;
import com.rallavex.cmad.mobile.android.xml.response.CallWindowMinimizeResp;
import com.rallavex.cmad.mobile.android.xml.response.ChannelStatusChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.EnterActiveStatusResp;
import com.rallavex.cmad.mobile.android.xml.response.FarSiteMuteChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.MicMuteChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.MpResetResp;
import com.rallavex.cmad.mobile.android.xml.response.OnMonitorInputsChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.ResolutionChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.SVCRefreshActiveSpeakerResp;
import com.rallavex.cmad.mobile.android.xml.response.SVCRefreshLayoutResp;
import com.rallavex.cmad.mobile.android.xml.response.SystemDisplaySettingChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.SystemMuteStatusChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.TalkingIndicateResp;
import com.rallavex.cmad.mobile.android.xml.response.TrialNotificationResp;
import com.rallavex.cmad.mobile.android.xml.response.VideoInputChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.VideoRenderInfoChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.VolumeChangeResp;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

public class MediaNotificationRequestProcessor {
	
	// the logger
	private static final Logger log = Logger.getLogger(MediaNotificationRequestProcessor.class.getName());
	
	/**
	 * Created lazily by getInstance and never reset, so every caller, including the socket reader
	 * thread, shares one processor and one control.
	 */
	private static MediaNotificationRequestProcessor instance = null;
	
	/**
	 * Read by every matching branch of process without a null check. If a matching request arrives
	 * before setControl has run, that call throws NullPointerException and no response is written.
	 */
	private MediaNotification control;
	
	private MediaNotificationRequestProcessor() {
	}
	
	/**
	 * Synchronized so that two threads racing on the first call still create only one processor.
	 * Every later call returns that same object.
	 */
	public static synchronized MediaNotificationRequestProcessor getInstance() {
		if (instance == null) {
			instance = new MediaNotificationRequestProcessor();
		}
		
		return instance;
	}
	
	/**
	 * Tests the type names in the order written below, and the first name found anywhere in
	 * request wins. A matched request produces exactly one marshal call to out. Text that contains
	 * none of the names falls through every branch and nothing is written, so the peer gets no
	 * reply. A null request throws NullPointerException at the first indexOf.
	 */
	public void process(String request, int msgId, 
			OutputStream out) throws IOException {
		
		// A match means the name occurs anywhere in the text, not only as the root element.
		// Because this check runs first, a message of another type whose body happens to contain
		// the text AECStatusChangedReq would be handled here.
		if (request.indexOf("AECStatusChangedReq") > -1) {
			AECStatusChangedReq req = 
				(AECStatusChangedReq) SimpleXmlUtil.unmarshal(
					AECStatusChangedReq.class, request);

			// The callback runs before the response is built. The reply is therefore sent only
			// after the callback returns, and an exception thrown by the callback skips the reply
			// and propagates out of process.
			control.AECStatusChanged(req.getStatusCode());
			
			// send resp
			AECStatusChangedResp resp = new AECStatusChangedResp();
			// The response carries no fields set here. Only its type and the msgId passed
			// alongside it distinguish one reply from another.
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("AppContentClosedReq") > -1) {
			AppContentClosedReq req = 
				(AppContentClosedReq) SimpleXmlUtil.unmarshal(
					AppContentClosedReq.class, request);

			// Follows the same unmarshal, callback and respond sequence, but the callback takes no
			// arguments.
			control.AppContentClosed();
			
			// send resp
			AppContentClosedResp resp = new AppContentClosedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("AudioInputChangedReq") > -1) {
			AudioInputChangedReq req = 
				(AudioInputChangedReq) SimpleXmlUtil.unmarshal(
					AudioInputChangedReq.class, request);

			control.AudioInputChanged(req.getAudioInputDevice());
			
			// send resp
			AudioInputChangedResp resp = new AudioInputChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("AudioOutputChangedReq") > -1) {
			AudioOutputChangedReq req = 
				(AudioOutputChangedReq) SimpleXmlUtil.unmarshal(
					AudioOutputChangedReq.class, request);

			control.AudioOutputChanged(req.getAudioOutputDevice());
			
			// send resp
			AudioOutputChangedResp resp = new AudioOutputChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("ButtonClickReq") > -1) {
			ButtonClickReq req = 
				(ButtonClickReq) SimpleXmlUtil.unmarshal(
					ButtonClickReq.class, request);

			// Forwards only the component id from the request.
			control.ButtonClick(req.getComponentId());
			
			// send resp
			ButtonClickResp resp = new ButtonClickResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("CallWindowCloseReq") > -1) {
			CallWindowCloseReq req = 
				(CallWindowCloseReq) SimpleXmlUtil.unmarshal(
					CallWindowCloseReq.class, request);

			control.CallWindowClose();
			
			// send resp
			CallWindowCloseResp resp = new CallWindowCloseResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("CallWindowMinimizeReq") > -1) {
			CallWindowMinimizeReq req = 
				(CallWindowMinimizeReq) SimpleXmlUtil.unmarshal(
					CallWindowMinimizeReq.class, request);

			control.CallWindowMinimize();
			
			// send resp
			CallWindowMinimizeResp resp = new CallWindowMinimizeResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("ChannelStatusChangedReq") > -1) {
			ChannelStatusChangedReq req = 
				(ChannelStatusChangedReq) SimpleXmlUtil.unmarshal(
					ChannelStatusChangedReq.class, request);

			// Hands the channel parameter object built by unmarshal straight to the callback.
			control.ChannelStatusChanged(req.getSvcVideoChannelParam());
			
			// send resp
			ChannelStatusChangedResp resp = new ChannelStatusChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("EnterActiveStatusReq") > -1) {
			EnterActiveStatusReq req = 
				(EnterActiveStatusReq) SimpleXmlUtil.unmarshal(
					EnterActiveStatusReq.class, request);

			control.EnterActiveStatus(req.getIsActive());
			
			// send resp
			EnterActiveStatusResp resp = new EnterActiveStatusResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("FarSiteMuteChangedReq") > -1) {
			FarSiteMuteChangedReq req = 
				(FarSiteMuteChangedReq) SimpleXmlUtil.unmarshal(
					FarSiteMuteChangedReq.class, request);

			// Passes terminal id first and status second, and this order has to match the
			// MediaNotification signature.
			control.FarSiteMuteChanged(req.getTerminalId(), req.getStatus());
			
			// send resp
			FarSiteMuteChangedResp resp = new FarSiteMuteChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("MicMuteChangedReq") > -1) {
			MicMuteChangedReq req = 
				(MicMuteChangedReq) SimpleXmlUtil.unmarshal(
					MicMuteChangedReq.class, request);

			control.MicMuteChanged(req.getIsMute());
			
			// send resp
			MicMuteChangedResp resp = new MicMuteChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("MpResetReq") > -1) {
			MpResetReq req = 
				(MpResetReq) SimpleXmlUtil.unmarshal(
					MpResetReq.class, request);

			control.MpReset();
			
			// send resp
			MpResetResp resp = new MpResetResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("OnMonitorInputsChangedReq") > -1) {
			OnMonitorInputsChangedReq req = 
				(OnMonitorInputsChangedReq) SimpleXmlUtil.unmarshal(
					OnMonitorInputsChangedReq.class, request);

			control.OnMonitorInputsChanged(req.getMonitor());
			
			// send resp
			OnMonitorInputsChangedResp resp = new OnMonitorInputsChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("ResolutionChangedReq") > -1) {
			ResolutionChangedReq req = 
				(ResolutionChangedReq) SimpleXmlUtil.unmarshal(
					ResolutionChangedReq.class, request);
			
			// Five values are passed by position: terminal id, window id, ssrc, width, height. If
			// neighbouring parameters share a type, swapping them would still compile, so keep
			// this order in step with MediaNotification.ResolutionChanged.
			control.ResolutionChanged(req.getTerminalId(), req.getWindowId(), req.getSsrc(), 
						req.getWidth(), req.getHeight());
			
			// send resp
			ResolutionChangedResp resp = new ResolutionChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("SVCRefreshActiveSpeakerReq") > -1) {
			SVCRefreshActiveSpeakerReq req = 
				(SVCRefreshActiveSpeakerReq) SimpleXmlUtil.unmarshal(
					SVCRefreshActiveSpeakerReq.class, request);

			// Here ssrc comes first and the active flag second. TalkingIndicate below uses the
			// opposite order, flag first and ssrc second.
			control.SVCRefreshActiveSpeaker(req.getSsrc(), req.getIsActive());
			
			// send resp
			SVCRefreshActiveSpeakerResp resp = new SVCRefreshActiveSpeakerResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("SVCRefreshLayoutReq") > -1) {
			SVCRefreshLayoutReq req = 
				(SVCRefreshLayoutReq) SimpleXmlUtil.unmarshal(
					SVCRefreshLayoutReq.class, request);

			// Forwards layout mode, channel count, speaker SSRC, the channel parameter object and
			// terminal id, in that order.
			control.SVCRefreshLayout(req.getLayoutMode(), req.getChanNum(), 
						req.getSpeakerSSRC(), req.getSvcVideoChannelParam(), req.getTerminalId());
			
			// send resp
			SVCRefreshLayoutResp resp = new SVCRefreshLayoutResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("SystemDisplaySettingChangedReq") > -1) {
			SystemDisplaySettingChangedReq req = 
				(SystemDisplaySettingChangedReq) SimpleXmlUtil.unmarshal(
					SystemDisplaySettingChangedReq.class, request);

			control.SystemDisplaySettingChanged(req.getWidth(), req.getHeight());
			
			// send resp
			SystemDisplaySettingChangedResp resp = new SystemDisplaySettingChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("SystemMuteStatusChangedReq") > -1) {
			SystemMuteStatusChangedReq req = 
				(SystemMuteStatusChangedReq) SimpleXmlUtil.unmarshal(
					SystemMuteStatusChangedReq.class, request);

			// Passes the device first and the muted flag second.
			control.SystemMuteStatusChanged(req.getSystemMuteDevice(), req.getMuted());
			
			// send resp
			SystemMuteStatusChangedResp resp = new SystemMuteStatusChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("TalkingIndicateReq") > -1) {
			TalkingIndicateReq req = 
				(TalkingIndicateReq) SimpleXmlUtil.unmarshal(
					TalkingIndicateReq.class, request);

			// The talking flag comes before ssrc, which is the reverse of the
			// SVCRefreshActiveSpeaker call above.
			control.TalkingIndicate(req.getIsTalking(), req.getSsrc());
			
			// send resp
			TalkingIndicateResp resp = new TalkingIndicateResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("TrialNotificationReq") > -1) {
			TrialNotificationReq req = 
				(TrialNotificationReq) SimpleXmlUtil.unmarshal(
					TrialNotificationReq.class, request);

			control.TrialNotification(req.getDays());
			
			// send resp
			TrialNotificationResp resp = new TrialNotificationResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("VideoInputChangedReq") > -1) {
			VideoInputChangedReq req = 
				(VideoInputChangedReq) SimpleXmlUtil.unmarshal(
					VideoInputChangedReq.class, request);

			control.VideoInputChanged(req.getVideoInputDevice());
			
			// send resp
			VideoInputChangedResp resp = new VideoInputChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("VideoRenderInfoChangedReq") > -1) {
			VideoRenderInfoChangedReq req = 
				(VideoRenderInfoChangedReq) SimpleXmlUtil.unmarshal(
					VideoRenderInfoChangedReq.class, request);

			// Six values parsed from the request text are forwarded unchanged, in the order
			// surface, frame-ready event, lock object, window id, ssrc, terminal id.
			control.VideoRenderInfoChanged(req.getPSurface(), req.getFrameReadyEvent(),
							req.getLockObject(), req.getWindowId(), req.getSsrc(), req.getTerminalId());
			
			// send resp
			VideoRenderInfoChangedResp resp = new VideoRenderInfoChangedResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
		else if (request.indexOf("VolumeChangeReq") > -1) {
			VolumeChangeReq req = 
				(VolumeChangeReq) SimpleXmlUtil.unmarshal(
					VolumeChangeReq.class, request);

			// This is the last branch. A request naming none of the checked types ends the method
			// here without writing to out.
			control.VolumeChange(req.getVolume());
			
			// send resp
			VolumeChangeResp resp = new VolumeChangeResp();
			SimpleXmlUtil.marshal(resp, msgId, out);
		}
	}

	/**
	 * Stores the reference as given. A later call changes the target only for requests processed
	 * after it.
	 */
	public void setControl(MediaNotification control) {
		this.control = control;
	}
}
