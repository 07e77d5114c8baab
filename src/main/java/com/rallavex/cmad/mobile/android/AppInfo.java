/*
 * Reads the running package's version code and version name from the package manager. Both methods
 * log and swallow any exception, so callers get 0 or an empty string instead of an error.
 * CmadApplication.upgrade compares this version code against the stored one.
 */
package com.rallavex.cmad.mobile.android;

import android.content.Context;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Get specific informations of the application running in the device.
 *
 */
public class AppInfo {
    
    private static final Logger log = Logger.getLogger(AppInfo.class
            .getName());

    public static int getVersionCode(Context ctx) {
        int versionNum = 0;
        try {
            versionNum = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), -1).versionCode;
        } catch (Exception e) {
            log.log(Level.SEVERE, "Fails to get version number:" + e.getMessage(), e);
        }
        return versionNum;
    }

    public static String getVersionName(Context ctx) {
        String versionName = "";
        try {
            versionName = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), -1).versionName;
        } catch (Exception e) {
            log.log(Level.SEVERE, "Fails to get version number:" + e.getMessage(), e);
        }
        return versionName;
    }
}
