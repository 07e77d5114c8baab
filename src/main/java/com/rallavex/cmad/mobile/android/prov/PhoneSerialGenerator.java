/*
 * Builds the serial-number suffix from the telephony device id instead of the build serial, so the
 * MD5 serial in the parent class depends on it.
 */
package com.rallavex.cmad.mobile.android.prov;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rallavex.cmad.mobile.android.BaseApplication;

public class PhoneSerialGenerator extends DefaultSerialGenerator {
    @Override
    protected String getSuffix() {
        TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id is concatenated as the text "null", so the serial is still produced.
        return tm.getDeviceId() + DEVICE_TYPE;
    }
}
