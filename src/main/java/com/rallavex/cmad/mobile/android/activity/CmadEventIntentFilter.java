/*
 * Intent filter for the CMAD event broadcast action, also registered literally by
 * RallavexVideoCallActivity.
 */
package com.rallavex.cmad.mobile.android.activity;

import android.content.IntentFilter;

public class CmadEventIntentFilter extends IntentFilter {

    public CmadEventIntentFilter() {
        super("com.rallavex.cmad.androd.EVENT");
    }
}
