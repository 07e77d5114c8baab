/*
 * Application base that owns the single current call Session and the controller and notification
 * objects for the call and media services. onCreate publishes the instance, starts a handler
 * thread, and wires up the call and media notifications and the machine delegate. The protected
 * create methods are factories that subclasses override to swap implementations. Session creation
 * and teardown run under sessionGuard, with isFree deciding whether a new call may start, while
 * currentSession is volatile so getters can read it without the lock. The controller wrappers are
 * created lazily on first request.
 */
package com.rallavex.cmad.mobile.android;

import android.app.Application;
import android.content.Intent;
import android.os.HandlerThread;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.activity.LocalCallback;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.callstate.Direction;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.callstate.State;
import com.rallavex.cmad.mobile.android.prov.IMachineDelegate;
import com.rallavex.cmad.mobile.android.prov.MachineDelegate;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.mobile.android.service.CallNotification;
import com.rallavex.cmad.mobile.android.service.MediaNotification;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.impl.CallControllerSyncImpl;
import com.rallavex.cmad.mobile.android.service.control.impl.MediaControllerSyncImpl;
import com.rallavex.cmad.mobile.android.service.notify.impl.CallNotificationSyncImpl;
import com.rallavex.cmad.mobile.android.service.notify.impl.MediaNotificationSyncImpl;
import com.rallavex.cmad.mobile.android.service.skeleton.CallNotificationRequestProcessor;
import com.rallavex.cmad.mobile.android.service.skeleton.MediaNotificationRequestProcessor;
import com.rallavex.cmad.mobile.android.user.RemoteUserManager;
import com.rallavex.cmad.mobile.android.util.LogUtils;

import java.util.logging.Logger;

public class BaseApplication extends Application {
    static final Logger LOGGER =
        Logger.getLogger(BaseApplication.class.getName());

    /**
     * Set in onCreate; until then getInstance throws instead of returning null.
     */
    private static BaseApplication INSTANCE;
    /**
     * Every assignment in these classes happens under sessionGuard; the field is volatile so
     * readers such as getCurrentSession and isFree see the latest session without locking.
     */
    protected volatile Session currentSession;
    protected final Object sessionGuard = new Object();
    
    public static final String INTENT_ACTION_INCOMING_CALL = "cmad.intent.action.incoming_call";
    
    /**
     * Null until onCreate runs.
     */
    protected HandlerThread mServiceThread;

    public static BaseApplication getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("BaseApplication does not initialize");
        }
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        // Assigned before any other setup, so any later step in onCreate that calls getInstance
        // does not hit the uninitialised exception.
        INSTANCE = this;
        LogUtils.initializeLogging(this);
        super.onCreate();
        mServiceThread = new HandlerThread("service thread"); 
        mServiceThread.start();
        setCallNotification();
        setMediaNotificaton();
        setMachineDelegate();
    }

    public Session getCurrentSession() {
        return currentSession;
    }
    

    /**
     * Free means there is no session or the held one is no longer active; an inactive session
     * object may stay referenced until the next call replaces it. CmadApplication narrows this
     * further.
     */
    public boolean isFree() {
        return currentSession == null || !currentSession.isActive();
    }

    public boolean createOutCall(NewCallInfo callInfo) {
        LOGGER.info("[performance check point] User make call");
    	CallType callType = callInfo.getCallType();
        int callRate = callInfo.getCallRate();
        String dialNumber = callInfo.getDialNumber();
        boolean success;
        // The free check and the replacement happen under one lock, so two concurrent callers
        // cannot both create a session; the second one gets false.
        synchronized (sessionGuard) {
            if (isFree()) {
                // An old inactive session loses its event listeners before it is dropped, so it no
                // longer delivers events to anything registered on it.
                if (currentSession != null) {
                    currentSession.removeAllCmadEventListeners();
                    currentSession = null;
                }

                currentSession = new Session(Direction.OUT);
                currentSession.setCallRate(callRate);
                currentSession.setCallType(callType);

                // A null dial number skips the remote-user update and leaves whatever
                // RemoteUserManager held before.
                if (dialNumber != null) {
                    RemoteUserManager.instance().setRemoteUserByDialNumber(callInfo);
                }

            	success = true;
            } else {
            	success = false;
            }
        }
    	
    	if (success) {
    		LOGGER.info("Successfully to create call:" + currentSession);
    	} else {
    		LOGGER.info("Can't create call because there already exists " + currentSession);
    	}
        return success;
    }

    public boolean destroyCall() {
        boolean success;
        synchronized (sessionGuard) {
        	Session s = currentSession;
            // Mute states are static on Session and are reset even when there is no active session
            // to close, so the next call starts unmuted.
            if (Session.isVideoMute()) {
                Session.setVideoMute(false);
                // The camera config is re-applied only on the non-hardware callback path and only
                // when a session object exists.
                if (!LocalCallback.isUseHardwareCallback() && s != null) {
                    s.applyCameraConfig();
                }
            }
            if (Session.isMute()) {
                Session.setMute(false, false);
            }
			// Only an active session is closed; a null or already inactive one yields false.
			if (s != null && s.isActive()) {
				s.close();
				success = true;
			} else {
				success = false;
			}
        }
        
        // These two steps run after the lock is released and whether or not a session was closed,
        // so they also run on a repeated hang-up.
        ProvisionManager.getProvManager().applyProvChangeAfterConversationIfNeeded();
        ApplicationModeManager.getInstance().restoreAppModeIfInLaunchMode();
        
        if (success) {
    		LOGGER.info("Successfully to destroy call:" + currentSession);
    	} else {
    		LOGGER.info("Can't destroy call because current session is null or already closed "
    		                + currentSession);
    	}
    	return success;
    }

    public void endCall() {
        LOGGER.info("[performance check point] User hang up call");
    	// Fetched before sessionGuard is taken; getCallControllerWrapper locks the application
    	// object, so the two locks are not nested here.
    	CallControllerWrapper cc = getCallControllerWrapper();
    	synchronized (sessionGuard) {
    		if (currentSession != null) {
    		    // ready() only releases a thread blocked in readyWait(); the state stays as it is.
    		    currentSession.ready();
    		    State state = currentSession.getState();
    			// CREATING_CALL has no break, so it ends the call and then also hangs up the
    			// terminal. The dialing, connecting and connected states only hang up the
    			// terminal, and any other state does nothing.
    			switch (state) {
    			case CREATING_CALL:
    				cc.endCall();
                case DIALING_TERMINAL:
                case INCOMING_CONNECTING:
                case CONNECTED:
                    cc.hangUpTerminal();
                    break;
                default:
    			}
    		}
    	}
    }

    /**
     * Created lazily by the synchronized getters; null until first requested.
     */
    private CallControllerWrapper callControllerWrapper;
    private MediaControllerWrapper mpControllerWrapper;
    private IMachineDelegate mDelegate;

    /**
     * Synchronized on the application instance, so concurrent first calls create only one wrapper,
     * which is then reused for every later call.
     */
    public synchronized CallControllerWrapper getCallControllerWrapper() {
        if (callControllerWrapper == null) {
            callControllerWrapper = createCallControllerWrapper(); 
        }

        return callControllerWrapper;
    }

    /**
     * Default factory; a subclass may return another CallControllerWrapper, which the getter then
     * caches.
     */
    protected CallControllerWrapper createCallControllerWrapper() {
        return new CallControllerSyncImpl();
    }

    
    /**
     * Same lazy, synchronized creation as the call controller, using the overridable media
     * factory.
     */
    public synchronized MediaControllerWrapper getMediaControllerWrapper() {
        if (mpControllerWrapper == null) {
            mpControllerWrapper = createMediaControllerWrapper(); 
        }

        return mpControllerWrapper;
    }

    protected MediaControllerWrapper createMediaControllerWrapper() {
        return new MediaControllerSyncImpl();
    }

    /**
     * Registers the media notification with the shared request processor; onCreate calls it once.
     */
    protected void setMediaNotificaton() {
        MediaNotificationRequestProcessor p =
            MediaNotificationRequestProcessor.getInstance();
        p.setControl(createMediaNotification());
    }

    protected MediaNotification createMediaNotification() {
        return new MediaNotificationSyncImpl(this);
    }
    
	/**
	 * Registers the call notification with the shared request processor; onCreate runs it before
	 * the media notification.
	 */
	protected void setCallNotification() {
		CallNotificationRequestProcessor p = CallNotificationRequestProcessor
				.getInstance();
		p.setControl(createCallNotification());
	}

	protected CallNotification createCallNotification() {
		return new CallNotificationSyncImpl(this);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
	 * context rather than from an Activity; without it Android throws an exception.
	 */
	protected void showIncomingCallScreen() {
		Intent intent = new Intent(INTENT_ACTION_INCOMING_CALL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

    protected void setMachineDelegate() {
        mDelegate = createMachineDelegate();
    }

    /**
     * Null until onCreate has run setMachineDelegate.
     */
    public IMachineDelegate getMachineDelegate() {
        return mDelegate;
    }

    protected IMachineDelegate createMachineDelegate() {
        return new MachineDelegate();
    }
}
