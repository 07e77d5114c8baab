/*
 * Starts MainService and LogService together, guarded by a static flag.
 */
package com.rallavex.cmad.mobile.android;

import android.content.Context;

import com.rallavex.cmad.mobile.android.service.LogService;

public class ServiceManager {

    private static boolean serviceStarted = false;
 
    public static void startAllServices(Context context) {
    	// Requires the EULA to be accepted and a decoder type other than AUDIO_ONLY. NOT_DEFINED,
    	// the type before detection runs, passes.
    	if (ActivationManager.getInstance().agreeEula(context) && MachineDetector.getInstance().getDecoderType() != DecoderType.AUDIO_ONLY) {
    		startAllServicesDirectly(context);
    	}
    }
 
    public static void startAllServicesDirectly(Context context) {
    	// The flag is set after both starts and is never cleared in this class, so later calls
    	// return at once.
    	if (!serviceStarted) {
            MainService.startService(context);
            LogService.startService(context);
            serviceStarted = true;
        }
    }
 
}
