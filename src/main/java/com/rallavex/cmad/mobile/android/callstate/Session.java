/*
 * Holds the state of one call and changes it as call-control and media events are passed to
 * fireCmadEvent, which routes each event by its message string. A create-call response starts a
 * call record and dials the remote user in the background. A dial response either moves the
 * session to DIALING_TERMINAL or tears the call down, and connected and disconnected events update
 * the state, the call record and the application. Any other event first updates the cached layout,
 * channel-status and resolution data, and is then passed on to the listeners. A listener added
 * later is replayed those cached events so it can catch up. The mute flags are static and shared
 * by every session, while the other fields belong to this call only.
 */
package com.rallavex.cmad.mobile.android.callstate;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.rallavex.cmad.call.data.CallAddressType;
import com.rallavex.cmad.call.data.CallDirection;
import com.rallavex.cmad.call.data.CallInfo;
import com.rallavex.cmad.call.data.CallRecord;
import com.rallavex.cmad.call.data.CallStatus;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.CallUtil;
import com.rallavex.cmad.call.data.ContentStatus;
import com.rallavex.cmad.call.data.DialTerminalFailReason;
import com.rallavex.cmad.call.data.Resolution;
import com.rallavex.cmad.call.data.SvcVideoChannelParam;
import com.rallavex.cmad.call.data.TerminalInfo;
import com.rallavex.cmad.call.data.TerminalStatus;
import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.events.AudioOnlyFlagChangedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.CallControlEvent;
import com.rallavex.cmad.call.events.ResolutionChangedEvent;
import com.rallavex.cmad.call.events.SVCRefreshChannelStatusEvent;
import com.rallavex.cmad.call.events.SVCRefreshLayoutEvent;
import com.rallavex.cmad.call.events.SetContentStatusEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.calllog.CallRecordManager;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.DialTerminalParams;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.user.RemoteUserManager;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Session {

    private static final Logger LOGGER = Logger.getLogger(Session.class.getName());

    /**
     * Hands out ids in construction order, starting at 0. The id is used only in log messages and
     * in toString.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * muted and videoMuted are static, so they are shared by all sessions and carry over from one
     * call to the next.
     */
    private static volatile boolean muted = false;
    private static volatile boolean videoMuted;

    /**
     * This is a per-session setting.
     */
    private boolean speakerEnabled = true;
    private final int id = COUNT.getAndIncrement();
    /**
     * Set by the constructor from the direction. It moves to DIALING_TERMINAL after a dial
     * succeeds, to CONNECTED on connect unless already DISCONNECTED, and to DISCONNECTED only in
     * close.
     */
    private volatile State state;
    private volatile CallType callType = CallType.H323;
    private volatile int callRate;
    private volatile boolean audioOnly = false;
    /**
     * In applyCameraConfig, 0 selects the primary camera inputs and 1 the front ones. close resets
     * it to 1.
     */
    private volatile int currentCamera = 1;

    private volatile Size peopleSize;
    private volatile Resolution contentResolution;
    private volatile ContentStatus contentStatus = ContentStatus.UN_SUPPORTED;
    /**
     * Created fresh by processCreateCallResponse for outgoing calls; otherwise fetched lazily from
     * CallRecordManager by getCallRecord.
     */
    private volatile CallRecord callRecord;

    private final Direction direction;

    /**
     * A HashSet, so adding a listener that is already present returns false and skips the replay
     * in addCmadEventListener.
     */
    private final Set<CmadEventListener> listeners = new HashSet<CmadEventListener>();

    /**
     * Keyed by SSRC, these hold the latest raw resolution event and the adjusted resolution of
     * each remote video stream. Both are cleared whenever a new layout event arrives.
     */
    private volatile SparseArray<ResolutionChangedEvent> cachedResolutionChangedEvents = new SparseArray<ResolutionChangedEvent>();
    private volatile SparseArray<Resolution> peopleResolutions = new SparseArray<Resolution>();
    private volatile SVCRefreshLayoutEvent cachedRefreshLayoutEvent = null;
    /**
     * Channel-status events keyed by SSRC that arrived since the last layout event. The next
     * layout uses them for display names and then clears them.
     */
    private volatile SparseArray<SVCRefreshChannelStatusEvent> cachedRefreshChannelStatusEvents = new SparseArray<SVCRefreshChannelStatusEvent>();

    private volatile CallInfo callInfo = new CallInfo();

    private volatile TerminalInfo terminalInfo = new TerminalInfo(TerminalStatus.IDLE);

    private final Date callDate = new Date();

    /**
     * Starts with zero permits, so readyWait blocks until ready releases one. A ready that comes
     * before the wait is kept as a permit, not lost.
     */
    private final Semaphore readySemaphore = new Semaphore(0);

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public void setSpeakerEnabled(boolean speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
    }

    public static boolean isMute() {
        return muted;
    }

    public static void setMute(boolean muted) {
        setMute(muted, true);
    }

    /**
     * The static flag is updated even when no request is sent, so isMute reports the new value
     * either way. processConnected re-sends a true flag once the call is up.
     */
    public static void setMute(boolean muted, boolean sendMuteRequestToRallavex) {
        Session.muted = muted;
        if (sendMuteRequestToRallavex) {
            BaseApplication.getInstance().getCallControllerWrapper().muteCall(muted);
        }
    }

    public static boolean isVideoMute() {
        return videoMuted;
    }

    public static void setVideoMute(boolean videoMuted) {
        // Only stores the flag; the media side changes when applyCameraConfig is next called.
        Session.videoMuted = videoMuted;
    }

    private BaseApplication getCmadApp() {
        return BaseApplication.getInstance();
    }

    private CallRecord getCallRecord() {
        if (callRecord == null) {
            callRecord = CallRecordManager.getInstance().getCurrentRecord();
        }
        return callRecord;
    }

    public Session(Direction direction) {
        this.direction = direction;

        if (direction == Direction.INCOMING) {
            state = State.INCOMING_CONNECTING;
        } else {
            state = State.CREATING_CALL;
        }
    }

    /**
     * Handles CreateCallResp. The new record starts as outgoing and FAILED, so it stays FAILED
     * unless processConnected later marks it CONNECTED. A null result means creation failed:
     * listeners are told and the app destroys the call. Otherwise the call id is stored and the
     * dial goes to the current remote user; with no remote user set, nothing is dialed.
     */
    private void processCreateCallResponse(CallControlEvent e) {
        CallRecordManager crm = CallRecordManager.getInstance();
        callRecord = crm.initCallRecord();
        callRecord.setCallDirection(CallDirection.OUT);
        callRecord.setCallStatus(CallStatus.FAILED);
        callRecord.callRate = getCallRate();
        callRecord.callType = getCallType();
        // call id or error
        final String callId = (String)e.getResult();
        if (callId == null) { // create call error
            for (CmadEventListener l : listeners) {
                l.onCreateCallErroResponse(e);
            }
            getCmadApp().destroyCall();
        } else {
            if (RemoteUserManager.instance().mRemoteUser != null) {
                // setCallInfo can leave callInfo null, so it is recreated before the call id is
                // stored.
                if (callInfo == null) {
                    callInfo = new CallInfo();
                }
                callInfo.setCallId(callId);
                final CallType callType = getCallType();
                final String mUserName = RemoteUserManager.instance().mRemoteUser.mUserName;
                final CallAddressType callAddressType = CallUtil.addressTypeCheck(mUserName, callType);
                // Runs dialTerminal on an AsyncTask, off the calling thread; its answer comes back
                // later as a DialTerminalResp event. The call type is captured now, but
                // getCallRate is read when the task runs.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        CallControllerWrapper cc = getCmadApp().getCallControllerWrapper();
                        cc.dialTerminal(new DialTerminalParams(callId, mUserName, callAddressType, getCallRate(), callType));
                        return null;
                    }

                }.execute();
            }
        }
    }

    /**
     * Handles DialTerminalResp. A null terminal id ends the call through the controller first.
     * Both a null id and an id that maps to an error message take the error path: listeners are
     * told, the record is marked ERROR and the call is destroyed. That path uses the callRecord
     * field directly, so a CreateCallResp must have been processed before.
     */
    private void processDialTerminalResponse(CallControlEvent e) {
        String terminalId = (String)e.getResult();
        final CallControllerWrapper cc = getCmadApp().getCallControllerWrapper();
        boolean error = false;
        // terminal Id or error
        if (terminalId == null) {
            LOGGER.info("[performance check point] system hang up call");
            cc.endCall();
        }

        Object errorMessage = DialTerminalFailReason.getDialTerminalErrorMsg(terminalId);
        if (terminalId == null || errorMessage != null) {
            error = true;
        }
        if (error) {
            LOGGER.severe("DialTerminal fails, terminalId:" + terminalId + ", error msg:" + (errorMessage == null ? "null" : errorMessage));
            for (CmadEventListener l : listeners) {
                l.onDialTerminalErrorResponse(e);
            }
            callRecord.setCallStatus(CallStatus.ERROR);
            getCmadApp().destroyCall();
            return;
        }
        // The state only advances once the error checks have passed.
        state = State.DIALING_TERMINAL;
        // Call DailTerminal was successful.
        for (CmadEventListener l : listeners) {
            l.onDialTerminalResponse(e);
        }
    }

    private void processConnected(TerminalStatusChangedEvent e) {
        LOGGER.info("[performance check point] Call connection complete ");
        // Once close has marked the session DISCONNECTED, a late connected event is ignored, so it
        // cannot bring the session back.
        if (state != State.DISCONNECTED) {
            state = State.CONNECTED;
            // The call rate reported by the terminal replaces the rate requested for the dial.
            setCallRate(e.getTermInfo().getCallRate());
            getCallRecord().setCallStartTime();
            getCallRecord().setCallStatus(CallStatus.CONNECTED);
            // muted may have been set before the call connected, so the mute request is sent again
            // once the call is up.
            if (isMute()) {
                getCmadApp().getCallControllerWrapper().muteCall(true);
            }
            for (CmadEventListener l : listeners) {
                l.onConnected(e);
            }
        } else {
            LOGGER.warning("When the Session(" + id + ") is disconnected , it receives connected terminalstatuschangedevent. We ignore that event");
        }
    }

    private void saveCallLog() {
        // The end time is stamped before the save, so the saved record includes it.
        getCallRecord().setCallEndTime();
        // save the call record.
        CallRecordManager.getInstance().saveCallRecord();
    }

    /**
     * Notifies listeners and then destroys the call. It does not change state itself; state
     * becomes DISCONNECTED only through close.
     */
    private void processDisconnected(TerminalStatusChangedEvent e) {
        LOGGER.info("[performance check point] call disconnection complete");
        // iterate over a copy of the listeners
        CmadEventListener[] ls = listeners.toArray(new CmadEventListener[] {});
        for (CmadEventListener l : ls) {
            l.onDisconnected(e);
        }
        getCmadApp().destroyCall();
    }
    
    /**
     * apply video input config to MP according to session's state.
     */
    public void applyCameraConfig(){
        MediaControllerWrapper mc = getCmadApp().getMediaControllerWrapper();
        boolean videoMuteFalg = isVideoMute();
        int cameraFlag = getCurrentCamera();
        // Pairs this session's camera with the shared video-mute flag to choose an input name. For
        // example, currentCamera 1 with videoMuted true sends Front_camera_Mute. Any camera value
        // other than 0 or 1 sends nothing.
        if (cameraFlag == 0) {
            if (videoMuteFalg) { // rear camera mute.
                mc.setVideoInput("Primary_camera_Mute");
            } else { // no mute.
                mc.setVideoInput("Primary_camera");
            }
        } else if (cameraFlag == 1) {
            if (videoMuteFalg) { // front camera mute.
                mc.setVideoInput("Front_camera_Mute");
            } else { // no mute. 
                mc.setVideoInput("Front_camera");
            }
        }
    }
    
    /**
     * For REMOTE_VIDEO it caches the raw event and stores the size adjusted by the current
     * SizeCalculator under the stream's SSRC. peopleSize keeps only the most recent stream's size.
     * For CONTENT it stores the adjusted content resolution and marks content as being received.
     * LOCAL_VIDEO changes nothing.
     */
    private void processResolutionChangedEvent(ResolutionChangedEvent event) {
        WindowId windowId = event.getWindowId();
        int height = event.getHeight();
        int width = event.getWidth();
        LOGGER.info("windowId=" + windowId +",height= " + height + ",width=" + width);
        switch (windowId) {
        case REMOTE_VIDEO:
            cachedResolutionChangedEvents.put(event.getSsrc(), event);
            LOGGER.info("cached " + event);
            peopleSize = Size.adjustPeopeleViewSize(width, height);
            Resolution resolution = new Resolution(peopleSize.adjustWidth, peopleSize.adjustHeight);
            peopleResolutions.put(event.getSsrc(), resolution);
            break;
        case LOCAL_VIDEO:
            break;
        case CONTENT:
             Size contentSize = Size.adjustContentViewSize(width, height);
            contentResolution = new Resolution(contentSize.adjustWidth, contentSize.adjustHeight);
            setContentStatus(ContentStatus.IS_RECEIVING);
            break;
        default:
            if (LOGGER.isLoggable(Level.WARNING)) {
                LOGGER.log(Level.WARNING, "wrong windows? " + windowId);
            }
            break;
        }
    }

    /**
     * A new layout replaces the old one and drops the per-stream resolutions of the previous
     * layout.
     */
    private void processRefreshLayoutEvent(SVCRefreshLayoutEvent cmadEvent) {
        cachedRefreshLayoutEvent = cmadEvent;
        cachedResolutionChangedEvents.clear();
        peopleResolutions.clear();
        // Channel-status events that arrived before this layout supply display names to params
        // with the same SSRC. The names are written into the cached layout event itself, so
        // listeners and later replays see them.
        if((cachedRefreshChannelStatusEvents.size() > 0) && (cmadEvent.getSvcVideoChanParamList()!=null)) {
            for (int i = 0; i < cmadEvent.getSvcVideoChanParamList().size(); i++) {
                SvcVideoChannelParam param = (SvcVideoChannelParam)cmadEvent.getSvcVideoChanParamList().get(i);
                SVCRefreshChannelStatusEvent channelStatusEvent = cachedRefreshChannelStatusEvents.get(param.getSsrc());
                if (channelStatusEvent != null) {
                    param.setDisplayName(channelStatusEvent.getDisplayName());
                    LOGGER.info("processRefreshLayoutEvent setDisplayName by cached event, name:" + channelStatusEvent.getDisplayName());
                }
            }
        }
        // Cleared so these statuses are not applied to a later layout.
        cachedRefreshChannelStatusEvents.clear();
    }

    private void processRefreshChannelStatusEvent(SVCRefreshChannelStatusEvent cmadEvent) {
        // A later event for the same SSRC replaces the earlier one.
        cachedRefreshChannelStatusEvents.append(cmadEvent.getSsrc(), cmadEvent);
    }

    private void processSetContentStatusEvent(SetContentStatusEvent cmadEvent) {
        contentStatus = (ContentStatus)cmadEvent.getResult();
    }

    /**
     * Session state is updated before listeners are notified, so their getters return the new
     * values. A SetContentStatusEvent is the exception: it is applied afterwards, so
     * getContentStatus still returns the previous status during notification.
     */
    private void processOtherCmadEvents(CMADEvent cmadEvent) {
        if (cmadEvent instanceof ResolutionChangedEvent) {
            processResolutionChangedEvent((ResolutionChangedEvent)cmadEvent);
        } else if (cmadEvent instanceof SVCRefreshLayoutEvent) {
            processRefreshLayoutEvent((SVCRefreshLayoutEvent)cmadEvent);
        } else if (cmadEvent instanceof SVCRefreshChannelStatusEvent) {
            processRefreshChannelStatusEvent((SVCRefreshChannelStatusEvent)cmadEvent);
        } else if (cmadEvent instanceof AudioOnlyFlagChangedEvent) {
            AudioOnlyFlagChangedEvent event = (AudioOnlyFlagChangedEvent)cmadEvent;
            boolean audioOnlyFlag = event.isAudioOnlyFlag();
            setAudioOnly(audioOnlyFlag);
        }
        for (CmadEventListener l : listeners) {
            l.onOtherCmadEvent(cmadEvent);
        }
        if (cmadEvent instanceof SetContentStatusEvent) {// after notify content
                                                         // listener, update
                                                         // content status
            processSetContentStatusEvent((SetContentStatusEvent)cmadEvent);
        }
    }

    /**
     * Routes by message string, not by event class, so the cast in each branch expects the event
     * type that goes with that message. For example, "Connected" must arrive as a
     * TerminalStatusChangedEvent. Unmatched messages go to processOtherCmadEvents.
     */
    public void fireCmadEvent(CMADEvent cmadEvent) {
        LOGGER.info(Session.class.getSimpleName() + "(" + id + ") fires cmad event:" + cmadEvent);
        String msg = cmadEvent.getMessage();
        if ("CreateCallResp".equals(msg)) { // create call response
            processCreateCallResponse((CallControlEvent)cmadEvent);
        } else if ("DialTerminalResp".equals(msg)) { // dialTerminal
                                                     // response
            processDialTerminalResponse((CallControlEvent)cmadEvent);
        } else if ("Connected".equals(msg)) { // connect call
            processConnected((TerminalStatusChangedEvent)cmadEvent);
        } else if ("Disconnected".equals(msg)) { // disconnect call
            processDisconnected((TerminalStatusChangedEvent)cmadEvent);
        } else {
            processOtherCmadEvents(cmadEvent);
        }
    }

    /**
     * Only a newly added listener gets the replay. It is sent the cached layout first and then the
     * pending channel statuses, but only when a layout is cached. The per-stream resolution events
     * follow, whether or not a layout is cached.
     */
    public void addCmadEventListener(CmadEventListener l) {
        if (listeners.add(l)) {
            LOGGER.info(Session.class.getName() + "(" + id + ") adds cmad event listener:" + l);
            if (cachedRefreshLayoutEvent != null) {
                LOGGER.warning("addCmadEventListener ready to use cached refreshlayout event");
                l.onOtherCmadEvent(cachedRefreshLayoutEvent);
                // handle cached refreshchannelstatus event
                if (cachedRefreshChannelStatusEvents.size() > 0) {
                    LOGGER.warning("addCmadEventListener ready to use cached refreshChannelStatus event");
                    for (int i = 0; i < cachedRefreshChannelStatusEvents.size(); i++) {
                        l.onOtherCmadEvent(cachedRefreshChannelStatusEvents.valueAt(i));
                    }
                }
            }
            if (cachedResolutionChangedEvents.size() > 0) {
                LOGGER.warning("addCmadEventListener ready to use cached resolutionchanged event");
                for (int i = 0; i < cachedResolutionChangedEvents.size(); i++) {
                    l.onOtherCmadEvent(cachedResolutionChangedEvents.valueAt(i));
                }
            }
        }
    }

    public void removeCmadEventListener(CmadEventListener l) {
        boolean removeSuccess = listeners.remove(l);
        LOGGER.info(Session.class.getName() + "(" + id + ") removes cmad event listener:" + l + " " + removeSuccess);
    }

    public void removeAllCmadEventListeners() {
        listeners.clear();
    }

    /**
     * True in every state except DISCONNECTED, including before the call has connected.
     */
    public boolean isActive() {
        return state != State.DISCONNECTED;
    }

    /**
     * The call log is saved only when the application is a CmadApplication. The shared mute flags
     * are not reset here, so they carry into the next session.
     */
    public void close() {
        if (BaseApplication.getInstance() instanceof CmadApplication) {
            saveCallLog();
        }
        state = State.DISCONNECTED;
        currentCamera = 1;
    }

    public ContentStatus getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(ContentStatus contentStatus) {
        this.contentStatus = contentStatus;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public int getCallRate() {
        return callRate;
    }

    public void setCallRate(int callRate) {
        this.callRate = callRate;
    }

    public CallType getCallType() {
        return callType;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public int getCurrentCamera() {
        return currentCamera;
    }

    public void setCurrentCamera(int currentCamera) {
        this.currentCamera = currentCamera;
    }

    public State getState() {
        return state;
    }

    /**
     * Returns null for an SSRC with no resolution since the last layout event.
     */
    public Resolution getPeopleResolution(int ssrc) {
        return peopleResolutions.get(ssrc);
    }

    public Size getPeopleSize() {
        return peopleSize;
    }

    public Resolution getContentResolution() {
        return contentResolution;
    }

    public Direction getDirection() {
        return direction;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(TerminalInfo ti) {
        terminalInfo = ti;
    }

    public Date getCallDate() {
        return callDate;
    }

    /**
     * Returns the live cache that addCmadEventListener replays, not a copy.
     */
    public SparseArray<ResolutionChangedEvent> getCachedResolutionChangedEvents() {
        return cachedResolutionChangedEvents;
    }

    public SVCRefreshLayoutEvent getCachedRefreshLayoutEvent() {
        return cachedRefreshLayoutEvent;
    }

    @Override
    public String toString() {
        return Session.class.getSimpleName() + "[" + "Global MUTE=" + muted + "," + "GLOBAL VIDEO_MUTE=" + videoMuted + "," + "id=" + id + "," + "state=" + state + "," + "callType=" + callType
                + "," + "callRate=" + callRate + "," + "audioOnly=" + audioOnly + "," + "contentStatus=" + contentStatus + "," + "currentCamera=" + currentCamera + "," + "direction=" + direction
                + "," + "peopleResolution=" + peopleResolutions + "," + "peopleSize=" + peopleSize + "," + "contentResolution=" + contentResolution + "," + "callInfo=" + callInfo + "," + "terminalInfo="
                + terminalInfo + "]";
    }

    /**
     * Blocks until ready has released a permit. If interrupted, it returns quietly without a
     * permit, so the caller cannot tell an interrupt from a ready signal.
     */
    public void readyWait() {
        try {
            LOGGER.info(Thread.currentThread() + " is acquiring semaphore for " + this);
            readySemaphore.acquire();
            LOGGER.info(Thread.currentThread() + " acquired semaphore for " + this);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Each call adds one permit, and permits build up when no thread is waiting.
     */
    public void ready() {
        readySemaphore.release();
        LOGGER.info(Thread.currentThread() + " releases semaphore for " + this);
    }
}
