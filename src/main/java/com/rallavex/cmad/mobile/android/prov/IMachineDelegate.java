package com.rallavex.cmad.mobile.android.prov;

/**
 * Platform-specific machine setup: CPU feature detection, native library loading and identity
 * strings.
 */
public interface IMachineDelegate {

	/**
	 * <p>Initializes the CPU features of the machine.
	 */
	void detectMechine();
	
	/**
	 * <p>Loads the native libraries for the given decoder type.
	 */
	void loadLib(String decoderType);
	
	String getModel();
	
	String getDeviceType();
	
	/**
	 * Get app version.
	 */
	String getAppVersion();
	
	
}
