/*
 * Process-wide singleton that holds the H.323 and SIP registration states, their failure reasons
 * and a combined status string. setStatus updates the fields for one protocol and, if anything
 * changed, rebuilds the string and notifies every listener with this instance. Notification
 * iterates over a copy of the listener list taken under listenersLock, and listeners run outside
 * the lock. MessageCenter is registered as the first listener during class initialisation.
 */
package com.rallavex.cmad.mobile.android.gatekeeper;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.RegistrationFailReason;
import com.rallavex.cmad.config.data.RegState;
import com.rallavex.cmad.config.data.RegStateToString;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * This is a public class to manage and store gatekeeper registration status
 * and notify registered listeners of status changes.
 */
public class GateKeeperStatus {
    /**
     * Protocol of the most recent effective change; null until the first one.
     */
    private volatile CallType regCallType;
    /**
     * The state the changed protocol held just before its latest effective change.
     */
    private volatile RegState lastRegState = RegState.UNREGISTERED;
    private volatile RegState h323RegState = RegState.UNREGISTERED;
    private volatile RegState sipRegState = RegState.UNREGISTERED;
    private volatile RegistrationFailReason h323RegFailReason = RegistrationFailReason.UNKNOWN;
    private volatile RegistrationFailReason sipRegFailReason = RegistrationFailReason.UNKNOWN;
    /**
     * Guarded by listenersLock and copied before each notification.
     */
    private final ArrayList<GateKeeperStatusListener> listeners = new ArrayList<GateKeeperStatusListener>();
    private final Object listenersLock = new Object();
    public static final int GK_STATUS_NOTIFY_ID = 1;
    /**
     * Holds the H.323 text and the SIP text joined by a comma, rebuilt on every effective change.
     */
    private String curRegStatus;
    private static final GateKeeperStatus INSTANCE = new GateKeeperStatus();
    static {
        // Static initialisers run in textual order, so the constructor runs before this listener
        // is added and before LOGGER below is assigned. The constructor therefore must not log.
        INSTANCE.listeners.add(MessageCenter.getInstance());
    }
    private static final Logger LOGGER = Logger.getLogger(GateKeeperStatus.class
			.getName());

    private GateKeeperStatus() {
        updateCurRegStatus();
    }

    private void fireChange(final GateKeeperStatus status) {
        final List<GateKeeperStatusListener> listeners;
        synchronized (listenersLock) {
            listeners = (List<GateKeeperStatusListener>) this.listeners
                    .clone();

        }
        // Because the loop walks a snapshot, a listener may add or remove listeners during
        // onChange without ConcurrentModificationException. A listener removed meanwhile still
        // gets this call.
        for (final GateKeeperStatusListener listener : listeners) {
            listener.onChange(GateKeeperStatus.this);
        }
    }

    public static GateKeeperStatus getInstance() {
        return INSTANCE;
    }

    public void setStatus(CallType callType, RegState regState,
            RegistrationFailReason failReason) {
        boolean isChanged = false;
        LOGGER.info("setStatus() enter: CallType: " + callType
				+ ", regState:" + regState + ",failReason:" + failReason);
        // A null callType throws NullPointerException here, and any other call type changes
        // nothing.
        switch (callType) {
            case H323:
                if (h323RegState != regState) {
                    isChanged = true;
                    lastRegState = h323RegState;
                    h323RegState = regState;
                } else {
                    LOGGER.info("setStatus: Ignore former: h323RegState "
							+ h323RegState);
                }
                // For H.323, a new failure reason alone also counts as a change but leaves
                // lastRegState untouched. For example, REGISTERFAILED with reason A followed by
                // REGISTERFAILED with reason B notifies without shifting lastRegState.
                if (regState == RegState.REGISTERFAILED
                        && h323RegFailReason != failReason) {
                    isChanged = true;
                    h323RegFailReason = failReason;
                }
                break;
            case SIP:
                // For SIP, a new failure reason alone also shifts lastRegState. For example,
                // failed with reason A then failed with reason B sets lastRegState to
                // REGISTERFAILED.
                if (sipRegState != regState
                        || (regState == RegState.REGISTERFAILED && sipRegFailReason != failReason)) {
                    isChanged = true;
                    lastRegState = sipRegState;
                    sipRegState = regState;
                } else {
                    LOGGER.info("setStatus: Ignore former: sipRegState "
							+ sipRegState);
                }
                // The SIP reason is stored on every REGISTERFAILED, whether or not it differs.
                if (regState == RegState.REGISTERFAILED) {
                    sipRegFailReason = failReason;
                }
                break;
            default:
        }
        if (isChanged) {
            regCallType = callType;
            updateCurRegStatus();
            fireChange(GateKeeperStatus.this);
        }
    }

    public CallType getCallType() {
        return regCallType;
    }

    public RegState getLastRegState() {
        return lastRegState;
    }

    public RegState getSipRegState() {
        return sipRegState;
    }

    public RegState getH323RegState() {
        return h323RegState;
    }

    public RegistrationFailReason getH323RegFailReason() {
        return h323RegFailReason;
    }

    public RegistrationFailReason getSipRegFailReason() {
        return sipRegFailReason;
    }

    /**
     * Falls back to the UNREGISTERED text if the state is null, which can happen because setStatus
     * stores whatever state it is given.
     */
    protected String getH323RegStatus() {
        String regStatus;
        if (h323RegState != null) {
            regStatus = h323RegState.toString();
        } else {
            regStatus = RegState.UNREGISTERED.toString();
        }
        return regStatus;
    }

    protected String getSipRegStatus() {
        String regStatus;
        if (sipRegState != null) {
            regStatus = sipRegState.toString();
        } else {
            regStatus = RegState.UNREGISTERED.toString();
        }
        return regStatus;
    }

    protected void updateCurRegStatus() {
        curRegStatus = RegStateToString.toString(CallType.H323, h323RegState)
                + ", "
                + RegStateToString.toString(CallType.SIP, sipRegState);

    }

    public void removeGatekeepterStatusListener(
            final GateKeeperStatusListener listener) {
        synchronized (listenersLock) {
            listeners.remove(listener);
        }

    }

    public void addGatekeeperStatusListener(
            final GateKeeperStatusListener listener) {
        // The new listener sees the current state immediately, before it is added and outside the
        // lock.
        listener.onChange(GateKeeperStatus.this);
        synchronized (listenersLock) {
            listeners.add(listener);
        }
    }
}
