/*
 * Debug screen with four controls: start or stop method-trace profiling, choose the aesEcription
 * mode, toggle logging, and set the logging level. onCreate inflates the layout and then calls one
 * setter per control. Each setter reads the current state to set the control's label or selection,
 * then installs a click listener that applies the user's choice. The toggle and selection state is
 * kept in static volatile fields, so a recreated screen in the same process shows the state the
 * last instance left.
 */
package com.rallavex.cmad.mobile.android.debug;

import android.app.Activity;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.rallavex.cmad.mobile.android.StackManager;
import com.rallavex.cmad.mobile.android.util.LogUtils;
import com.rallavex.cmad.mobile.base.R;

import java.io.File;

/**
 * This class is responsible to provide UI to user for Debug option configuration.
 */
public class DebugSetting extends Activity {
    /**
     * True while no trace is running, so the button offers to start one; it starts true.
     */
    private static volatile boolean canStart = true;
    /**
     * Spinner index last applied (0 off, 1 on, 2 auto), compared on click so an unchanged
     * selection triggers no reconfiguration.
     */
    private static volatile int aesPosition;
    /**
     * True when the logging button offers Stop; it starts true.
     */
    private static volatile boolean inLogging = true;

    public static volatile boolean devMode = true;

    private void setProfile() {

        final Button profileButton = (Button) this.findViewById(R.id.profile_button);
        if (DebugSetting.canStart) {
            profileButton.setText("Start Profiling");
        } else {
            profileButton.setText("Stop Profiling");
        }

        profileButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // delete /sdcard/cmad-debug.trace
                if (DebugSetting.canStart) {
                    // Removes the trace file from an earlier run before tracing starts again; a
                    // failed delete, such as when no file exists, is ignored because the boolean
                    // result is not checked.
                    File f = new File(Environment.getExternalStorageDirectory(), "cmad-debug.trace");
                    f.delete();
                    Debug.startMethodTracing("cmad-debug");
                    profileButton.setText("Stop Profiling");
                } else {
                    Debug.stopMethodTracing();
                    profileButton.setText("Start Profiling");
                }
                // The flag flips only after the branch, so each click acts on the state it found,
                // not the new one.
                DebugSetting.canStart = !DebugSetting.canStart;
            }
        });
    }

    private void setAes() {
        // A missing key falls back to "auto", and any value other than "off" or "on" also maps to
        // position 2.
        final String aes = StackManager.getInstance().getConfigurationValue("aesEcription", "auto");
        final Spinner aesSpinner = (Spinner) this.findViewById(R.id.aesspinner);
        if ("off".equals(aes)) {
            DebugSetting.aesPosition = 0;
        } else if ("on".equals(aes)) {
            DebugSetting.aesPosition = 1;
        } else {
            DebugSetting.aesPosition = 2;
        }
        // The spinner entries must be ordered off, on, auto, the same order the switch below
        // decodes.
        aesSpinner.setSelection(DebugSetting.aesPosition);

        final Button aesButton = (Button) findViewById(R.id.aesbutton);
        aesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final int currentAesPosition = aesSpinner.getSelectedItemPosition();
                // Pressing apply with the same selection does nothing, so debugReconfig runs only
                // on a real change.
                if (currentAesPosition != DebugSetting.aesPosition) {
                    AesEcription aesEcription;
                    switch (currentAesPosition) {
                    case 0:
                        aesEcription = AesEcription.OFF;
                        break;
                    case 1:
                        aesEcription = AesEcription.ON;
                        break;
                    // Any position above 1 is treated as AUTO.
                    default:
                        aesEcription = AesEcription.AUTO;
                    }
                    DebugSetting.aesPosition = currentAesPosition;
                    StackManager.getInstance().debugReconfig(aesEcription);
                }
            }
        });
    }

    private void setLogging() {
        final Button profileButton = (Button) this.findViewById(R.id.logging_button);
        if (DebugSetting.inLogging) {
            profileButton.setText("Stop Logging");
        } else {
            profileButton.setText("Start Logging");
        }

        profileButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (DebugSetting.inLogging) {
                    profileButton.setText("Start Logging");
                } else {
                    // Turning logging back on reinitialises it with this Activity as the context.
                    LogUtils.initializeLogging(DebugSetting.this);
                    profileButton.setText("Stop Logging");

                }
                DebugSetting.inLogging = !DebugSetting.inLogging;
            }
        });
    }

    private void setLoggingLevel() {
        int position = LogLevelUtil.getLoggingPosition();

        final Spinner loggingLevelSpinner = (Spinner) this.findViewById(R.id.loggingLevelSpinner);
        loggingLevelSpinner.setSelection(position);

        final Button applyLoggingLevelButton = (Button) findViewById(R.id.logging_level_button);
        applyLoggingLevelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final int position = loggingLevelSpinner.getSelectedItemPosition();
                LogLevelUtil.setLoggingPosition(position);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the setters run, because they look up their views with
        // findViewById.
        setContentView(R.layout.debugsetting);
        setProfile();
        setAes();
        setLogging();
        setLoggingLevel();
    }

}
