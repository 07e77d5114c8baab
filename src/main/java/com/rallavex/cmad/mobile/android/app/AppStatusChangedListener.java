/*
 * Callback that ApplicationModeManager calls once for each real mode change, passing the event
 * that describes that change.
 */
package com.rallavex.cmad.mobile.android.app;

import java.util.EventListener;

public interface AppStatusChangedListener extends EventListener {
    public void onStateChange(AppModeChangedEvent event);
}
