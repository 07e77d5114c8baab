/*
 * Entry activity that turns a launch intent into a video call and then finishes. If services are
 * not yet running, onCreate starts them and waits for their AllServicesStartedEvent broadcast;
 * otherwise it goes straight to parseDataAndDialCall. That method picks a handler: a tel URI dials
 * with call type and rate from settings, the custom schema carries an encoded XML configuration,
 * and a specific MIME type is parsed in the background. Each path ends in launchVideo or in an
 * error dialog that finishes on dismissal.
 */
package com.rallavex.cmad.mobile.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.events.AllServicesStartedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.ServiceManager;
import com.rallavex.cmad.mobile.android.activity.launch.LaunchIntentParser;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.mobile.android.common.LaunchSetting;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;
import com.rallavex.cmad.mobile.base.R;
import com.rallavex.cmad.util.Y64Encoding;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RallavexVideoCallActivity extends Activity {

    private static final Logger LOGGER = Logger.getLogger(RallavexVideoCallActivity.class.getName());

    /**
     * Matched case-insensitively in parseDataAndDialCall; handlePLCMURI strips its length plus the
     * :// separator from the URI text.
     */
    public static final String CLOUD_AXIS_SCHEMA = "plcmcji";

    /**
     * Non-null only when services had to be started, so onDestroy unregisters only in that case.
     */
    private BroadcastReceiver mReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LOGGER.info("launch RallavexVideoCallActivity");
        if (!CmadApplication.getInstance().isAllServiceStarted()) {
            ServiceManager.startAllServicesDirectly(RallavexVideoCallActivity.this);
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Events arrive as a serializable extra named event; other event types are
                    // ignored.
                    CMADEvent e = (CMADEvent) intent.getSerializableExtra("event");

                    if (e instanceof AllServicesStartedEvent) {
                        parseDataAndDialCall();
                    }
                }

            };
            // Stays registered until onDestroy, so each AllServicesStartedEvent received before
            // then runs parseDataAndDialCall again.
            registerReceiver(mReceiver, new IntentFilter("com.rallavex.cmad.androd.EVENT"));
        } else {
            parseDataAndDialCall();
        }
    }

    private void parseDataAndDialCall() {
        // Hook for subclasses, run before the intent data is read; empty here.
        beforeHandleUri();
        Uri data = getIntent().getData();
        // A missing URI is always a configuration error, even when a content type is set, because
        // the MIME-type branch is reached only with data whose scheme is neither tel nor the
        // custom schema.
        if (data == null) {
            showErrorDlg(R.string.CONFIGURATION_ERROR);
        } else if (data.getScheme().equalsIgnoreCase("tel")) {
            handleTelURI();
        } else if (data.getScheme().equalsIgnoreCase(CLOUD_AXIS_SCHEMA)) {
            handlePLCMURI();
        } else if ("application/vnd.plcm.plcm-join-conference-info-xml"
                .equalsIgnoreCase(getIntent().getType())) {
            handleContentType();
        } else {
            // Any other scheme is only logged and the activity stays open.
            LOGGER.info("The schema is: " + data.getScheme());
        }
    }

    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    protected void beforeHandleUri() {}

    private void handleContentType() {
        // Parsing runs off the main thread; any exception becomes a null result, which
        // onPostExecute turns into the configuration error dialog.
        new AsyncTask<Void, Void, NewCallInfo>() {
            @Override
            protected NewCallInfo doInBackground(Void... params) {
                NewCallInfo requestData;
                try {
                    LaunchIntentParser parser = new LaunchIntentParser(RallavexVideoCallActivity.this);
                    requestData = parser.getRequestData(getIntent());
                } catch (Exception e) {
                    LOGGER.severe(e.getMessage());
                    requestData = null;
                }
                return requestData;
            }

            @Override
            protected void onPostExecute(NewCallInfo setting) {
                if (setting == null) {
                    showErrorDlg(R.string.RPM_CLOUD_ACCESS_CONFIG_ERROR);
                } else {
                    ApplicationModeManager.getInstance().setCurrentAppStatus(ApplicationMode.LauchMode);
                    // The integer rate is turned into a string and back so getCallRate can fall
                    // back to the settings rate when it is zero or negative.
                    launchVideo(setting.getDialNumber(), getCallRate("" + setting.getCallRate()), setting.getCallType());
                }
            }
        }.execute();
    }

    private void handleTelURI() {
        Intent intent = getIntent();
        // If no number can be read from the intent, nothing else happens and the activity stays
        // open.
        String number = PhoneNumberUtils.getNumberFromIntent(intent, this);
        if (number != null) {
            // Keypad letters become digits and separators are dropped, e.g. 1-800-FLOWERS becomes
            // 18003569377.
            number = PhoneNumberUtils.stripSeparators((PhoneNumberUtils
                    .convertKeypadLettersToDigits(number)));
            LOGGER.info("number = " + number);

            // Obtain Call Rate && CallType (H323 or SIP) from Settings
            String callType = SettingUtil.getDefaultCalltype();
            if (callType != null) {
                // Any non-null setting other than exactly SIP, including lowercase sip, is treated
                // as H323.
                CallType type = ("SIP".equals(callType)) ? CallType.SIP
                        : CallType.H323;
                int callRate = SettingUtil.getCallingRate();
                launchVideo(number, callRate, type);
            } else {
                // A null call type means neither protocol is enabled, so a centred long toast is
                // shown and the activity closes without dialing.
                Toast toast = Toast.makeText(this, R.string.H323_SIP_DISABLED,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
        }
    }

    protected void handlePLCMURI() {
        Uri data = getIntent().getData();
        String urlStr = data.toString();
        LOGGER.info("The primitive data urlStr: " + urlStr);
        // remove schema
        String xmlStr = Y64Encoding.decode(urlStr.substring((CLOUD_AXIS_SCHEMA
                + "://").length()));
        LOGGER.info("The decoded xmlStr: " + xmlStr);
        try {
            NewCallInfo setting = LaunchIntentParser.parseConfiguration(xmlStr);

            // The parsed info is stored in LaunchSetting and launch mode is set before the
            // one-second wait and dialing; any exception from parsing onward shows the error
            // dialog.
            LaunchSetting.setCallInfo(setting);
            ApplicationModeManager.getInstance().setCurrentAppStatus(
                    ApplicationMode.LauchMode);

            waitProtocolsStartup();
            launchVideo(setting.getDialNumber(),
                    getCallRate("" + setting.getCallRate()),
                    setting.getCallType());
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Exception happens in handlePLCMURI", e);

            showErrorDlg(R.string.RPM_CLOUD_ACCESS_CONFIG_ERROR);
        }
    }

    /**
     * Blocks the calling thread for one second, the main thread when reached from onCreate or the
     * receiver; an interruption ends the wait early and is ignored.
     */
    private void waitProtocolsStartup() {
        try {
            Thread.sleep(1000);
        } catch (Exception exc) {
        }
    }

    /**
     * Falls back to the settings rate for zero or negative values, e.g. "384" returns 384 and "0"
     * returns SettingUtil.getCallingRate(); a non-numeric string throws NumberFormatException.
     */
    private int getCallRate(String callrate) {
        int iCallRate = 0;
        if (callrate != null) {
            iCallRate = Integer.parseInt(callrate);
        }
        if (iCallRate <= 0) {
            iCallRate = SettingUtil.getCallingRate();
        }
        return iCallRate;
    }

    private void launchVideo(String dialstring, int iCallRate,
            CallType iCallType) {
        // When the app is busy, only the room-controller case shows a toast and reopens the app's
        // launch activity; other busy states just close this activity.
        if (!CmadApplication.getInstance().isFree()) {
            if (CmadApplication.getInstance().isInRoomController()) {
                Toast toast = Toast.makeText(this, R.string.RPM_IN_SMARTPAIRING,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                enterBusyView();
            }
        } else {

            NewCallInfo callInfo = new NewCallInfo();
            callInfo.setDialNumber(dialstring);
            // The dial string doubles as the display name.
            callInfo.setDisplayName(dialstring);

            callInfo.setCallRate(iCallRate);
            callInfo.setCallType(iCallType);

            LauncherHelper.startRallavexVideoCall(this, callInfo);
        }
        // Reached on both branches, so this activity never stays open after a launch attempt.
        finish();
    }

    private void enterBusyView() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(this.getPackageName());
        startActivity(intent);
    }

    private void showErrorDlg(int msg) {
        new AlertDialog.Builder(this).setIcon(
                android.R.drawable.ic_dialog_alert).setMessage(msg)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                            KeyEvent event) {
                        // Back finishes the activity; returning false leaves the key unconsumed so
                        // the dialog still handles it too.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                        }
                        return false;
                    }
                }).setPositiveButton(getString(R.string.RPM_YES),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                finish();
                            }
                        }).show();

    }
}
