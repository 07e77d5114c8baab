/*
 * Concrete application that loads the native libraries when the class is initialised. Its onCreate
 * adds machine detection, native decoder loading, a settings upgrade, the serial number generator,
 * service start, dev-mode strict-mode relaxation, and call-record and certificate setup to the
 * base startup. It also creates incoming-call sessions under the shared sessionGuard and keeps a
 * registry of named service objects. A flag marks that all services have started, and a
 * room-controller flag keeps the app from starting calls while it is set.
 */
package com.rallavex.cmad.mobile.android;

import android.content.Intent;
import android.os.StrictMode;

import com.rallavex.cmad.call.data.CallDirection;
import com.rallavex.cmad.call.data.CallInfo;
import com.rallavex.cmad.call.data.CallRecord;
import com.rallavex.cmad.call.data.CallStatus;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.TerminalInfo;
import com.rallavex.cmad.call.events.AllServicesStartedEvent;
import com.rallavex.cmad.mobile.android.calllog.CallRecordManager;
import com.rallavex.cmad.mobile.android.callstate.Direction;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.certificate.CertificateServiceConfig;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.debug.DebugSetting;
import com.rallavex.cmad.mobile.android.prov.DefaultSerialGenerator;
import com.rallavex.cmad.mobile.android.prov.SerialNumberGenerator;
import com.rallavex.cmad.mobile.android.upgrade.UpgradeManager;
import com.rallavex.cmad.mobile.android.upgrade.Version;
import com.rallavex.cmad.mobile.android.user.RemoteUserManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class CmadApplication extends BaseApplication {
	static final Logger LOGGER = Logger.getLogger(CmadApplication.class
			.getName());

	/**
	 * Should not modify the order of here.
	 */
	static {
		// call library inits
		// dependences for c libs.
		System.loadLibrary("xml2");
		// regular libs.
		System.loadLibrary("rvh323stack_copper");

		System.loadLibrary("security");

		System.loadLibrary("curl");
		// libs needed by lib ldap.
		System.loadLibrary("iconv");
		System.loadLibrary("charset");
		System.loadLibrary("sasl2");
		System.loadLibrary("ldap");

		// call lib dependences
		System.loadLibrary("AFE");
		System.loadLibrary("control");
		// load cpu feature lib
		System.loadLibrary("cpufeature");
	}

	public static final String TAG = "CMAD_UI";
	public static final String DEFAULT_GATEKEEPER_ADDR = "203.0.113.10";

	public String INSTALL_LIB_PATH = null;
	/**
	 * Volatile so a value set on one thread is seen by others calling isAllServiceStarted.
	 */
	private volatile boolean allServiceStarted;
	/**
	 * Common Object key.
	 */
	public static final String CERTIFICATE_SERVICE = "certificate_service";

	/**
	 * A concurrent map, so get and put may run from several threads without extra locking; a null
	 * name or service throws NullPointerException.
	 */
	private final Map<String, Object> cmadServices = new ConcurrentHashMap<String, Object>();

	private SerialNumberGenerator mSerialGen;

	private boolean inRoomController;

	/**
	 * Returns null rather than throwing when the running application is a BaseApplication of
	 * another type, but still throws if no application has been created.
	 */
	public static CmadApplication getInstance() {
		BaseApplication app = BaseApplication.getInstance();
		return (CmadApplication) (app instanceof CmadApplication ? app : null);
	}

	protected void configCertificateService() {
		CertificateServiceConfig c = new CertificateServiceConfig(this);
		c.config();
	}

	/**
	 * the old app may have some runtime configure that is changed at the firmware version updated,
	 * so need to check and upgrade the old data
	 */
	protected void upgrade() {
	    // AppInfo returns 0 here if the package info cannot be read.
	    int versionCode = AppInfo.getVersionCode(this);
        int oldVersionCode = SettingUtil.getVersionCode();
        
        LOGGER.info("The current versionCode is: " + versionCode
                + ", the current versionName is: "
                + AppInfo.getVersionName(this));
        // The upgrade runs only when the stored code is lower than the installed one. For example,
        // a stored -1 with an installed 10 becomes an upgrade from 6 to 10, after which 10 is
        // stored and the next start skips this block.
        if (oldVersionCode < versionCode) {
            if (oldVersionCode == -1) {
                //if find the version code is -1, it means that use legacy 
                //version code
                oldVersionCode = 6;
                LOGGER.info("Find the oldVersioncode = -1");
            }
            LOGGER.info("Change the version code from " + oldVersionCode
                    + " to " + versionCode);
            new UpgradeManager().upgrade(Version.parse(oldVersionCode), 
                    Version.parse(versionCode));
            // Stored only after UpgradeManager returns, so an exception during the upgrade leaves
            // the old code in place and the upgrade is tried again on the next start.
            SettingUtil.setVersionCode(versionCode);
        }
	}
	
	
	@Override
	public void onCreate() {
		LOGGER.info(" ");
		LOGGER.info("$$$$$$$");
		LOGGER.info(" ");
		LOGGER.info("RPM started Check Point");
		LOGGER.info(" ");
		LOGGER.info("$$$$$$$");
		LOGGER.info(" ");
		// Must come first: it publishes the instance and creates the machine delegate used on the
		// following lines.
		super.onCreate();
		String appPackage = getPackageName();
		// loadLib takes the decoder type name from MachineDetector after detectMechine has run.
		getMachineDelegate().detectMechine();
		getMachineDelegate().loadLib(
				MachineDetector.getInstance().decoderType.toString());

		JNICollection.setPackageName(appPackage);
		
		// Settings are migrated before the services start.
		upgrade();
		
		// getSerialNumber dereferences mSerialGen, so it throws NullPointerException until this
		// line has run.
		setSerialGenerator();
		ServiceManager.startAllServices(this);

		// In developer mode every thread-policy check is permitted and the VM policy is replaced
		// by one with no checks.
		if (DebugSetting.devMode) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.permitAll().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		}
		CallRecordManager.init();
		configCertificateService();
	}

	public boolean createIncomingCallAndSetInfo(CallType callType,
			int callRate, TerminalInfo term, CallInfo callInfo) {
		boolean success;
		// Same check-and-create pattern as createOutCall on the shared lock, but the new session
		// is INCOMING and the incoming-call screen is launched while the lock is held.
		synchronized (sessionGuard) {
			if (isFree()) {
				currentSession = new Session(Direction.INCOMING);
				currentSession.setCallRate(callRate);
				currentSession.setCallType(callType);
				// Set CallInfo first before TerminalInfo.
				currentSession.setCallInfo(callInfo);
				// Set TerminalInfo second after CallInfo.
				currentSession.setTerminalInfo(term);

                RemoteUserManager.instance().setRemoteUserByTerminalInfo(term);
                // The new call record starts as a failed incoming call.
                CallRecord cr = CallRecordManager.getInstance().initCallRecord();
                cr.setCallStatus(CallStatus.FAILED);
                cr.setCallDirection(CallDirection.IN);

				showIncomingCallScreen();
				success = true;
			} else {
				success = false;
			}
		}

		if (success) {
			LOGGER.info("Successfully to create call:" + currentSession);
		} else {
			LOGGER
					.info("Can't create call because there already exists "
							+ currentSession);
		}
		return success;
	}

	/**
	 * Only wakes a waiter on the current session, does nothing when there is none, and does not
	 * take sessionGuard.
	 */
	public void cancelConversation() {
		if (currentSession != null) {
			currentSession.ready();
		}
	}

	public boolean isAllServiceStarted() {
		return allServiceStarted;
	}

	/**
	 * The broadcast is sent only when the flag becomes true; clearing the flag sends nothing.
	 */
	public void setAllServiceStarted(boolean allServiceStarted) {
		this.allServiceStarted = allServiceStarted;
        if (allServiceStarted) {
            Intent intent = new Intent("com.rallavex.cmad.androd.EVENT");
            intent.putExtra("event", 
                    new AllServicesStartedEvent());
            sendBroadcast(intent);
        }
	}

	/**
	 * Delegates to the generator installed in onCreate, which alone decides how a username maps to
	 * a serial number.
	 */
	public String getSerialNumber(String username) {
		return mSerialGen.getSerialNumber(username);
	}

    /**
     * Returns null for a name that was never set.
     */
    public final Object getCmadService(String name) {
        return cmadServices.get(name);
    }

    /**
     * A later call with the same name replaces the earlier service.
     */
    public final void setCmadService(String name, Object service) {
        cmadServices.put(name, service);
    }
    
    protected void setSerialGenerator() {
        mSerialGen = createSerialGenerator();
    }
    
    /**
     * Overridable factory, called once from onCreate through setSerialGenerator.
     */
    protected SerialNumberGenerator createSerialGenerator() {
        return new DefaultSerialGenerator();
    }
    
    public void setInRoomController(boolean inRoomController) {
        this.inRoomController = inRoomController;
    }
    
    public boolean isInRoomController() {
        return inRoomController;
    }
    
    /**
     * While inRoomController is true the app reports busy whatever the session state, so
     * createOutCall and createIncomingCallAndSetInfo both refuse to start a call.
     */
    @Override
    public boolean isFree() {
        return !inRoomController && super.isFree();
    }
}
