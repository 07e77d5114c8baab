package com.rallavex.cmad.mobile.android.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the call screens (ringing, connecting, in-call, disconnected): a BaseActivity shown
 * without title bar, over the status bar, with the screen kept on.
 */
public class FullscreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }
}
