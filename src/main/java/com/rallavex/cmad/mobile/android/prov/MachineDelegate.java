package com.rallavex.cmad.mobile.android.prov;

import android.os.Build;
import android.util.Log;

import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.codec.CodecProxy;
import com.rallavex.cmad.mobile.base.R;

/**
 * Does machine-specific setup for the app: it detects CPU features, loads native libraries for the
 * chosen decoder, and reports fixed device identity strings and the app version.
 */
public class MachineDelegate implements IMachineDelegate{
	private static final String TAG = "IMachineDelegate";
	
	public MachineDelegate() {
	}
	
	@Override
	public void loadLib(String decoderType) {
	        // decoderType must be non-null. A value that matches neither hardware nor software
	        // loads nothing.
	        if (decoderType.equals(DecoderType.HARDWARE.toString())) {

                Log.i(TAG, " loadLib:  DecoderType = hardware,  manufacture = " + Build.MANUFACTURER);
                // Picks the hardware library by SDK level: level 15 from one particular
                // manufacturer gets a device-specific build, every level above 15 uses the _16
                // build, and a lower level such as 14 loads "polycomutils_14".
                if(Build.VERSION.SDK_INT == 15 && Build.MANUFACTURER!=null && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                     System.loadLibrary("polycomutils_gt-p7510"); // Samsung tablet
                } else if(Build.VERSION.SDK_INT > 15 ) {
                     	System.loadLibrary("polycomutils_16"); // Use the API 16 library for all newer versions
                } else
                	System.loadLibrary("polycomutils_" + Build.VERSION.SDK_INT );
                // The codec proxy is initialized only after the hardware library has loaded.
                CodecProxy.InitCodecProxy();
                
            } else if (decoderType.equals(DecoderType.SOFTWARE.toString())) {

                // pdfbuffer is loaded before the software utils library.
                System.loadLibrary("pdfbuffer");
                System.loadLibrary("polycomutils_sw");
            }
		
    }
	
	@Override
	public void detectMechine() {
		MachineDetector.getInstance().initCPUFeatures();
	}
	
	@Override
	public String getDeviceType() {
		// Matches DEVICE_TYPE in DefaultSerialGenerator.
		return "RP_MOBILE";
	}
	
	@Override
	public String getModel() {
		return "RealPresence Mobile - Android tablet";
	}
	
	@Override
	public String getAppVersion() {
		String version = BaseApplication.getInstance().getResources().getString(R.string.VERSION);
		// A resource holding the literal ${VERSION} text is reported as "trunk".
		if(version.equals("${VERSION}"))
			version = "trunk";
		return version;
	}

}
