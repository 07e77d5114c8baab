/*
 * Lazily created process-wide singleton; getInstance is synchronized, so concurrent first calls
 * still create only one instance.
 */
package com.rallavex.cmad.mobile.android.app;

import com.rallavex.cmad.call.data.prov.ProvisionSetting;

public class LauchModeManager {

    private static LauchModeManager manager;

    public static synchronized LauchModeManager getInstance() {
        if (manager == null) {
            manager = new LauchModeManager();
        }
        return manager;
    }

    /**
     * Returns null unconditionally, so callers receive no ProvisionSetting from this manager.
     */
    public ProvisionSetting getSettings() {
        return null;
    }
}
