package com.rallavex.cmad.mobile.android.activity.launch;

/**
 * Defines encryption modes read from the launch XML.
 */
public enum EncryptionMode {  

    REQUIRED, IFAVAILABLE, OFF;

    public static EncryptionMode valuefromModeString( String stringMode ) {
        return EncryptionMode.valueOf(stringMode.toUpperCase());
    }


}
