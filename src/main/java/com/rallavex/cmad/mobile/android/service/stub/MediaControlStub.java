/*
 * Drives a separate process over an Android LocalSocket. Each public method builds one request
 * object, sends it and blocks the calling thread until the matching reply comes back. getInstance
 * holds a single shared connection: the constructor opens the socket and starts a
 * MediaControlResponseListener that reads from it. Every request method follows the same steps:
 * take an id from IDGenerator, register the expected response class with the listener under that
 * id, marshal the request with the id onto the socket's output stream, flush, then wait on the
 * listener's queue monitor until getResponse returns a reply for that id. One field of the reply
 * is returned: null for object results, -1 for int results, nothing for void methods whenever any
 * step throws.
 */
package com.rallavex.cmad.mobile.android.service.stub;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.rallavex.cmad.mobile.android.util.IDGenerator;
import com.rallavex.cmad.mobile.android.util.SimpleXmlUtil;
import com.rallavex.cmad.mobile.android.xml.request.ActiveMonitorControlReq;
import com.rallavex.cmad.mobile.android.xml.request.AttachWindowReq;
import com.rallavex.cmad.mobile.android.xml.request.CloseCallWindowReq;
import com.rallavex.cmad.mobile.android.xml.request.CloseContentFileReq;
import com.rallavex.cmad.mobile.android.xml.request.DetachWindowReq;
import com.rallavex.cmad.mobile.android.xml.request.DoActivateReq;
import com.rallavex.cmad.mobile.android.xml.request.DoProvisioningReq;
import com.rallavex.cmad.mobile.android.xml.request.EnableMicTestReq;
import com.rallavex.cmad.mobile.android.xml.request.EnableSpeakerReq;
import com.rallavex.cmad.mobile.android.xml.request.ExitMpReq;
import com.rallavex.cmad.mobile.android.xml.request.GetAudioInputsReq;
import com.rallavex.cmad.mobile.android.xml.request.GetAudioMeterLevelReq;
import com.rallavex.cmad.mobile.android.xml.request.GetAudioOutputsReq;
import com.rallavex.cmad.mobile.android.xml.request.GetCPUInfoReq;
import com.rallavex.cmad.mobile.android.xml.request.GetCameraPropertiesReq;
import com.rallavex.cmad.mobile.android.xml.request.GetCurrentMicVolumeReq;
import com.rallavex.cmad.mobile.android.xml.request.GetFileDurationReq;
import com.rallavex.cmad.mobile.android.xml.request.GetMPLogLevelReq;
import com.rallavex.cmad.mobile.android.xml.request.GetMonitorInputsReq;
import com.rallavex.cmad.mobile.android.xml.request.GetPlayPositionReq;
import com.rallavex.cmad.mobile.android.xml.request.GetProvisioningServerAddressReq;
import com.rallavex.cmad.mobile.android.xml.request.GetSVCMediaStatisticsReq;
import com.rallavex.cmad.mobile.android.xml.request.GetVideoInputsReq;
import com.rallavex.cmad.mobile.android.xml.request.OpenCallWindowReq;
import com.rallavex.cmad.mobile.android.xml.request.OpenContentFileReq;
import com.rallavex.cmad.mobile.android.xml.request.PlayWavFileReq;
import com.rallavex.cmad.mobile.android.xml.request.PlaybackActionReq;
import com.rallavex.cmad.mobile.android.xml.request.PopupCameraPropertyAdvancedSettingsReq;
import com.rallavex.cmad.mobile.android.xml.request.RecordActionReq;
import com.rallavex.cmad.mobile.android.xml.request.SendFECCKeyReq;
import com.rallavex.cmad.mobile.android.xml.request.SetAlertAudioOutputReq;
import com.rallavex.cmad.mobile.android.xml.request.SetAudioInputReq;
import com.rallavex.cmad.mobile.android.xml.request.SetAudioOutputReq;
import com.rallavex.cmad.mobile.android.xml.request.SetAudioPropertiesReq;
import com.rallavex.cmad.mobile.android.xml.request.SetCallParametersReq;
import com.rallavex.cmad.mobile.android.xml.request.SetCameraPropertiesReq;
import com.rallavex.cmad.mobile.android.xml.request.SetContentPageReq;
import com.rallavex.cmad.mobile.android.xml.request.SetDBAEnableReq;
import com.rallavex.cmad.mobile.android.xml.request.SetFullScreenReq;
import com.rallavex.cmad.mobile.android.xml.request.SetMPLogLevelReq;
import com.rallavex.cmad.mobile.android.xml.request.SetMicphoneVolumeReq;
import com.rallavex.cmad.mobile.android.xml.request.SetMonitorSettingsReq;
import com.rallavex.cmad.mobile.android.xml.request.SetPIPModeReq;
import com.rallavex.cmad.mobile.android.xml.request.SetQoSValueReq;
import com.rallavex.cmad.mobile.android.xml.request.SetQosEnableReq;
import com.rallavex.cmad.mobile.android.xml.request.SetScreenSaverReq;
import com.rallavex.cmad.mobile.android.xml.request.SetStatusReq;
import com.rallavex.cmad.mobile.android.xml.request.SetSvcRemoteChannelReq;
import com.rallavex.cmad.mobile.android.xml.request.SetTextReq;
import com.rallavex.cmad.mobile.android.xml.request.SetValueReq;
import com.rallavex.cmad.mobile.android.xml.request.SetVideoInputReq;
import com.rallavex.cmad.mobile.android.xml.request.SetVideoLayoutReq;
import com.rallavex.cmad.mobile.android.xml.request.SetVolumeReq;
import com.rallavex.cmad.mobile.android.xml.request.SetWindowHandleReq;
import com.rallavex.cmad.mobile.android.xml.request.SetWindowStateReq;
import com.rallavex.cmad.mobile.android.xml.request.ShowCameraConfigurationReq;
import com.rallavex.cmad.mobile.android.xml.request.StartLicenseModuleReq;
import com.rallavex.cmad.mobile.android.xml.response.ActiveMonitorControlResp;
import com.rallavex.cmad.mobile.android.xml.response.AttachWindowResp;
import com.rallavex.cmad.mobile.android.xml.response.CloseCallWindowResp;
import com.rallavex.cmad.mobile.android.xml.response.CloseContentFileResp;
import com.rallavex.cmad.mobile.android.xml.response.DetachWindowResp;
import com.rallavex.cmad.mobile.android.xml.response.DoActivateResp;
import com.rallavex.cmad.mobile.android.xml.response.DoProvisioningResp;
import com.rallavex.cmad.mobile.android.xml.response.EnableMicTestResp;
import com.rallavex.cmad.mobile.android.xml.response.EnableSpeakerResp;
import com.rallavex.cmad.mobile.android.xml.response.ExitMpResp;
import com.rallavex.cmad.mobile.android.xml.response.GetAudioInputsResp;
import com.rallavex.cmad.mobile.android.xml.response.GetAudioMeterLevelResp;
import com.rallavex.cmad.mobile.android.xml.response.GetAudioOutputsResp;
import com.rallavex.cmad.mobile.android.xml.response.GetCPUInfoResp;
import com.rallavex.cmad.mobile.android.xml.response.GetCameraPropertiesResp;
import com.rallavex.cmad.mobile.android.xml.response.GetCurrentMicVolumeResp;
import com.rallavex.cmad.mobile.android.xml.response.GetFileDurationResp;
import com.rallavex.cmad.mobile.android.xml.response.GetMPLogLevelResp;
import com.rallavex.cmad.mobile.android.xml.response.GetMonitorInputsResp;
import com.rallavex.cmad.mobile.android.xml.response.GetPlayPositionResp;
import com.rallavex.cmad.mobile.android.xml.response.GetProvisioningServerAddressResp;
import com.rallavex.cmad.mobile.android.xml.response.GetSVCMediaStatisticsResp;
import com.rallavex.cmad.mobile.android.xml.response.GetVideoInputsResp;
import com.rallavex.cmad.mobile.android.xml.response.OpenCallWindowResp;
import com.rallavex.cmad.mobile.android.xml.response.OpenContentFileResp;
import com.rallavex.cmad.mobile.android.xml.response.PlayWavFileResp;
import com.rallavex.cmad.mobile.android.xml.response.PlaybackActionResp;
import com.rallavex.cmad.mobile.android.xml.response.PopupCameraPropertyAdvancedSettingsResp;
import com.rallavex.cmad.mobile.android.xml.response.RecordActionResp;
import com.rallavex.cmad.mobile.android.xml.response.SendFECCKeyResp;
import com.rallavex.cmad.mobile.android.xml.response.SetAlertAudioOutputResp;
import com.rallavex.cmad.mobile.android.xml.response.SetAudioInputResp;
import com.rallavex.cmad.mobile.android.xml.response.SetAudioOutputResp;
import com.rallavex.cmad.mobile.android.xml.response.SetAudioPropertiesResp;
import com.rallavex.cmad.mobile.android.xml.response.SetCallParametersResp;
import com.rallavex.cmad.mobile.android.xml.response.SetCameraPropertiesResp;
import com.rallavex.cmad.mobile.android.xml.response.SetContentPageResp;
import com.rallavex.cmad.mobile.android.xml.response.SetDBAEnableResp;
import com.rallavex.cmad.mobile.android.xml.response.SetFullScreenResp;
import com.rallavex.cmad.mobile.android.xml.response.SetMPLogLevelResp;
import com.rallavex.cmad.mobile.android.xml.response.SetMicphoneVolumeResp;
import com.rallavex.cmad.mobile.android.xml.response.SetMonitorSettingsResp;
import com.rallavex.cmad.mobile.android.xml.response.SetPIPModeResp;
import com.rallavex.cmad.mobile.android.xml.response.SetQoSValueResp;
import com.rallavex.cmad.mobile.android.xml.response.SetQosEnableResp;
import com.rallavex.cmad.mobile.android.xml.response.SetScreenSaverResp;
import com.rallavex.cmad.mobile.android.xml.response.SetStatusResp;
import com.rallavex.cmad.mobile.android.xml.response.SetSvcRemoteChannelResp;
import com.rallavex.cmad.mobile.android.xml.response.SetTextResp;
import com.rallavex.cmad.mobile.android.xml.response.SetValueResp;
import com.rallavex.cmad.mobile.android.xml.response.SetVideoInputResp;
import com.rallavex.cmad.mobile.android.xml.response.SetVideoLayoutResp;
import com.rallavex.cmad.mobile.android.xml.response.SetVolumeResp;
import com.rallavex.cmad.mobile.android.xml.response.SetWindowHandleResp;
import com.rallavex.cmad.mobile.android.xml.response.SetWindowStateResp;
import com.rallavex.cmad.mobile.android.xml.response.ShowCameraConfigurationResp;
import com.rallavex.cmad.mobile.android.xml.response.StartLicenseModuleResp;
import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.CallParameters;
import com.rallavex.cmad.mobile.android.xml.schema.CallWindowMode;
import com.rallavex.cmad.mobile.android.xml.schema.ComponentId;
import com.rallavex.cmad.mobile.android.xml.schema.ComponentStatus;
import com.rallavex.cmad.mobile.android.xml.schema.ContentRect;
import com.rallavex.cmad.mobile.android.xml.schema.FECCAction;
import com.rallavex.cmad.mobile.android.xml.schema.FECCKey;
import com.rallavex.cmad.mobile.android.xml.schema.FileType;
import com.rallavex.cmad.mobile.android.xml.schema.LayoutStyle;
import com.rallavex.cmad.mobile.android.xml.schema.LayoutUnit;
import com.rallavex.cmad.mobile.android.xml.schema.LicenseStatus;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.mobile.android.xml.schema.MediaStatistics;
import com.rallavex.cmad.mobile.android.xml.schema.Monitor;
import com.rallavex.cmad.mobile.android.xml.schema.MonitorSettings;
import com.rallavex.cmad.mobile.android.xml.schema.MonitorVideoAdjustment;
import com.rallavex.cmad.mobile.android.xml.schema.ProvisionMsg;
import com.rallavex.cmad.mobile.android.xml.schema.QoSStruct;
import com.rallavex.cmad.mobile.android.xml.schema.RecordPlaybackAction;
import com.rallavex.cmad.mobile.android.xml.schema.SpeakerType;
import com.rallavex.cmad.mobile.android.xml.schema.StreamId;
import com.rallavex.cmad.mobile.android.xml.schema.VideoInputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.WindowId;
import com.rallavex.cmad.mobile.android.xml.schema.WindowState;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;


public class MediaControlStub {
	/**
	 * Every exception caught in this class ends here as a SEVERE or WARNING record. None is
	 * rethrown, so callers see only the default result.
	 */
	private static final Logger log = Logger.getLogger(MediaControlStub.class.getName());
    /**
     * The single shared stub. getInstance replaces it whenever its listener is null, so a failed
     * connection is retried on the next call rather than kept forever.
     */
    private static MediaControlStub instance;
    /**
     * The connected socket that every request method writes to. After a failed startUp it can
     * still hold a socket that has been closed.
     */
    private LocalSocket socket;
    /**
     * Built from the socket only after connect succeeds, so null here means startUp did not get
     * that far. Its queue field is the monitor that all waiting callers lock and wait on.
     */
    private MediaControlResponseListener listener;
    
    /**
     * Private, so instances come only from getInstance. Connecting happens inside construction,
     * and startUp catches everything, so construction itself never throws because of a connect
     * failure.
     */
    private MediaControlStub() {
        startUp();
    }
    
    /**
     * Synchronized so two first callers cannot each build an instance and open two connections. If
     * startUp failed, the half-built instance is returned once, and the next call builds a new
     * instance and tries to connect again.
     */
    public static synchronized MediaControlStub getInstance() {
        // listener is assigned only after connect returns and the listener object is built. A
        // failure in start() leaves listener non-null, so this check does not rebuild the instance
        // in that case.
        if (instance == null || instance.listener == null) {
            instance = new MediaControlStub();
        }
        return instance;
    }
    
    /**
     * Opens the connection and starts the reply reader, in that order. All exceptions are caught,
     * and on failure the socket is closed but left in the field while listener stays null.
     */
    private void startUp() {
    	try {
		    socket = new LocalSocket();
		    // LocalSocketAddress with a single String argument uses the abstract namespace, so
		    // this connects to the socket registered under that name by the peer process. connect
		    // blocks until it succeeds or throws.
		    socket.connect(new LocalSocketAddress("50001"));
		    
		    // The listener is created only after a successful connect, because it is given this
		    // socket to read replies from. Starting it before the first request makes sure a
		    // reader exists for any reply.
		    listener = new MediaControlResponseListener(socket);
		    listener.start();
    	} catch (Exception e) {
			// Covers a failed connect or a failure while building or starting the listener. The
			// instance stays half-built, and getInstance handles that on the next call.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			// socket is non-null whenever the LocalSocket constructor succeeded, even if connect
			// failed, so this close also releases a socket that never connected.
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception closeException) {
					// A failure to close is logged at a lower level than the original failure and
					// is otherwise ignored. The field still points to this socket afterwards.
					log.log(Level.WARNING, "Catch Exception: " + closeException.toString(), closeException);
				}
			}
		}
    }
    
	/**
	 * Returns whatever the field holds, which after a failed startUp is a socket that has already
	 * been closed.
	 */
	public LocalSocket getSocket() {
		return socket;
	}

	/**
	 * Changes only the socket that requests are written to. The listener is not rebuilt and stays
	 * the one constructed with the socket from startUp.
	 */
	public void setSocket(LocalSocket socket) {
		this.socket = socket;
	}
    
	/**
	 * Sends a StartLicenseModuleReq with no fields and returns the LicenseStatus from the reply.
	 * Returns null if any step throws, and also null if the reply itself carries no status, so
	 * null alone does not show which case happened.
	 */
	public LicenseStatus StartLicenseModule ()
	{
		// Stays null unless a reply is received and read, which makes it the failure result
		// returned at the end.
		LicenseStatus licenseStatus = null;
		try {
			// These three checks only log and do not return. With a null socket or listener, the
			// next dereference throws NullPointerException, the catch below logs it, and the
			// method returns null.
			if(socket == null)
			{
				log.severe("socket is null");
			}

			// getOutputStream on a socket that is closed or was never connected throws an
			// IOException. That exception goes to the catch below rather than producing a null, so
			// this log line is reached only if the stream really is null.
			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			StartLicenseModuleReq request = new StartLicenseModuleReq();
			// The id pairs this request with its reply. The wait loop below looks up the response
			// by this same value, so it must be the one passed to both marshal and getResponse.
			int msgId = IDGenerator.nextId();
			
			// Registered before the request is written, so the listener already has the class for
			// this id by the time the peer could answer. Registering after the flush would leave a
			// window in which a fast reply arrives with no mapping.
			listener.addMsgIdToClassMapping(msgId, StartLicenseModuleResp.class);
			// Writes the request together with msgId onto the shared output stream. This class
			// takes no lock around the write.
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			// Flushes so the bytes reach the peer before this thread starts waiting. Without the
			// flush, a buffered request could sit unsent while the caller waits for its reply.
			socket.getOutputStream().flush();
						
			// Wait for response.
			StartLicenseModuleResp resp = null;
			// The lookup and the wait both run while holding the queue's monitor, and wait()
			// releases it while sleeping. A reply that is stored and notified under that same
			// monitor between the lookup and wait() therefore cannot be missed.
			synchronized (listener.queue) {
				// The loop re-checks after every wake-up, since notifications on the shared queue
				// may be for other callers' msgIds and wait() may return spuriously. There is no
				// timeout: the thread waits until a reply for msgId appears, the listener ends or it is
				// interrupted.
				while((resp = (StartLicenseModuleResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// resp is non-null here because the loop exits only on a non-null reply. A reply whose
			// status field is unset still yields null.
			licenseStatus = resp.getLicenseStatus();
										
		} catch (Exception e) {
			// Catches NullPointerException from the checks above, IOException from the stream,
			// ClassCastException if the stored reply has another type, and InterruptedException
			// from wait(). That interrupt is logged and swallowed, and the interrupted flag has
			// already been cleared by wait().
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		// Either the reply's status or null. Nothing else is returned.
		return licenseStatus;
	
	}

	/**
	 * Requests the list of audio input devices. Returns the list carried by the reply, or null on
	 * any failure. An empty list can only come from a reply, while null can come from a failure or
	 * from the reply's own getter.
	 */
	public List<AudioInputDevice> GetAudioInputs ()
	{
		// Null until a reply is read. This is the value returned when an exception is caught.
		List<AudioInputDevice> audioInputDevice = null;
		try {
			// Logging only, as in StartLicenseModule. A null socket or listener leads to a caught
			// NullPointerException and a null return.
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetAudioInputsReq request = new GetAudioInputsReq();
			// This id is registered, sent and looked up below. Using a different id in any of
			// those three places would leave the loop waiting for a reply that never matches.
			int msgId = IDGenerator.nextId();
			
			// The class registered here must be the same type the loop below casts to. A mismatch
			// would surface as a ClassCastException and a null result.
			listener.addMsgIdToClassMapping(msgId, GetAudioInputsResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetAudioInputsResp resp = null;
			synchronized (listener.queue) {
				// Loops until a reply for this id is present. The cast assumes the reply stored
				// for msgId is a GetAudioInputsResp.
				while((resp = (GetAudioInputsResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// The list is taken from the reply as is. The caller receives whatever object the
			// reply holds.
			audioInputDevice = resp.getAudioInputDevice();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		// Null unless the whole exchange completed.
		return audioInputDevice;
	
	}

	/**
	 * Same exchange as GetAudioInputs, but for output devices. The returned list has the same
	 * element type that SetAudioOutput and SetAlertAudioOutput accept, so an entry from it can be
	 * passed straight to either.
	 */
	public List<AudioOutputDevice> GetAudioOutputs ()
	{
		// The null default distinguishes failure from an empty device list.
		List<AudioOutputDevice> audioOutputDevice = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetAudioOutputsReq request = new GetAudioOutputsReq();
			// A fresh id for each call, so two outstanding requests from different threads wait on
			// different keys in the same queue.
			int msgId = IDGenerator.nextId();
			
			// Maps this id to the output-devices reply type before anything is sent.
			listener.addMsgIdToClassMapping(msgId, GetAudioOutputsResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetAudioOutputsResp resp = null;
			synchronized (listener.queue) {
				// Every waiting caller wakes on any notification of the queue monitor, and each
				// goes back to waiting unless its own id now has a reply.
				while((resp = (GetAudioOutputsResp)listener.getResponse(msgId)) == null) {	
					listener.queue.wait();
				}
			}
			
			// Taken only after the loop has produced a non-null reply.
			audioOutputDevice = resp.getAudioOutputDevice();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return audioOutputDevice;
	}
	/**
	 * Sends callId and filter unchanged, with no checks, and returns the statistics list from the
	 * reply. Null arguments are passed through to marshal, and any exception there gives a null
	 * result.
	 */
	public List<MediaStatistics> GetSVCMediaStatistics (String callId, String filter)
	{
		// Returned as null when the exchange fails at any point.
		List<MediaStatistics> mediaStatistics = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetSVCMediaStatisticsReq request = new GetSVCMediaStatisticsReq();
			int msgId = IDGenerator.nextId();
			// The call id and filter are set after the id is taken. The order does not matter
			// because the id is not part of the request object and is given to marshal separately.
			request.setCallId(callId);
			request.setFilter(filter);
			
			// Registers the statistics reply type for this id before writing.
			listener.addMsgIdToClassMapping(msgId, GetSVCMediaStatisticsResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetSVCMediaStatisticsResp resp = null;
			synchronized (listener.queue) {
				// Blocks with no time limit, so a statistics request that is never answered keeps
				// this thread here.
				while((resp = (GetSVCMediaStatisticsResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// May itself be null or empty depending on what the reply carries.
			mediaStatistics = resp.getMediaStatistics();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return mediaStatistics;
	}
	/**
	 * Requests the monitor list and returns it. A Monitor entry is a separate type from the
	 * MonitorSettings object that SetMonitorSettings sends.
	 */
	public List<Monitor> GetMonitorInputs ()
	{
		// Null default for a failed exchange.
		List<Monitor> monitor = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetMonitorInputsReq request = new GetMonitorInputsReq();
			// Id used for the mapping, the write and the lookup below.
			int msgId = IDGenerator.nextId();
			
			// Maps the id to the monitor-inputs reply type before the write.
			listener.addMsgIdToClassMapping(msgId, GetMonitorInputsResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetMonitorInputsResp resp = null;
			synchronized (listener.queue) {
				// Waits on the shared monitor until the reply for this id is present.
				while((resp = (GetMonitorInputsResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// The list from the reply is returned directly.
			monitor = resp.getMonitor();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return monitor;
	}
	/**
	 * Requests the video input list. Its element type is the one SetVideoInput takes, so a chosen
	 * entry can be sent back unchanged.
	 */
	public List<VideoInputDevice> GetVideoInputs ()
	{
		// Null unless a reply is read.
		List<VideoInputDevice> videoInputDevice = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetVideoInputsReq request = new GetVideoInputsReq();
			// Id for this single exchange.
			int msgId = IDGenerator.nextId();
			
			// Registered before the request is marshalled, as in every method here.
			listener.addMsgIdToClassMapping(msgId, GetVideoInputsResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetVideoInputsResp resp = null;
			synchronized (listener.queue) {
				// A reply stored under any other id does not end this loop.
				while((resp = (GetVideoInputsResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Returned as carried by the reply.
			videoInputDevice = resp.getVideoInputDevice();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return videoInputDevice;
	}
	/**
	 * Reads the peer's current log level. The type matches what SetMPLogLevel sends, so calling
	 * this after SetMPLogLevel with a level should return that same value if the peer applied it.
	 */
	public LogLevel GetMPLogLevel ()
	{
		// Null if the exchange fails, which callers must treat differently from any real LogLevel
		// value.
		LogLevel logLevel = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetMPLogLevelReq request = new GetMPLogLevelReq();
			// Id shared by the mapping, the marshal call and the lookup.
			int msgId = IDGenerator.nextId();
			
			// Maps this id to the log-level reply type.
			listener.addMsgIdToClassMapping(msgId, GetMPLogLevelResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetMPLogLevelResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the matching reply appears or the thread is interrupted.
				while((resp = (GetMPLogLevelResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// The level is read from the reply. A null here means either no level in the reply or
			// a failure before this line.
			logLevel = resp.getLogLevel();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return logLevel;
	}
	/**
	 * Sends five strings unchanged and returns the ProvisionMsg from the reply. None of the
	 * arguments is checked, so nulls go into the request as they are, and the result depends
	 * entirely on the peer.
	 */
	public ProvisionMsg DoProvisioning (String productName, String server, String protocol, String urlPath, String inData)
	{
		// Null on any failure.
		ProvisionMsg provisionMsg = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			DoProvisioningReq request = new DoProvisioningReq();
			int msgId = IDGenerator.nextId();
			// Each argument is copied onto the request in order. Together with msgId, they make up
			// everything the peer receives for this call.
			request.setProductName(productName);
			request.setServer(server);
			request.setProtocol(protocol);
			request.setUrlPath(urlPath);
			request.setInData(inData);
			
			// Registers the provisioning reply type for the id before the write.
			listener.addMsgIdToClassMapping(msgId, DoProvisioningResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			DoProvisioningResp resp = null;
			synchronized (listener.queue) {
				// Provisioning may take as long as the peer needs, and this loop has no timeout.
				while((resp = (DoProvisioningResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// The message is returned as the reply carries it.
			provisionMsg = resp.getProvisionMsg();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return provisionMsg;
	}
	/**
	 * Sends one int and returns the String result from the reply. For example, passing 3 puts 3
	 * into the request, and whatever text the peer puts in the result comes back, or null if the
	 * exchange fails.
	 */
	public String GetAudioMeterLevel (int value)
	{
		// Null default for failure.
		String result = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetAudioMeterLevelReq request = new GetAudioMeterLevelReq();
			// Taken before the value is set. The id travels separately from the request fields.
			int msgId = IDGenerator.nextId();
			request.setValue(value);
			
			// Maps the id to the meter-level reply type.
			listener.addMsgIdToClassMapping(msgId, GetAudioMeterLevelResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetAudioMeterLevelResp resp = null;
			synchronized (listener.queue) {
				// Waits on the shared queue monitor until this id is answered.
				while((resp = (GetAudioMeterLevelResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// A String result, not a number. Any parsing is left to the caller.
			result = resp.getResult();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return result;
	}
	/**
	 * Requests CPU information with an empty request and returns the text from the reply, or null
	 * on failure.
	 */
	public String GetCPUInfo ()
	{
		// Stays null unless the reply is read.
		String cpuInfo = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetCPUInfoReq request = new GetCPUInfoReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			
			// Registers the CPU-info reply type before writing.
			listener.addMsgIdToClassMapping(msgId, GetCPUInfoResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetCPUInfoResp resp = null;
			synchronized (listener.queue) {
				// Loops until the reply for this id is present.
				while((resp = (GetCPUInfoResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Returned unchanged as a String.
			cpuInfo = resp.getCpuInfo();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return cpuInfo;
	}
	/**
	 * Requests the camera properties as a single String, the same shape that SetCameraProperties
	 * sends. Returns null on failure.
	 */
	public String GetCameraProperties ()
	{
		// Null default when anything throws.
		String properties = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetCameraPropertiesReq request = new GetCameraPropertiesReq();
			// Id for the mapping, the write and the lookup.
			int msgId = IDGenerator.nextId();
			
			// Registered before the marshal call.
			listener.addMsgIdToClassMapping(msgId, GetCameraPropertiesResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetCameraPropertiesResp resp = null;
			synchronized (listener.queue) {
				// Waits for the reply to this id only.
				while((resp = (GetCameraPropertiesResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// The String is returned as given by the peer.
			properties = resp.getProperties();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return properties;
	}
	/**
	 * Sends a filter string and returns the address text from the reply, or null if the exchange
	 * fails. The filter is sent as given, including null.
	 */
	public String GetProvisioningServerAddress (String filter)
	{
		// Null until a reply is read.
		String address = null;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetProvisioningServerAddressReq request = new GetProvisioningServerAddressReq();
			int msgId = IDGenerator.nextId();
			// The only request field, set after the id is taken.
			request.setFilter(filter);
			
			// Maps this id to the address reply type.
			listener.addMsgIdToClassMapping(msgId, GetProvisioningServerAddressResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetProvisioningServerAddressResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the address reply for this id arrives.
				while((resp = (GetProvisioningServerAddressResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Returned as is. Its format is defined by the peer.
			address = resp.getAddress();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return address;
	}
	/**
	 * Sends a request with no fields and returns the int from the reply. Returns -1 if any step
	 * throws. A reply value of 0 returns 0, while a write failure returns -1, so -1 cannot be told
	 * apart from a reply that itself says -1.
	 */
	public int CloseContentFile ()
	{
		// -1 is the failure value for every int-returning method here.
		int ret = -1;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			CloseContentFileReq request = new CloseContentFileReq();
			int msgId = IDGenerator.nextId();
			
			// Maps this id to the close-file reply type before the write.
			listener.addMsgIdToClassMapping(msgId, CloseContentFileResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			CloseContentFileResp resp = null;
			synchronized (listener.queue) {
				// Waits for the reply before returning, so the caller continues only once the peer
				// has answered.
				while((resp = (CloseContentFileResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Overwrites the -1 default only when a reply was read.
			ret = resp.getRet();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ret;
	}
	/**
	 * Sends the three strings unchanged and returns the int valid field from the reply. Returns -1
	 * when the exchange fails, so a caller checking for a particular valid value also needs to
	 * treat -1 as a failure.
	 */
	public int DoActivate (String license, String keycode, String softwareVersion)
	{
		// Failure default, also returned if the reply cannot be cast to the expected type.
		int valid = -1;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			DoActivateReq request = new DoActivateReq();
			int msgId = IDGenerator.nextId();
			// The three arguments are copied onto the request without checks. Nulls pass through
			// to marshal.
			request.setLicense(license);
			request.setKeycode(keycode);
			request.setSoftwareVersion(softwareVersion);
			
			// Registers the activation reply type for this id.
			listener.addMsgIdToClassMapping(msgId, DoActivateResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			DoActivateResp resp = null;
			synchronized (listener.queue) {
				// No timeout, so the caller stays blocked until activation is answered.
				while((resp = (DoActivateResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Replaces -1 only after a reply arrives.
			valid = resp.getValid();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return valid;
	}
	/**
	 * Reads the current microphone volume as an int. Returns -1 on failure, which callers can tell
	 * apart from any real volume only if the peer never reports -1.
	 */
	public int GetCurrentMicVolume ()
	{
		// The -1 failure value.
		int volume = -1;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetCurrentMicVolumeReq request = new GetCurrentMicVolumeReq();
			// Id used for this exchange only.
			int msgId = IDGenerator.nextId();
			
			// Maps the id to the mic-volume reply type.
			listener.addMsgIdToClassMapping(msgId, GetCurrentMicVolumeResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetCurrentMicVolumeResp resp = null;
			synchronized (listener.queue) {
				// Loops until the mic-volume reply for this id is present.
				while((resp = (GetCurrentMicVolumeResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// The int from the reply. SetMicphoneVolume is the method that sends a volume.
			volume = resp.getVolume();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return volume;
	}
	/**
	 * Reads a duration as an int from the reply, or -1 on failure. No file name is sent, so the
	 * request relies on whatever file the peer already has open, for example after
	 * OpenContentFile.
	 */
	public int GetFileDuration ()
	{
		// -1 is returned if no reply is read.
		int second = -1;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetFileDurationReq request = new GetFileDurationReq();
			// Id for the mapping, the marshal call and the lookup.
			int msgId = IDGenerator.nextId();
			
			// Registers the duration reply type before writing.
			listener.addMsgIdToClassMapping(msgId, GetFileDurationResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetFileDurationResp resp = null;
			synchronized (listener.queue) {
				// Waits on the queue monitor until this id has a reply.
				while((resp = (GetFileDurationResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Takes the reply's second field as the result.
			second = resp.getSecond();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return second;
	}
	/**
	 * Reads a play position as an int, or -1 on failure. Like GetFileDuration, it sends no file
	 * and relies on the peer's current playback state.
	 */
	public int GetPlayPosition ()
	{
		// -1 failure default.
		int percent = -1;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			GetPlayPositionReq request = new GetPlayPositionReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			
			// Maps the id to the play-position reply type.
			listener.addMsgIdToClassMapping(msgId, GetPlayPositionResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			GetPlayPositionResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the play-position reply arrives.
				while((resp = (GetPlayPositionResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Takes the reply's percent field as the result. Its range is whatever the peer sends.
			percent = resp.getPercent();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return percent;
	}
	/**
	 * Sends a file name and FileType and returns the int from the reply, or -1. The same int
	 * convention applies to CloseContentFile and SetContentPage.
	 */
	public int OpenContentFile (String fileName, FileType type)
	{
		// -1 unless the reply is read.
		int ret = -1;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			OpenContentFileReq request = new OpenContentFileReq();
			int msgId = IDGenerator.nextId();
			// Both fields are set from the arguments without checks.
			request.setFileName(fileName);
			request.setType(type);
			
			// Registers the open-file reply type before the write.
			listener.addMsgIdToClassMapping(msgId, OpenContentFileResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			OpenContentFileResp resp = null;
			synchronized (listener.queue) {
				// Waits until the peer answers this id.
				while((resp = (OpenContentFileResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// Replaces -1 with the reply's value.
			ret = resp.getRet();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ret;
	}
	/**
	 * Sends a page number, a float zoom and a ContentRect, and returns the reply's int, or -1 on
	 * failure. For example, a call with 2 and 1.5f sends exactly those values, and the peer alone
	 * decides how they are used.
	 */
	public int SetContentPage (int pageNumber, float zoom, ContentRect contentRect)
	{
		// -1 failure default.
		int ret = -1;
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetContentPageReq request = new SetContentPageReq();
			int msgId = IDGenerator.nextId();
			// The three values are copied as given. contentRect is put into the request as a
			// reference, not copied here.
			request.setPageNumber(pageNumber);
			request.setZoom(zoom);
			request.setContentRect(contentRect);
			
			// Maps this id to the content-page reply type.
			listener.addMsgIdToClassMapping(msgId, SetContentPageResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetContentPageResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply for this id is present.
				while((resp = (SetContentPageResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
			// The reply's int becomes the result.
			ret = resp.getRet();
										
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ret;
	}
	/**
	 * Sends the interval time and blocks until the peer replies, then discards the reply. Failures
	 * are only logged, and the method returns normally whether or not the exchange worked.
	 */
	public void ActiveMonitorControl (int intervalTime)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			ActiveMonitorControlReq request = new ActiveMonitorControlReq();
			// Id for the mapping, the write and the lookup.
			int msgId = IDGenerator.nextId();
			// The int is sent as given. Its unit is not defined in this class.
			request.setIntervalTime(intervalTime);
			
			// The reply type is registered even though its contents are not used, because the wait
			// below needs a reply for this id to finish.
			listener.addMsgIdToClassMapping(msgId, ActiveMonitorControlResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			ActiveMonitorControlResp resp = null;
			synchronized (listener.queue) {
				// The reply is waited for only so the call returns after the peer answers. Nothing
				// is read from it.
				while((resp = (ActiveMonitorControlResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Any failure ends here, and the caller gets no exception.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a window id and title, and waits for the reply, which is then ignored. The call
	 * returns the same way on success and on failure.
	 */
	public void AttachWindow (WindowId windowId, String title)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			AttachWindowReq request = new AttachWindowReq();
			// Id for this exchange.
			int msgId = IDGenerator.nextId();
			// Both values go into the request unchanged, including null.
			request.setWindowId(windowId);
			request.setTitle(title);
			
			// Registers the attach reply type so the wait below can finish.
			listener.addMsgIdToClassMapping(msgId, AttachWindowResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			AttachWindowResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the peer acknowledges this id.
				while((resp = (AttachWindowResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an empty request and returns only after the peer replies, or after a logged failure.
	 */
	public void CloseCallWindow ()
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			CloseCallWindowReq request = new CloseCallWindowReq();
			// Id for the mapping, the write and the lookup.
			int msgId = IDGenerator.nextId();
			
			// The reply type must be registered even for a request with no fields.
			listener.addMsgIdToClassMapping(msgId, CloseCallWindowResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			CloseCallWindowResp resp = null;
			synchronized (listener.queue) {
				// Holds the caller until the peer answers this id.
				while((resp = (CloseCallWindowResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// The only trace of a failure is this log record.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
		}
		
		return ;
	}
	/**
	 * Sends a terminal id and a window id, then waits for and discards the reply. It takes the
	 * terminal id that AttachWindow does not send.
	 */
	public void DetachWindow (String terminalId, WindowId windowId)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			DetachWindowReq request = new DetachWindowReq();
			// Id for this detach request.
			int msgId = IDGenerator.nextId();
			// Both values are copied into the request without checks.
			request.setTerminalId(terminalId);
			request.setWindowId(windowId);
			
			// Maps the id to the detach reply type.
			listener.addMsgIdToClassMapping(msgId, DetachWindowResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			DetachWindowResp resp = null;
			synchronized (listener.queue) {
				// Returns only once the reply for this id is present.
				while((resp = (DetachWindowResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged and not reported to the caller.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends the boolean flag and blocks until the peer replies. Passing true and then false sends
	 * two separate requests, each waiting for its own reply.
	 */
	public void EnableMicTest (boolean enabled)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			EnableMicTestReq request = new EnableMicTestReq();
			// Each call takes its own id, so an enable and a later disable are never confused.
			int msgId = IDGenerator.nextId();
			// The flag is the only request field.
			request.setEnabled(enabled);
			
			// Registers the mic-test reply type.
			listener.addMsgIdToClassMapping(msgId, EnableMicTestResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			EnableMicTestResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply, which is then ignored.
				while((resp = (EnableMicTestResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends four values (speaker type, enable flag, duration and the early-media flag) and waits
	 * for an acknowledgement. The duration int is sent as given, with no range check.
	 */
	public void EnableSpeaker (SpeakerType speakerType, boolean enable, int duration, boolean isEarlyMedia)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			EnableSpeakerReq request = new EnableSpeakerReq();
			// Id for this speaker request.
			int msgId = IDGenerator.nextId();
			// All four arguments are copied onto the request in order.
			request.setSpeakerType(speakerType);
			request.setEnable(enable);
			request.setDuration(duration);
			request.setIsEarlyMedia(isEarlyMedia);
			
			// Maps this id to the speaker reply type.
			listener.addMsgIdToClassMapping(msgId, EnableSpeakerResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			EnableSpeakerResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the peer answers.
				while((resp = (EnableSpeakerResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an empty request and waits for the reply. After this call the stub keeps its socket
	 * and listener as they are; nothing here closes or resets them.
	 */
	public void ExitMp ()
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			ExitMpReq request = new ExitMpReq();
			// Id for this exit request.
			int msgId = IDGenerator.nextId();
			
			// Registers the exit reply type before the write.
			listener.addMsgIdToClassMapping(msgId, ExitMpResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			ExitMpResp resp = null;
			synchronized (listener.queue) {
				// If the peer stops without replying, the wait depends on the listener; nothing in
				// this loop ends it on its own.
				while((resp = (ExitMpResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends the window mode and waits for the reply, which is discarded.
	 */
	public void OpenCallWindow (CallWindowMode callWindowMode)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			OpenCallWindowReq request = new OpenCallWindowReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The mode is the only field and is sent as given.
			request.setCallWindowMode(callWindowMode);
			
			// Maps the id to the open-window reply type.
			listener.addMsgIdToClassMapping(msgId, OpenCallWindowResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			OpenCallWindowResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply for this id arrives.
				while((resp = (OpenCallWindowResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged and the method returns normally.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a file path as given and waits for the reply. The call returns after that reply
	 * arrives, which does not mean the sound has finished playing.
	 */
	public void PlayWavFile (String path)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			PlayWavFileReq request = new PlayWavFileReq();
			// Id for the play request.
			int msgId = IDGenerator.nextId();
			// The path is not checked here; a null path is passed to marshal.
			request.setPath(path);
			
			// Registers the play reply type.
			listener.addMsgIdToClassMapping(msgId, PlayWavFileResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			PlayWavFileResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply.
				while((resp = (PlayWavFileResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a RecordPlaybackAction and a file path, and waits for the reply. It uses the same
	 * action type as RecordAction.
	 */
	public void PlaybackAction (RecordPlaybackAction action, String filePath)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			PlaybackActionReq request = new PlaybackActionReq();
			// Id for this playback request.
			int msgId = IDGenerator.nextId();
			// Action and path are copied onto the request unchanged.
			request.setAction(action);
			request.setFilePath(filePath);
			
			// Maps the id to the playback reply type.
			listener.addMsgIdToClassMapping(msgId, PlaybackActionResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			PlaybackActionResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the peer answers this id.
				while((resp = (PlaybackActionResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is only logged.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an int window handle and waits for the reply. SetWindowHandle, by contrast, sends its
	 * handle as a String.
	 */
	public void PopupCameraPropertyAdvancedSettings (int windowHandle)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			PopupCameraPropertyAdvancedSettingsReq request = new PopupCameraPropertyAdvancedSettingsReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The handle is the only field.
			request.setWindowHandle(windowHandle);
			
			// Registers the reply type before writing.
			listener.addMsgIdToClassMapping(msgId, PopupCameraPropertyAdvancedSettingsResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			PopupCameraPropertyAdvancedSettingsResp resp = null;
			synchronized (listener.queue) {
				// Returns from the loop once the reply for this id exists.
				while((resp = (PopupCameraPropertyAdvancedSettingsResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a terminal id, action, stream id and file path, then waits for and discards the reply.
	 */
	public void RecordAction (String terminalId, RecordPlaybackAction action, StreamId streamId, String filePath)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			RecordActionReq request = new RecordActionReq();
			// Id for the record request.
			int msgId = IDGenerator.nextId();
			// The four values are set in order without checks.
			request.setTerminalId(terminalId);
			request.setAction(action);
			request.setStreamId(streamId);
			request.setFilePath(filePath);
			
			// Maps the id to the record reply type.
			listener.addMsgIdToClassMapping(msgId, RecordActionResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			RecordActionResp resp = null;
			synchronized (listener.queue) {
				// Blocks until this id is answered.
				while((resp = (RecordActionResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a terminal id, a FECCKey and a FECCAction, and waits for the reply. Each call is a
	 * full round trip, so a sequence of key events is sent one reply at a time.
	 */
	public void SendFECCKey (String terminalId, FECCKey feccKey, FECCAction feccAction)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SendFECCKeyReq request = new SendFECCKeyReq();
			// Id for this key event.
			int msgId = IDGenerator.nextId();
			// The three values go into the request unchanged.
			request.setTerminalId(terminalId);
			request.setFeccKey(feccKey);
			request.setFeccAction(feccAction);
			
			// Registers the key reply type.
			listener.addMsgIdToClassMapping(msgId, SendFECCKeyResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SendFECCKeyResp resp = null;
			synchronized (listener.queue) {
				// The caller waits for each key event to be answered before returning.
				while((resp = (SendFECCKeyResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an AudioOutputDevice, for example one taken from GetAudioOutputs, and waits for the
	 * reply.
	 */
	public void SetAlertAudioOutput (AudioOutputDevice audioOutputDevice)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetAlertAudioOutputReq request = new SetAlertAudioOutputReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The device object is placed into the request as passed.
			request.setAudioOutputDevice(audioOutputDevice);
			
			// Maps this id to the alert-output reply type.
			listener.addMsgIdToClassMapping(msgId, SetAlertAudioOutputResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetAlertAudioOutputResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply arrives.
				while((resp = (SetAlertAudioOutputResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged and not returned.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an AudioInputDevice, for example one returned by GetAudioInputs, and waits for the
	 * acknowledgement.
	 */
	public void SetAudioInput (AudioInputDevice audioInputDevice)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetAudioInputReq request = new SetAudioInputReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The device is sent as given.
			request.setAudioInputDevice(audioInputDevice);
			
			// Registers the audio-input reply type.
			listener.addMsgIdToClassMapping(msgId, SetAudioInputResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetAudioInputResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply.
				while((resp = (SetAudioInputResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an AudioOutputDevice and waits for the reply. It takes the same argument type as
	 * SetAlertAudioOutput but uses a different request class.
	 */
	public void SetAudioOutput (AudioOutputDevice audioOutputDevice)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetAudioOutputReq request = new SetAudioOutputReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The device object is copied onto the request.
			request.setAudioOutputDevice(audioOutputDevice);
			
			// Maps the id to the audio-output reply type.
			listener.addMsgIdToClassMapping(msgId, SetAudioOutputResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetAudioOutputResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the peer answers.
				while((resp = (SetAudioOutputResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a single properties String unchanged and waits for the reply. This class does not
	 * parse or check the string.
	 */
	public void SetAudioProperties (String properties)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetAudioPropertiesReq request = new SetAudioPropertiesReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// Only this string is sent.
			request.setProperties(properties);
			
			// Registers the audio-properties reply type.
			listener.addMsgIdToClassMapping(msgId, SetAudioPropertiesResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetAudioPropertiesResp resp = null;
			synchronized (listener.queue) {
				// Waits for the reply for this id.
				while((resp = (SetAudioPropertiesResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends one CallParameters object and waits for the acknowledgement.
	 */
	public void SetCallParameters (CallParameters callParameters)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetCallParametersReq request = new SetCallParametersReq();
			// Id for the request.
			int msgId = IDGenerator.nextId();
			// The object is put into the request as a reference. Changes a caller makes to it
			// before marshal runs would be sent.
			request.setCallParameters(callParameters);
			
			// Maps this id to the call-parameters reply type.
			listener.addMsgIdToClassMapping(msgId, SetCallParametersResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetCallParametersResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply arrives.
				while((resp = (SetCallParametersResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a properties String, the same shape GetCameraProperties returns, and waits for the
	 * reply.
	 */
	public void SetCameraProperties (String properties)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetCameraPropertiesReq request = new SetCameraPropertiesReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The string is sent unchanged.
			request.setProperties(properties);
			
			// Registers the camera-properties reply type.
			listener.addMsgIdToClassMapping(msgId, SetCameraPropertiesResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetCameraPropertiesResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply.
				while((resp = (SetCameraPropertiesResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends one boolean and waits for the reply.
	 */
	public void SetDBAEnable (boolean enable)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetDBAEnableReq request = new SetDBAEnableReq();
			// Id for the request.
			int msgId = IDGenerator.nextId();
			// The flag is the only field.
			request.setEnable(enable);
			
			// Maps the id to the reply type.
			listener.addMsgIdToClassMapping(msgId, SetDBAEnableResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetDBAEnableResp resp = null;
			synchronized (listener.queue) {
				// Blocks until answered.
				while((resp = (SetDBAEnableResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a window id and a full-screen flag, then waits for the reply.
	 */
	public void SetFullScreen (WindowId windowId, boolean fullScreen)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetFullScreenReq request = new SetFullScreenReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// Both values are copied in order.
			request.setWindowId(windowId);
			request.setFullScreen(fullScreen);
			
			// Registers the full-screen reply type.
			listener.addMsgIdToClassMapping(msgId, SetFullScreenResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetFullScreenResp resp = null;
			synchronized (listener.queue) {
				// Waits for the reply to this id.
				while((resp = (SetFullScreenResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged and not reported.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a LogLevel and waits for the acknowledgement. GetMPLogLevel reads the level back.
	 */
	public void SetMPLogLevel (LogLevel logLevel)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetMPLogLevelReq request = new SetMPLogLevelReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The level is sent as given, including null.
			request.setLogLevel(logLevel);
			
			// Maps the id to the set-level reply type.
			listener.addMsgIdToClassMapping(msgId, SetMPLogLevelResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetMPLogLevelResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply arrives.
				while((resp = (SetMPLogLevelResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an int volume with no range check and waits for the reply. GetCurrentMicVolume is the
	 * matching read.
	 */
	public void SetMicphoneVolume (int volume)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetMicphoneVolumeReq request = new SetMicphoneVolumeReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The volume is passed through unchanged, so any int value, for example -5 or 1000,
			// reaches the peer as is.
			request.setVolume(volume);
			
			// Registers the mic-volume reply type.
			listener.addMsgIdToClassMapping(msgId, SetMicphoneVolumeResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetMicphoneVolumeResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply.
				while((resp = (SetMicphoneVolumeResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends one MonitorSettings and two MonitorVideoAdjustment objects, for people video and
	 * content video, and waits for the reply.
	 */
	public void SetMonitorSettings (MonitorSettings monitorSettings, MonitorVideoAdjustment peopleVideo, MonitorVideoAdjustment contentVideo)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetMonitorSettingsReq request = new SetMonitorSettingsReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The three objects are set in the order the parameters appear. Swapping the last two
			// arguments would swap people and content adjustments.
			request.setMonitorSettings(monitorSettings);
			request.setPeopleVideo(peopleVideo);
			request.setContentVideo(contentVideo);
			
			// Maps the id to the monitor-settings reply type.
			listener.addMsgIdToClassMapping(msgId, SetMonitorSettingsResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetMonitorSettingsResp resp = null;
			synchronized (listener.queue) {
				// Blocks until answered.
				while((resp = (SetMonitorSettingsResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends the boolean mode flag and waits for the reply.
	 */
	public void SetPIPMode (boolean pipMode)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetPIPModeReq request = new SetPIPModeReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The flag is the only field.
			request.setPipMode(pipMode);
			
			// Registers the reply type.
			listener.addMsgIdToClassMapping(msgId, SetPIPModeResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetPIPModeResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id.
				while((resp = (SetPIPModeResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a QoSStruct and waits for the reply. SetQosEnable sends the separate on/off flag.
	 */
	public void SetQoSValue (QoSStruct qoSStruct)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetQoSValueReq request = new SetQoSValueReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The struct is sent as the reference given.
			request.setQoSStruct(qoSStruct);
			
			// Maps the id to the QoS-value reply type.
			listener.addMsgIdToClassMapping(msgId, SetQoSValueResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetQoSValueResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply arrives.
				while((resp = (SetQoSValueResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a single enable flag and waits for the reply. The values themselves go through
	 * SetQoSValue.
	 */
	public void SetQosEnable (boolean enable)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetQosEnableReq request = new SetQosEnableReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The flag is the only field.
			request.setEnable(enable);
			
			// Registers the reply type.
			listener.addMsgIdToClassMapping(msgId, SetQosEnableResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetQosEnableResp resp = null;
			synchronized (listener.queue) {
				// Waits for the reply for this id.
				while((resp = (SetQosEnableResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends the bEnable flag and waits for the acknowledgement.
	 */
	public void SetScreenSaver (boolean bEnable)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetScreenSaverReq request = new SetScreenSaverReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The flag is set through setBEnable, as the request class names it.
			request.setBEnable(bEnable);
			
			// Maps the id to the screen-saver reply type.
			listener.addMsgIdToClassMapping(msgId, SetScreenSaverResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetScreenSaverResp resp = null;
			synchronized (listener.queue) {
				// Blocks until answered.
				while((resp = (SetScreenSaverResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a ComponentId with a ComponentStatus and waits for the reply. SetText and SetValue
	 * address components the same way.
	 */
	public void SetStatus (ComponentId componentId, ComponentStatus componentStatus)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetStatusReq request = new SetStatusReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// Both values are copied onto the request unchanged.
			request.setComponentId(componentId);
			request.setComponentStatus(componentStatus);
			
			// Registers the status reply type.
			listener.addMsgIdToClassMapping(msgId, SetStatusResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetStatusResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply.
				while((resp = (SetStatusResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a terminal id, a LayoutStyle and an int channel number, then waits for the reply. The
	 * channel number is not range-checked.
	 */
	public void SetSvcRemoteChannel (String terminalId, LayoutStyle layoutStyle, int channelNumber)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetSvcRemoteChannelReq request = new SetSvcRemoteChannelReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The three values are set in parameter order.
			request.setTerminalId(terminalId);
			request.setLayoutStyle(layoutStyle);
			request.setChannelNumber(channelNumber);
			
			// Maps the id to the reply type.
			listener.addMsgIdToClassMapping(msgId, SetSvcRemoteChannelResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetSvcRemoteChannelResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply arrives.
				while((resp = (SetSvcRemoteChannelResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a ComponentId and a text string, then waits for the reply.
	 */
	public void SetText (ComponentId componentId, String text)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetTextReq request = new SetTextReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// Component and text are copied without checks.
			request.setComponentId(componentId);
			request.setText(text);
			
			// Registers the text reply type.
			listener.addMsgIdToClassMapping(msgId, SetTextResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetTextResp resp = null;
			synchronized (listener.queue) {
				// Waits for the reply to this id.
				while((resp = (SetTextResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a ComponentId and an int value, then waits for the reply. It addresses components the
	 * same way as SetText, but sends a number instead of text.
	 */
	public void SetValue (ComponentId componentId, int value)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetValueReq request = new SetValueReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// Both values are sent unchanged.
			request.setComponentId(componentId);
			request.setValue(value);
			
			// Maps the id to the value reply type.
			listener.addMsgIdToClassMapping(msgId, SetValueResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetValueResp resp = null;
			synchronized (listener.queue) {
				// Blocks until answered.
				while((resp = (SetValueResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a VideoInputDevice, for example one returned by GetVideoInputs, and waits for the
	 * reply.
	 */
	public void SetVideoInput (VideoInputDevice videoInputDevice)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetVideoInputReq request = new SetVideoInputReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The device is set as passed.
			request.setVideoInputDevice(videoInputDevice);
			
			// Registers the video-input reply type.
			listener.addMsgIdToClassMapping(msgId, SetVideoInputResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetVideoInputResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply.
				while((resp = (SetVideoInputResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends one LayoutUnit and waits for the acknowledgement.
	 */
	public void SetVideoLayout (LayoutUnit layoutUnit)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetVideoLayoutReq request = new SetVideoLayoutReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The layout object is the only field.
			request.setLayoutUnit(layoutUnit);
			
			// Maps the id to the layout reply type.
			listener.addMsgIdToClassMapping(msgId, SetVideoLayoutResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetVideoLayoutResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply arrives.
				while((resp = (SetVideoLayoutResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an int volume with no range check and waits for the reply. It is separate from
	 * SetMicphoneVolume and uses its own request type.
	 */
	public void SetVolume (int volume)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetVolumeReq request = new SetVolumeReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// Any int is passed through unchanged.
			request.setVolume(volume);
			
			// Registers the volume reply type.
			listener.addMsgIdToClassMapping(msgId, SetVolumeResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetVolumeResp resp = null;
			synchronized (listener.queue) {
				// Waits for the reply to this id.
				while((resp = (SetVolumeResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a window id, a terminal id and a handle already encoded as a String, then waits for
	 * the reply. This class does no encoding; the caller supplies the string.
	 */
	public void SetWindowHandle (WindowId windowId, String terminalId, String base64Handle)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetWindowHandleReq request = new SetWindowHandleReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// The three values are copied in parameter order.
			request.setWindowId(windowId);
			request.setTerminalId(terminalId);
			request.setBase64Handle(base64Handle);
			
			// Maps the id to the window-handle reply type.
			listener.addMsgIdToClassMapping(msgId, SetWindowHandleResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetWindowHandleResp resp = null;
			synchronized (listener.queue) {
				// Blocks until answered.
				while((resp = (SetWindowHandleResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends a window id with a WindowState and waits for the reply.
	 */
	public void SetWindowState (WindowId windowId, WindowState windowState)
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			SetWindowStateReq request = new SetWindowStateReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			// Both values are set without checks.
			request.setWindowId(windowId);
			request.setWindowState(windowState);
			
			// Registers the window-state reply type.
			listener.addMsgIdToClassMapping(msgId, SetWindowStateResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			SetWindowStateResp resp = null;
			synchronized (listener.queue) {
				// Waits for this id's reply.
				while((resp = (SetWindowStateResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Failure is logged only.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}
	/**
	 * Sends an empty request and waits for the reply, which is discarded.
	 */
	public void ShowCameraConfiguration ()
	{
		try {
			if(socket == null)
			{
				log.severe("socket is null");
			}

			if(socket.getOutputStream() == null)
			{
				log.severe("socket.getOutputStream() is null");
			}

			if(listener == null)
			{
				log.severe("listener is null");
			}
			
			// Send request
			ShowCameraConfigurationReq request = new ShowCameraConfigurationReq();
			// Id for this request.
			int msgId = IDGenerator.nextId();
			
			// Maps the id to the camera-configuration reply type.
			listener.addMsgIdToClassMapping(msgId, ShowCameraConfigurationResp.class);
			SimpleXmlUtil.marshal(request, msgId, socket.getOutputStream());
			socket.getOutputStream().flush();
						
			// Wait for response.
			ShowCameraConfigurationResp resp = null;
			synchronized (listener.queue) {
				// Blocks until the reply for this id arrives.
				while((resp = (ShowCameraConfigurationResp)listener.getResponse(msgId)) == null) {
					listener.queue.wait();
				}
			}
			
										
		} catch (Exception e) {
			// Logged and swallowed.
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
			
		}
		
		return ;
	}

	/**
	 * Entry point that builds the shared stub, which connects the socket and starts the listener.
	 * No request is sent.
	 */
	public static void main(String[] args) {
        // The returned instance is ignored; the call is made only for the connection it opens.
        getInstance();
	}
}
