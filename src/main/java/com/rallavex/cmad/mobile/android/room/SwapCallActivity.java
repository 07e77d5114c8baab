/*
 * Runs a call-swap sequence as a state machine driven by two RoomDeviceActivity callbacks,
 * onReceiveCallInfo and onReceiveOutgoingCall. The first call-info value decides the path: "yes"
 * ends in the busy state, while anything else ends the current call and, once the session reports
 * the disconnect, asks roomController to call out to the saved address. A later "yes" moves to
 * swapping, and a "connected" outgoing report moves to swapped. A "no", or a disconnect before the
 * swap completes, leads to the unreachable path, which shows a status, waits, redials the address
 * and finishes.
 */
package com.rallavex.cmad.mobile.android.room;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.callstate.EmptyCmadEventListener;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;
import com.rallavex.cmad.mobile.base.R;

public class SwapCallActivity extends RoomDeviceActivity {

    public static final String KEY_DIAL_ADDRESS = "com.rallavex.cmad.mobile.android.room.SwapCallActivity.DIAL_ADDRESS";
    public static final String KEY_CALL_TYPE = "com.rallavex.cmad.mobile.android.room.SwapCallActivity.CALL_TYPE";
    /**
     * In-progress states are 0 to 3 and end states start at 1001, so state < STATE_TARGET_BUSY
     * means the swap is still under way; e.g. STATE_SWAPPING (2) passes and STATE_HANGUP (1002)
     * does not.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_WAITING_FOR_SWAP = 1;
    private static final int STATE_TARGET_BUSY = 1001;
    private static final int STATE_HANGUP = 1002;
    private static final int STATE_UNREACH = 1003;
    private static final int STATE_SWAPPING = 2;
    private static final int STATE_SWAPPED = 3;

    private volatile int state = STATE_INIT;
    private String dialAddress;
    private CallType callType;
    private AsyncTask<Void, Void, Void> hangupTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_DIAL_ADDRESS)) {
            dialAddress = intent.getStringExtra(KEY_DIAL_ADDRESS);
            // CallType.valueOf throws if the call type extra is missing or names no constant.
            callType = CallType.valueOf(intent.getStringExtra(KEY_CALL_TYPE));
        } else {
            finish();
        }
    }

    @Override
    protected void onReceiveCallInfo(String value) {
        super.onReceiveCallInfo(value);
        if (state == STATE_INIT) {
            on1stReceiveCallInfo(value);
        } else if (state == STATE_WAITING_FOR_SWAP && "yes".equals(value)) {
            state = STATE_SWAPPING;
        } else if ((state == STATE_WAITING_FOR_SWAP || state == STATE_SWAPPING)
                && "no".equals(value)) {
            onUnreach();
        }
    }

    private void onUnreach() {
        state = STATE_UNREACH;
        if (hangupTask != null) {
            hangupTask.cancel(true);
            hangupTask = null;
        }
        String status = getString(R.string.SWAP_ERROR_UNREACHABLE);
        finishing = true;
        if (roomController != null) {
            roomController.setStatus(status);
        }
        // The delayed redial runs on the thread pool so that its sleep does not block the UI
        // thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DelayFinishAndRedialTask());
    }

    @Override
    protected void onReceiveOutgoingCall(String value) {
        // A disconnect after a completed swap counts as a hangup, a disconnect during an
        // in-progress state counts as unreachable, and one in an end state is ignored.
        if (value.startsWith("disconnected")) {
            if (state == STATE_SWAPPED) {
                startHangupTask();
            } else if (state < STATE_TARGET_BUSY) {
                onUnreach();
            }
        } else if (state == STATE_SWAPPING && value.startsWith("connected")) {
            state = STATE_SWAPPED;
        }
    }

    private void startHangupTask() {
        state = STATE_HANGUP;
        showLastStatus(getString(R.string.SWAP_ERROR_HANGUP));
    }

    protected void on1stReceiveCallInfo(String value) {
        if ("yes".equals(value)) {
            state = STATE_TARGET_BUSY;
            showLastStatus(getString(R.string.SWAP_ERROR_BUSY));
        } else {
            state = STATE_WAITING_FOR_SWAP;
            final BaseApplication app = (BaseApplication) getApplication();
            app.endCall();
            // The listener removes itself on the first disconnect, so onCallout runs once for this
            // swap.
            app.getCurrentSession().addCmadEventListener(new EmptyCmadEventListener() {
                @Override
                public void onDisconnected(TerminalStatusChangedEvent event) {
                    if (roomController != null) {
                        roomController.onCallout(dialAddress);
                    }
                    app.getCurrentSession().removeCmadEventListener(this);
                }
            });
        }
    }

    protected void redial() {
        NewCallInfo callInfo = new NewCallInfo();
        callInfo.setDialNumber(dialAddress);
        callInfo.setCallType(callType);
        callInfo.setCallRate(1096);
        LauncherHelper.startRallavexVideoCall(getApplicationContext(), callInfo);
    }

    /**
     * Sleeps LAST_STATUS_DELAY so the status stays visible, then redials only if the state is
     * still unreachable; the activity finishes either way.
     */
    class DelayFinishAndRedialTask implements Runnable {
        public void run() {
            try {
                // An interrupt only cuts the wait short; the state check and finish still run.
                Thread.sleep(LAST_STATUS_DELAY);
            } catch (InterruptedException e) {
            }
            if (state == STATE_UNREACH) {
                // The in-room-controller flag is cleared before the redial, so the new call is
                // started outside room-controller mode.
                CmadApplication.getInstance().setInRoomController(false);
                redial();
            }
            finish();
        }
    };
}
