/*
 * Pairs with the room device passed in the launching intent and, once paired, hosts the controller
 * for it. onCreate registers a broadcast receiver for room device events, sends an auto-connect
 * command, loads the stored password and name for the device's IP, shows the connect fragment and
 * starts a 15 s timeout. The receiver drops repeated values per event type, records the rest in
 * the status map and dispatches them. A successful connect swaps in RoomControllerFragment,
 * password requests are answered from the stored password or a dialog, and failures set the
 * finishing flag and finish the activity 2 s later. onDestroy unregisters the receiver and sends
 * DISCONNECT.
 */
package com.rallavex.cmad.mobile.android.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.rallavex.cmad.call.data.RoomControlCommand;
import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.call.events.RoomDeviceEvent;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.room.provider.RoomDevices;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.base.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class RoomDeviceActivity extends Activity implements
        Loader.OnLoadCompleteListener<Cursor> {

    /**
     * Milliseconds passed to DelayFinishTask by setPairingFailed and showLastStatus, so the final
     * status stays on screen for 2 s before finish().
     */
    protected static final int LAST_STATUS_DELAY = 2000;
    private static final Logger LOGGER = Logger
            .getLogger(RoomDeviceActivity.class.getName());

    /**
     * Sleeps 15 s on a pool thread, then reports pairing failure unless setCancel(true) was called
     * meanwhile; the weak reference lets a destroyed activity be collected during the wait.
     */
    public static final class ConnectTimeoutTask implements Runnable {
        /**
         * 1000 * 15 = 15000 ms.
         */
        private static final int CONNTECT_TIMEOUT = 1000 * 15;
        /**
         * Written from handleEvent and read by the sleeping worker thread, hence volatile.
         */
        private volatile boolean isCancel;
        private WeakReference<RoomDeviceActivity> ref;

        public ConnectTimeoutTask(RoomDeviceActivity activity) {
            ref = new WeakReference<RoomDeviceActivity>(activity);
        }

        @Override
        public void run() {
            try {
                // An interrupt is swallowed, so it only shortens the wait and the cancel check
                // below still runs.
                Thread.sleep(CONNTECT_TIMEOUT);
            } catch (InterruptedException e) {
            }

            if (ref != null) {
                if (ref.get() != null) {
                    RoomDeviceActivity a = ref.get();
                    // Cancelling does not end the sleep; it only suppresses the failure call once
                    // the full timeout has passed.
                    if (!isCancel) {
                        a.setPairingFailed();
                        return;
                    }
                }
            }
        }

        public void setCancel(boolean isCancel) {
            this.isCancel = isCancel;
        }
    }

    /**
     * Sleeps for the given delay on the executing thread, then calls finish() if the activity is
     * still reachable.
     */
    public static class DelayFinishTask implements Runnable {
        protected WeakReference<Activity> ref;
        private long delay;

        public DelayFinishTask(Activity activity, long delay) {
            ref = new WeakReference<Activity>(activity);
            this.delay = delay;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            }

            if (ref != null) {
                if (ref.get() != null) {
                    Activity a = ref.get();
                    a.finish();
                }
            }
        }
    }

    /**
     * Password prompt that cannot be dismissed by back or outside touch. OK sends the password,
     * arms a new timeout and stores the text for saving on success; Cancel sends DISCONNECT.
     */
    public static final class InputPasswordFragment extends DialogFragment {
        private EditText inputView;
        /**
         * Read only in onCreateDialog; showPasswordDialog sets it just after show(), which commits
         * a transaction that runs later, so the flag is seen when the dialog is built.
         */
        private volatile boolean error;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_FRAME, 0);
            setCancelable(false);
        }

        private CallControllerWrapper getCallController() {
            return CmadApplication.getInstance().getCallControllerWrapper();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("Password");

            View v = getActivity().getLayoutInflater().inflate(
                    R.layout.input_room_device_password, null);

            inputView = (EditText) v
                    .findViewById(R.id.room_deivce_password_input);

            // Shows the message on the input field when a previous password attempt was answered
            // as wrong.
            if (error)
                inputView.setError("Password is incorrect.");

            builder.setView(v);

            builder.setCancelable(false);

            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputView != null) {
                                String password = inputView.getText()
                                        .toString();
                                // The password is sent first, then kept in pwd2Save; it reaches
                                // the device only when a later connect event reports success.
                                sendPassword(password);
                                savePassword(password);
                            }
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getCallController().sendRoomControl(
                                    RoomControlCommand.DISCONNECT);
                        }
                    });

            AlertDialog dialog = builder.create();

            return dialog;
        }

        private void sendPassword(String password) {
            getCallController().sendRoomControl(
                    RoomControlCommand.createNewPassword(password));

            Activity a = getActivity();
            // Outside a RoomDeviceActivity only the command is sent and no timeout is armed.
            if (a instanceof RoomDeviceActivity) {
                ((RoomDeviceActivity) a).submitTimeoutTask();
            }
        }

        protected void savePassword(String password) {
            Activity a = getActivity();

            if (a instanceof RoomDeviceActivity) {
                ((RoomDeviceActivity) a).setPwd2Save(password);
            }
        }

        public void setPasswordError() {
            error = true;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            RoomDeviceEvent e = (RoomDeviceEvent) intent
                    .getSerializableExtra("event");

            final String type = e.getMessage();
            final String value = e.getValue();

            // Checked before isFinishing, so a repeat is dropped even while the activity is
            // running; the map keeps the last value per type.
            if (isDuplicateEvent(type, value)) {
                return;
            }

            // Once the finishing flag is set, new events are neither stored nor handled.
            if (!isFinishing()) {
                // Stored before handling, so getStatus already reports this value while
                // handleEvent runs.
                status.put(type, value);
                handleEvent(type, value);
            }
        }

        // An event is a duplicate when its value equals the last one stored for the same type
        public boolean isDuplicateEvent(String type, String value) {
            Object oldValue = status.get(type);

            boolean isNullValue = value == null;

            // Null matches null, so the first event of an unseen type with a null value counts as
            // a duplicate. Example: stored "5", new "5" gives true; stored "5", new null gives
            // false.
            return isNullValue && oldValue == null || !isNullValue
                    && value.equals(oldValue);
        }

        public void handleEvent(final String type, final String value) {
            // "nicChanged" and "peer" show a message and finish after the delay; any other
            // disconnect value finishes at once.
            if ("disconnect".equals(type)) {
                if ("nicChanged".equals(value)) {
                    showLastStatus(getString(R.string.SWAP_ERROR_NO_NETWORK));
                } else if ("peer".equals(value)) {
                    showLastStatus(getString(R.string.SWAP_ERROR_DISCONNECT));
                } else {
                    finish();
                }

            } else if ("connect".equals(type)) {
                // Any connect result cancels the pending timeout and drops the reference to it.
                if (timeoutTask != null) {
                    timeoutTask.setCancel(true);
                    timeoutTask = null;
                }
                if ("success".equals(value)) {
                    // Copies the dialog's password into the device before the controller replaces
                    // the connect fragment.
                    savePassword();
                    go2Controller();
                } else {
                    setPairingFailed();
                }

            } else if ("callinfo".equals(type)) {
                onReceiveCallInfo(value);

            } else if ("password".equals(type)) {
                if (timeoutTask != null) {
                    timeoutTask.setCancel(true);
                    timeoutTask = null;
                }

                if ("reject".equals(value)) {
                    setPairingFailed();
                } else {
                    // Comes from the stored row loaded in onLoadComplete or from a previous
                    // successful connect.
                    String password = device.getPassword();
                    if ("need".equals(value)) {
                        // With no known password the user is asked, with the error shown if an
                        // earlier attempt failed; otherwise the known password is sent
                        // automatically and a new timeout is armed.
                        if (TextUtils.isEmpty(password)) {
                            showPasswordDialog(passwordFailed);
                        } else {
                            ccw.sendRoomControl(RoomControlCommand
                                    .createNewPassword(password));
                            submitTimeoutTask();
                        }
                    } else {
                        // Any value other than "reject" or "need" is treated as a wrong password:
                        // the stored one is cleared, so the next "need" opens the dialog with its
                        // error set.
                        passwordFailed = true;
                        device.setPassword(null);
                    }

                }

            } else if ("deviceName".equals(type)) {
                onReceiveDeviceName(value);

            } else if ("outgoingCall".equals(type)) {
                onReceiveOutgoingCall(value);

            } else if ("volume".equals(type)) {
                // Value must be a decimal integer string; Integer.valueOf throws on anything else,
                // including null.
                int volume = Integer.valueOf(value);
                if (roomController != null)
                    roomController.setVolume(volume);

            } else if ("mute".equals(type)) {
                if (roomController != null)
                    roomController.setMute(value);

            } else if ("incomingCall".equals(type)) {
                onReceiveIncomingCall(value);

            }

        }

    };

    protected CallControllerWrapper ccw = CmadApplication.getInstance()
            .getCallControllerWrapper();

    private RoomDevice device;

    protected RoomControllerFragment roomController;

    /**
     * Last value seen per event type; fed by the receiver, read by isDuplicateEvent and getStatus.
     */
    private Map<String, Object> status = new HashMap<String, Object>();

    private ConnectRoomDeviceFragment connectFrag;

    /**
     * Set by setPairingFailed and showLastStatus and folded into isFinishing, so the receiver
     * ignores later events before finish() actually runs.
     */
    protected boolean finishing = false;

    /**
     * Set when a password answer means the password was wrong; decides whether the next dialog
     * shows the error.
     */
    private boolean passwordFailed;

    private ConnectTimeoutTask timeoutTask;

    /**
     * Last password typed in the dialog; applied to the device only on a successful connect.
     */
    private String pwd2Save;

    public RoomDeviceActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the intent is checked, so the unregister in onDestroy also matches the
        // early-finish path.
        registerReceiver(receiver, new IntentFilter("com.rallavex.cmad.call.events.RoomDeviceEvent"));
        LOGGER.info("RoomDeviceActivity.BroadcastReceiver registered");

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.room_device);

        Serializable serializable = getIntent().getSerializableExtra(
                BUNDLE_KEY_DEVICE);

        if (serializable instanceof RoomDevice) {
            device = (RoomDevice) serializable;
            setTitle(device.getNameOrIp());
            connectDevice(device);
            // One-shot query for the table row whose ip matches the device; the result arrives in
            // onLoadComplete.
            CursorLoader cursorLoader = new CursorLoader(this);
            cursorLoader.setUri(RoomDevices.RoomDeviceTable.CONTENT_URI);
            cursorLoader.setSelection("ip=?");
            cursorLoader.setSelectionArgs(new String[] { device.getIp() });
            cursorLoader.registerListener(0, this);
            cursorLoader.startLoading();

            FragmentManager fragManager = getFragmentManager();
            FragmentTransaction ftx = fragManager.beginTransaction();

            connectFrag = new ConnectRoomDeviceFragment();
            connectFrag.setDevice(device);
            ftx.add(R.id.background_frag_container, connectFrag,
                    "ConnectRoom");
            ftx.show(connectFrag);

            ftx.commit();

            // Arms the first 15 s window for the auto-connect sent above.
            submitTimeoutTask();

        } else {
            LOGGER.severe("RoomDeviceActivity has no device in intent, fail back!");
            finish();
        }

    }

    public void submitTimeoutTask() {
        // A new task on each call; the field then refers only to the latest one.
        ConnectTimeoutTask timeoutTask = new ConnectTimeoutTask(this);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(timeoutTask);

        this.timeoutTask = timeoutTask;
    }

    protected void connectDevice(RoomDevice device) {
        ccw.sendRoomControl(RoomControlCommand.createAutoConnect(device
                .getIp()));
    }

    @Override
    public void onBackPressed() {
        // Back first pops the fragment back stack, then lets the controller close an open panel,
        // and only then asks whether to quit.
        if (!getFragmentManager().popBackStackImmediate()) {
            if (roomController == null || !roomController.hideFragment()) {
                showConfirmQuitDialog();
            }
        }
    }

    private void showConfirmQuitDialog() {
        FragmentManager fm = getFragmentManager();

        DialogFragment confirmFrag = new ConfirmQuitFragment();

        confirmFrag.show(fm, "ConfirmQuitDialog");
    }

    /** A named class, so that the dialog can be made anew when the activity is (e.g. on rotation). */
    public static final class ConfirmQuitFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("Quit Smart Pairing");
            builder.setMessage("Do you want to quit smart pairing?");

            builder.setPositiveButton(android.R.string.yes,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    });

            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog dialog = builder.create();

            return dialog;
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // DISCONNECT is sent on every destroy, whether or not pairing succeeded.
        disconnect();

        CmadApplication.getInstance().setInRoomController(false);

        super.onDestroy();
    }

    private void disconnect() {
        ccw.sendRoomControl(RoomControlCommand.DISCONNECT);
    }

    protected void go2Controller() {
        FragmentManager fragManager = getFragmentManager();
        FragmentTransaction ftx = fragManager.beginTransaction();

        // Replaces the connect fragment in the same container; connectFrag is cleared so status
        // updates go to the controller from here on.
        roomController = new RoomControllerFragment();

        ftx.setCustomAnimations(R.animator.fragment_rotate_left_enter,
                R.animator.fragment_rotate_left_out);

        ftx.replace(R.id.background_frag_container, roomController,
                "RoomController");

        connectFrag = null;
        ftx.commit();
    }

    protected void onReceiveCallInfo(final String value) {
        if (roomController != null) {
            roomController.onReceiveCallInfo(value);
        }
    }

    /**
     * No-op here: outgoingCall events are recorded in status but otherwise ignored unless a
     * subclass overrides this.
     */
    protected void onReceiveOutgoingCall(String value) {

    }

    protected void showPasswordDialog(boolean error) {
        FragmentManager fm = getFragmentManager();
        final InputPasswordFragment dialogFrag = new InputPasswordFragment();

        dialogFrag.show(fm, "PasswordDialog");

        if (error)
            dialogFrag.setPasswordError();
    }

    public static final String BUNDLE_KEY_DEVICE = "DEVICE";

    @Override
    public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
        // Only the first matching row is used. The password is copied even when null, and the name
        // only when non-empty and different, which also refreshes the title.
        if (data != null && data.moveToFirst()) {
            String password = data.getString(data
                    .getColumnIndex("password"));
            device.setPassword(password);

            String name = data.getString(data
                    .getColumnIndex("name"));
            if (!TextUtils.isEmpty(name) && !name.equals(device.getName())) {

                device.setName(name);
                setTitle(device.getNameOrIp());
            }
        }

        // Unregistering, abandoning, closing the cursor and resetting makes this a single
        // delivery, so later table changes do not reach this activity.
        loader.unregisterListener(this);
        loader.abandon();
        if (data != null) {
            data.close();
        }
        loader.reset();
    }

    private void savePassword() {
        if (!TextUtils.isEmpty(pwd2Save))
            device.setPassword(pwd2Save);
    }

    public void setPwd2Save(String pwd2Save) {
        this.pwd2Save = pwd2Save;
    }

    public void setPairingFailed() {
        // Only the first failure schedules a delayed finish; later ones see the finishing flag and
        // do nothing.
        if (!isFinishing()) {
            if (connectFrag != null) {
                connectFrag.setPairingFailed();
            }
            finishing = true;

            AsyncTask.THREAD_POOL_EXECUTOR.execute(new DelayFinishTask(this, LAST_STATUS_DELAY));
        }
    }

    protected RoomDevice getDevice() {
        return device;
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing() || finishing;
    }

    /**
     * Unlike setPairingFailed this is not guarded, so each call schedules another delayed finish;
     * the status goes to the controller if present, else to the connect fragment.
     */
    protected void showLastStatus(String status) {
        finishing = true;
        if (roomController != null)
            roomController.setStatus(status);
        else if (connectFrag != null)
            connectFrag.setStatus(status);

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DelayFinishTask(this, LAST_STATUS_DELAY));
    }

    protected void onReceiveIncomingCall(String value) {
        if (roomController != null)
            roomController.onReceiveIncomingCall(value);
    }

    protected void onReceiveDeviceName(String name) {
        // The pushed name becomes both the title and the device's name.
        setTitle(name);
        device.setName(name);
    }

    /**
     * Package-private read of the last value recorded for an event type, or null if none.
     */
    Object getStatus(String key) {

        return status.get(key);
    }

}
