/*
 * Records whether the user has accepted the EULA, as a boolean under the EULA key in the
 * application's default shared preferences. agreeEula reads the flag and reports not agreed when
 * nothing has been stored, while ensureAgreeEula stores true. No method here sets it back to
 * false. The class has a single eagerly created instance, reached through getInstance.
 */
package com.rallavex.cmad.mobile.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ActivationManager {
    private static final ActivationManager INSTANCE = new ActivationManager();
    /**
     * The key is the CmadApplication class name plus ".EULA", e.g.
     * "com.rallavex.cmad.mobile.android.CmadApplication.EULA".
     */
    public static final String EULA =
            CmadApplication.class.getName() + ".EULA";
    public static final boolean NOT_AGREE_EULA = false;

    private ActivationManager() {
    }
    
    public static ActivationManager getInstance() {
        return INSTANCE;
    }
    
    public boolean agreeEula(Context context) {
        SharedPreferences prf =
                PreferenceManager.getDefaultSharedPreferences(context);

        boolean agreeEula  = prf.getBoolean(EULA, NOT_AGREE_EULA);
        return agreeEula;
    }
    
    public void ensureAgreeEula(Context context) {
        SharedPreferences prf =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = prf.edit();
        e.putBoolean(EULA, true);
        // commit writes to storage before returning rather than in the background.
        e.commit();
    }
    

}
