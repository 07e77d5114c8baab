package com.rallavex.cmad.mobile.android;

import android.os.AsyncTask;
import android.os.Build;

import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.service.skeleton.CallNotificationSkeleton;
import com.rallavex.cmad.mobile.android.service.skeleton.MediaNotificationSkeleton;
import com.rallavex.cmad.mobile.android.service.stub.CallControlStub;
import com.rallavex.cmad.mobile.android.service.stub.MediaControlStub;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.util.Post;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Starts the media and control engines in the background. onPostExecute then writes the provision
 * file and initialises the stack on the UI thread.
 */
class StartUnderlyingModuleAsyncTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Maps the root logger's level, the parent of "global", to an engine level; a null level falls
	 * to LOG_ERROR.
	 */
	private LogLevel getGlobalLoggingLevel() {
		Logger logger = Logger.getLogger("global");
		Level l = logger.getParent().getLevel();
		if (Level.FINE.equals(l) ||
			Level.FINER.equals(l) ||
			Level.FINEST.equals(l)) {
			return LogLevel.LOG_DEBUG;
		} else if (Level.INFO.equals(l)) {
			return LogLevel.LOG_INFO;
		} else if (Level.WARNING.equals(l)) {
			return LogLevel.LOG_WARNING;
		} else {
			return LogLevel.LOG_ERROR; // if no logging settings, default to error level
		}
	}
	
	// Step #1: starts the media engine, in hardware mode for a hardware decoder
	private void peformMediaEngineStart(DecoderType type) {
		if (type.toString().equals(DecoderType.HARDWARE.toString())) {
			JNICollection.MPEngineStart(1);
		} else {
			JNICollection.MPEngineStart(0);
		}
	}

	// Step #2: sets the machine type and starts the control engine
	private void performControlEngineStart(DecoderType type) {

		// Low level devices with a software decoder are reported as "pt5100"
		if (type.toString().equals(DecoderType.SOFTWARE.toString()) && isDeviceUseLowLevelCapability()) {
			JNICollection.setMachineType("pt5100");
		}
		else {
			JNICollection.setMachineType(type.toString());
		}
		JNICollection.callControlStart();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// Step #1: check decoding capability and start the media engine
		DecoderType type = MachineDetector.getInstance().decoderType;
		peformMediaEngineStart(type);
		
		// An interrupt skips every later step. Unless the task is cancelled, onPostExecute still
		// runs.
		try { Thread.sleep(200); } catch (InterruptedException ie) { return null; }
		
		// Step #2: decide machine type and start Control Engine
		performControlEngineStart(type);
		
		try { Thread.sleep(200); } catch (InterruptedException ie) { return null; }
		
		// Step #3: bind listeners to control/media engine
		CallNotificationSkeleton.getInstance().start();
		CallControlStub.getInstance();
		MediaNotificationSkeleton.getInstance().start();
		MediaControlStub.getInstance();
		try { Thread.sleep(200); } catch (InterruptedException ie) { return null; } //Need to wait here for fully initialization
		
		// Step #4: set the engines' log levels
		LogLevel level = getGlobalLoggingLevel();
		// The control engine always gets LOG_DEBUG; only the media engine follows the mapped
		// global level.
		CallControlStub.getInstance().SetControlLogLevel(LogLevel.LOG_DEBUG);
		MediaControlStub.getInstance().SetMPLogLevel(level);
		
		
		// Step #5: Update the global state to allow the querying of all the service started
		CmadApplication.getInstance().setAllServiceStarted(true);
		
		// Step #6: Configure alarm as needed.
		WakeupAlarmManager.getInstance().configureAlarmReceiverOnStart();

		// Step #7: auto start sonic discover if needed
		if (SettingUtil.getSonicAutoDiscover()) {
			CmadApplication.getInstance()
					.getCallControllerWrapper().startSonicDiscover();
		}
		
		checkPlcmRegistry();
		return null;
	}

	// Check decoder capability
	private boolean isDeviceUseLowLevelCapability() {
		// Compared exactly against the uppercased Build.MODEL, so entries must be uppercase.
		String lowLevelModels[] = new String[] {
										"GT-P5100",
										"GT-P3110"
										 } ;  
		
		String deviceModel = Build.MODEL.toUpperCase();   

		boolean isLowLevel = false;
		
		for (String it : lowLevelModels) {
			if (it.equals(deviceModel)) {
				isLowLevel = true;
				break;
			}
		}
		return isLowLevel;
	}
	
	private void checkPlcmRegistry() {
		ApplicationMode mode = SettingUtil
				.getSavedProvisionMode();
		// Step #8: do POST
		if (SettingUtil.isAgreeRegisterToPlcm() && 
				mode != ApplicationMode.SignedOut) {
			// Posts again when the Android release differs from the last registered one, or when
			// no registration has been recorded.
			if (!Build.VERSION.RELEASE.equalsIgnoreCase(SettingUtil.getLastRegisteredVersion()) || 
					!SettingUtil.isRegisteredToPlcm()) {
				Post.postForm(mode);
			}
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		// write the provision file and initialize the stack
		StackManager.getInstance().provisionSettingAndInitStack();
	}
}
