/*
 * Builds a user-facing registration status line from a call protocol and a registration state. For
 * H.323 and SIP, the two failed constants are prefixed with a localized failure message from the
 * application resources, and every other state is prefixed with the protocol name. Any other call
 * type gets the state text alone.
 */
package com.rallavex.cmad.config.data;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.base.R;

public class RegStateToString
{
    
    public final static String STR_H323 = "H.323";
    public final static String STR_SIP = "SIP";

    private RegStateToString()
    {
        
    }
    
    public static String toString(CallType callType, RegState regState)
    {
        if (null == regState)
        {
            // A null state is shown as not registered; for example, SIP with null passes neither
            // identity check and yields "SIP Not registered".
            regState = RegState.UNREGISTERED;
        }
        String s = null;
        
        // Fetched before the switch, even when the default branch needs no resources;
        // BaseApplication.getInstance throws a RuntimeException if the application has not been
        // created yet.
        BaseApplication app = BaseApplication.getInstance();
        // A null callType makes the switch throw NullPointerException.
        switch (callType)
        {
            case H323:
                // Compared by identity, because UNREGISTERED shares the failed states' text.
                if (RegState.REGISTERFAILED == regState || RegState.UNREGISTERFAILED == regState)
                {
                    s = app.getString(R.string.H323_GK_REG_FAILED) + " " + regState.toString();
                }
                else
                {
                    s = STR_H323 + " " + regState.toString();
                }
                break;
            case SIP:
                if (RegState.REGISTERFAILED == regState || RegState.UNREGISTERFAILED == regState)
                {
                    s = app.getString(R.string.SIPSERV_REG_FAILED) + " " + regState.toString();
                }
                else
                {
                    s = STR_SIP + " " + regState.toString();
                }
                break;
            default:
                s = regState.toString();
                break;
        }
        return s;
    }

}
