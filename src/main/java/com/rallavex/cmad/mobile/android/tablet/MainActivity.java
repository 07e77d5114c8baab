/*
 * Main tablet screen that starts the app's services, shows the sign-in and EULA dialogs, and hosts
 * the camera preview surface. onCreate finishes when the application is not free, reads the stored
 * login into a bundle for the sign-in fragments, then either starts all services or asks for EULA
 * acceptance. Action bar tabs and the options menu follow the current ApplicationMode, and tab
 * updates are listened for only between onResume and onPause. The preview is made visible once
 * services have started, by broadcast or at resume, and hidden on pause. An idle check finishes
 * the activity after a long period without user input.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.call.data.prov.LoginInfo;
import com.rallavex.cmad.call.data.prov.ProvisionMode;
import com.rallavex.cmad.call.events.AllServicesStartedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.ActivationManager;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.ServiceManager;
import com.rallavex.cmad.mobile.android.activity.BaseActivity;
import com.rallavex.cmad.mobile.android.activity.LocalCallback;
import com.rallavex.cmad.mobile.android.app.AppModeChangedEvent;
import com.rallavex.cmad.mobile.android.app.AppStatusChangedListener;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedEvent;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedListener;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.mobile.android.room.InputRoomDeviceFrag;
import com.rallavex.cmad.mobile.android.room.ManualRoomDeviceActivity;
import com.rallavex.cmad.mobile.android.room.RoomDeviceActivity;
import com.rallavex.cmad.mobile.android.status.StatusNotifee;
import com.rallavex.cmad.mobile.android.status.StatusNotification;
import com.rallavex.cmad.mobile.android.tablet.setting.Setting;
import com.rallavex.cmad.mobile.base.R;
import com.rallavex.cmad.security.EncriptionAndDecription;

import java.util.logging.Logger;

public class MainActivity extends BaseActivity implements
        StatusNotifee,
        InputRoomDeviceFrag.OnRoomDeviceInputLisenter
{
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final Logger LOGGER = Logger.getLogger(MainActivity.class.getName());
    /**
     * Request code used when opening the Setting screen; onActivityResult only hands results on to
     * the superclass.
     */
    static final int PROTOCOL_STATUS_REQUEST = 0x100;
    private LocalCallback mLocalCallback;
    /**
     * Idle check period. A finish happens between IDLE_FINISH_INTERVAL and IDLE_FINISH_INTERVAL +
     * CHECK_INTERVAL after the last touch, i.e. 10 to 11 minutes.
     */
    private static final long CHECK_INTERVAL = 60*1000;
    private static int IDLE_FINISH_INTERVAL = 10*60*1000;
    /**
     * Uptime in milliseconds of the last user interaction, from SystemClock.uptimeMillis; stays -1
     * until monitorUserActiveTask first stamps it on resume.
     */
    private long lastTouchTime = -1;
    public static final String CMASERVER_ADDR = "cmaserver_addr";
    public static final String PASSWORD = "password";
    public static final String EMAIL_ADDR = "email_addr";
    public static final String USER_NAME = "user_name";
    @SuppressWarnings("unused")
	public static final String CMASERVER_PARSER_ADDR = "cmaserver_parser_addr";
    public static final String SELECTED_TAB = "SelectedTab";
    private ActionBars bars;
    /**
     * Login details read in onCreate and handed out through getBundle; the PASSWORD entry holds
     * the decrypted value.
     */
    private Bundle mBundle = null;

    private SurfaceView mPreview;

    /**
     * Registered in onCreate and unregistered in onDestroy; an AllServicesStartedEvent shows the
     * preview surface that onResume may have left hidden.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            CMADEvent event = (CMADEvent) arg1.getSerializableExtra("event");
            if (event instanceof AllServicesStartedEvent) {
                if (mPreview.getVisibility() != View.VISIBLE)
                    mPreview.setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Subscribes to MessageCenter status changes so that notify() receives StatusNotification
     * updates; uninitRegState undoes this in onDestroy.
     */
    private void initRegState() {
        MessageCenter notification = MessageCenter.getInstance();
        notification.addStatusChangeListener(this);
    }

    private void uninitRegState() {
        MessageCenter notification = MessageCenter.getInstance();
        notification.removeStatusChangeListener(this);
    }

    private boolean canBeCreated() {
        // onCreate finishes the activity when this returns false.
        return getCmadApp().isFree();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!canBeCreated()) {
            finish();
        }
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        initActionBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // keep the stored login details for the sign-in fragments
        mBundle = new Bundle();
        LoginInfo loginInfo = SettingUtil.getLoginInfo();
        mBundle.putString(EMAIL_ADDR, loginInfo.getEmailSigninAddress());
        mBundle.putString(USER_NAME, loginInfo.getUserName());
        // The stored password is decrypted before it is put in the bundle, so readers of getBundle
        // get the decrypted value.
        mBundle.putString(PASSWORD, EncriptionAndDecription.getInstance()
                .decrypt(loginInfo.getPassword()));
        mBundle.putString(CMASERVER_ADDR, loginInfo.getServerAddress());

        // With the EULA accepted, services start here and the email sign-in dialog appears when
        // signed out; otherwise only the EULA dialog is shown and services are not started by this
        // method.
        if (ActivationManager.getInstance().agreeEula(this)) {
            ServiceManager.startAllServices(this) ;
            if(ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.SignedOut) {
            	enterInputEmailFrag();
            }
        }else {
            verifyEula();
        }
        registerReceiver(mReceiver, new IntentFilter("com.rallavex.cmad.androd.EVENT"));
        initRegState();

        mPreview = (SurfaceView) findViewById(R.id.connect_preview_main);
        SurfaceHolder previewHolder = mPreview.getHolder();
        mLocalCallback = LocalCallback.newInstance(false);
        previewHolder.addCallback(mLocalCallback);
        // The handler has to exist before the first onResume, which uses it in
        // monitorUserActiveTask.
        this.handler = new Handler();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        // Restore tab index
        if(null != savedInstanceState)
        {
            ActionBar bar = getActionBar() ;
            
            int selectedTabIndex = savedInstanceState.getInt(SELECTED_TAB) ;
            // Index 0 is not reapplied, and an index at or past the current tab count is ignored,
            // e.g. a saved 3 when only 2 tabs exist now.
            if((selectedTabIndex > 0) && ( selectedTabIndex < bar.getNavigationItemCount()))
            {
            	bar.setSelectedNavigationItem(selectedTabIndex) ;   
            }
        }
    }

    @Override
    public void onUserInteraction() {
        // Every touch, key or trackball event refreshes the timestamp that disappearTask compares
        // against.
        updateLastTouchTime();
        super.onUserInteraction();
    }

    /**
     * Registered only by onSignout in Managed mode. When provisioning reports SignedOut, it
     * unregisters itself so it acts once per sign-out, then shows the email sign-in dialog.
     * onDestroy also removes it in case that event never arrives.
     */
    ProvStateChangedListener m_provisionChangeListener = new ProvStateChangedListener() {
        @Override
        public void onStateChange(ProvStateChangedEvent event)
        {
            ProvisionMode provMode = event.getCurrentMode();
            Log.i(TAG, "ProvStateChange received, current mode is : " + provMode);
            if (provMode == ProvisionMode.SignedOut) {
                ProvisionManager provisionManager = ProvisionManager.getProvManager();
                provisionManager.removeProvStateChangeListener(m_provisionChangeListener);
                enterInputEmailFrag();
            }
        }
    };

    /**
     * Added in activateActionBars and removed in deactivateActionBars, so tabs follow mode changes
     * only while the activity is resumed.
     */
    AppStatusChangedListener provStateChangeListenerForActionBar = new AppStatusChangedListener() {

        @Override
        public void onStateChange(AppModeChangedEvent event) {
            LOGGER.info("provStateChangeListenerForActionBar:" + event.getCurrentMode());
            adjustActionBars(bars, event.getCurrentMode());
        }
    };

    /**
     * Builds a tab bitmask for ActionBars.adjustTabs: bits 1 and 2 always, bit 4 in Managed mode,
     * and bit 8 as well when LDAP registration is enabled, giving 3 outside Managed, 7 in Managed,
     * or 15 in Managed with LDAP.
     */
    private void adjustActionBars(ActionBars bars, ApplicationMode appMode)
    {
        LOGGER.info("adjustActionBars, provision mode:" + appMode);
        
        // default tabs, enabled in every mode
        int tabs = 3 ;
        
        LOGGER.info("adjustActionBars, Setting.signedIn()") ;
        
        // further tabs only in Managed mode
        if(appMode == ApplicationMode.Managed) {
            tabs |= 4 ;
            if (SettingUtil.isEnableLDAPRegistration()) {
                tabs |= 8 ;
            }
        }

        LOGGER.info("adjustActionBars, tabs:" + tabs) ;

        bars.adjustTabs(tabs) ;
    }

    private void initActionBar(){
        ActionBar bar = getActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // A zero value with the DISPLAY_SHOW_TITLE mask clears only the title flag and leaves the
        // other display options as they were.
        bar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        bar.setDisplayUseLogoEnabled(true);
        bars = new ActionBars(bar, this, 0);
        adjustActionBars(bars, ApplicationModeManager.getInstance().getCurrentAppStatus());
    }
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// Save tab index
    	outState.putInt(SELECTED_TAB, getActionBar().getSelectedNavigationIndex()) ;
    }
	
    private void destroyActionBars(){
        bars.release();
    }
    
    /**
     * Reapplies the tabs for the current mode before listening again, which picks up any mode
     * change made while paused.
     */
    private void activateActionBars(){
        ApplicationModeManager appModeManager = ApplicationModeManager.getInstance();
        LOGGER.info("activateActionBars, current provision mode:"+appModeManager.getCurrentAppStatus());
        adjustActionBars(bars, appModeManager.getCurrentAppStatus());
        appModeManager.addProvStateChangeListener(provStateChangeListenerForActionBar);
    }
    
    private void deactivateActionBars(){
        ApplicationModeManager.getInstance().removeProvStateChangeListener(provStateChangeListenerForActionBar);
    }

    @Override
    public void onResume(){
        super.onResume() ;

		// preCall clears this flag again.
		mLocalCallback.setDisconnectCamera(true) ;
        
        activateActionBars() ;

        // Recreates the menu so the sign-in title and item visibility match the current mode.
        invalidateOptionsMenu();

        // Service is started while we cache Surface. So we reset it again.
        if (MachineDetector.getInstance().decoderType == DecoderType.SOFTWARE
                || CmadApplication.getInstance().isAllServiceStarted())
            mPreview.setVisibility(View.VISIBLE);
        
        // Update the valid surface holder
        SurfaceHolder sh = mPreview.getHolder() ;
        sh.setFixedSize(mPreview.getWidth(), mPreview.getHeight());
        mPreview.invalidate() ;

        //allow finish self after 10 minutes
        monitorUserActiveTask();
    }
	private Handler handler;
	private Runnable disappearTask;
	
    /**
     * Stamps the touch time, then runs disappearTask every CHECK_INTERVAL. Example: with the last
     * touch at uptime 0, the check at 600000 ms sees exactly 600000, which is not greater than the
     * limit, so it reposts; the check at 660000 ms finishes the activity.
     */
    private void monitorUserActiveTask(){
    	updateLastTouchTime();
        disappearTask = new Runnable(){
            public void run()
            {
                // Drops any other queued copy of this runnable so only one check is pending at a
                // time.
                handler.removeCallbacks(this) ;
                long timeInterval = SystemClock.uptimeMillis() - lastTouchTime ;
                if(timeInterval > IDLE_FINISH_INTERVAL)
                {
                    // finish self
                    LOGGER.warning("Finish MainActivity. User does not touch the screen for more than " + (IDLE_FINISH_INTERVAL/(60*1000)) + " minutes.");
                    MainActivity.this.finish() ;
                }
                else
                {
                	handler.postDelayed(MainActivity.this.disappearTask, CHECK_INTERVAL) ;
                }
            }
        } ;

        handler.postDelayed(disappearTask ,CHECK_INTERVAL) ;
    }

    void updateLastTouchTime()
    {
        lastTouchTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onPause() {
        deactivateActionBars() ;
        LOGGER.info("onPause, try to release camera.");
        // Hiding a SurfaceView destroys its surface, which reaches mLocalCallback; onResume or the
        // services-started broadcast shows it again.
        mPreview.setVisibility(View.INVISIBLE);
        super.onPause();
        // Stops the idle check while paused; onResume starts a fresh one with a new timestamp, so
        // paused time never counts as idle.
        handler.removeCallbacks(disappearTask);
    }

    @Override
    public void onDestroy() {
        uninitRegState();
        // Covers a Managed sign-out that is still waiting for the SignedOut event.
        ProvisionManager.getProvManager().removeProvStateChangeListener(m_provisionChangeListener);
        destroyActionBars() ;
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // The signout item doubles as sign-in; its title depends on whether the app is in Managed
        // mode.
        MenuItem signInOutItem = menu.findItem(R.id.signout);
        ApplicationMode appMode = ApplicationModeManager.getInstance().getCurrentAppStatus() ;
        if( appMode == ApplicationMode.Managed)
        {
        	signInOutItem.setTitle(R.string.RPM_SIGNOUT);
        }
        else
        {
        	signInOutItem.setTitle(R.string.RPM_SIGN_IN);
        }
        MenuItem connectRoom = menu.findItem(R.id.connect_room);
        // The room connection item is hidden with a hardware decoder or when smart pairing is off.
        if (MachineDetector.getInstance().isHardwareDecoder()
                || !SettingUtil.isSmartPairing()) {
            connectRoom.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem miSignIn = menu.findItem(R.id.signout);
        // Sign-in/out is disabled while a Managed app is still provisioning, and enabled in every
        // other case.
        if (ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.Managed
                && ProvisionManager.getProvManager().getAppProvisionMode() == ProvisionMode.Provisioning) {
            miSignIn.setEnabled(false);
        } else {
            miSignIn.setEnabled(true);
        }

        // With no notification received yet, both indicators keep their inflated state.
        if (statusNotification != null) {
            MenuItem pi = menu.findItem(R.id.progress_indicator);
            MenuItem ci = menu.findItem(R.id.configure_indicator);
            boolean allDone = statusNotification.allDone();
            // Not done with progress shows the progress item only; not done with errors shows the
            // warning icon; not done with neither leaves both as they were; all done shows the
            // information icon.
            if (!allDone) {
                if (statusNotification.hasProgressingMessage()) {
                    pi.setVisible(true);
                    ci.setVisible(false);
                } else if (statusNotification.hasErrorMessage()) {
                    pi.setVisible(false);
                    ci.setIcon(R.drawable.icon_warning);
                    ci.setVisible(true);
                }
            } else {
                pi.setVisible(false);
                ci.setIcon(R.drawable.information);
                ci.setVisible(true);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        Intent intent;
        switch (item.getItemId()) {
        case R.id.connect_room:
            // The dialog reports back through onRoomDeviceInput or onRoomDeviceAuto on this
            // activity.
            DialogFragment df = new InputRoomDeviceFrag(this) ;
            df.show(getFragmentManager(), "Connect Room") ;
            break;
        case R.id.configure_indicator:
            StatusDialog.show(this, statusNotification);
            break;
        case R.id.signout:
            onSignout();
        	break ;
        case R.id.settings:

            intent = new Intent(this, Setting.class);
            startActivityForResult(intent, PROTOCOL_STATUS_REQUEST);
            break;

        case R.id.help:
            Uri uri = Uri.parse(getResources().getString(R.string.helpuri));
            intent = new Intent(Intent.ACTION_VIEW, uri);
            // The exception is swallowed, so Help does nothing when no app can open the link.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open the help link.
            }
            break;

        case R.id.about:
            createAboutDlg() ;
            break;

        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }

    /**
     * Both paths first turn off CMA provisioning and clear the action bar fragments' status.
     * Managed mode logs out asynchronously, and m_provisionChangeListener shows the email dialog
     * once provisioning reaches SignedOut. Standalone mode logs out and shows the dialog at once.
     */
    void onSignout() {
        ApplicationMode appMode = ApplicationModeManager.getInstance().getCurrentAppStatus() ;
        boolean bmanageMode = false;
        if (appMode == ApplicationMode.Managed) {
            bmanageMode = true;
        }
        SettingUtil.setEnableCMAProvision(false);
        ProvisionManager pm = ProvisionManager.getProvManager();
        bars.clearFragsStatus();
        if (bmanageMode) {
            pm.addProvStateChangeListener(m_provisionChangeListener);
            ProvisionManager.getProvManager().logoutProvisionServer();
        } else {
            ApplicationModeManager.getInstance().logOutStandAlone();
            enterInputEmailFrag();
        }
    }

    /**
     * Reads this package's versionName through the application context; returns null if the
     * package lookup throws.
     */
    public static String getVersion() {
        Context context = CmadApplication.getInstance();
        String version = null;
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    private void verifyEula() {
        FragmentManager fm = getFragmentManager();
        // Looks the dialog up by tag so that a EULA dialog already showing, e.g. one restored
        // after recreation, is not shown a second time.
        EulaFrag eulaFrag = (EulaFrag) fm.findFragmentByTag(EulaFrag.FRAG_TAG);
        if (eulaFrag == null) {
            eulaFrag = new EulaFrag();
            eulaFrag.show(fm, EulaFrag.FRAG_TAG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * notify stores this from whatever thread calls it, while the menu code reads it on the UI
     * thread.
     */
    private volatile StatusNotification statusNotification;

    @Override
    public void notify(final StatusNotification statusNotification) {
        LOGGER.info("notify: StatusNotification:" + statusNotification);
        this.statusNotification = statusNotification;
        // Posted to the UI thread; the rebuilt menu runs onPrepareOptionsMenu again to refresh the
        // indicators.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidateOptionsMenu();
            }
        });
    }
	
    private void createAboutDlg()
    {
        View aboutView = LayoutInflater.from(this).inflate(R.layout.about_view, null);
        setAboutInfo(aboutView);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.RPM_ABOUT));
        AlertDialog alertDlg = builder.create();
        alertDlg.setView(aboutView);
        alertDlg.show();
        Resources res = getResources();
        // The dialog window is given a fixed size from dimension resources after show().
        alertDlg.getWindow().setLayout(res.getDimensionPixelSize(R.dimen.about_dialog_width),
                res.getDimensionPixelSize(R.dimen.about_dialog_height));
    }
    private void setAboutInfo(View v) {
        WebView mWebView = (WebView) v.findViewById(R.id.aboutinfo);
        // Colour 0 is fully transparent, so the dialog background shows behind the page loaded
        // from the app's bundled assets.
        mWebView.setBackgroundColor(0);
        mWebView.loadUrl("file:///android_asset/about.html");
    }

    
    
    public void enterInputEmailFrag()
    {
        FragmentManager fm = getFragmentManager();
        InputEmailFragment fragment =
                (InputEmailFragment) fm.findFragmentByTag(InputEmailFragment.class.getName());
        // Reuses a dialog found under its class-name tag and shows it only if not already added,
        // so repeated calls, e.g. from onCreate and a sign-out, do not stack dialogs;
        // enterLoginFrag follows the same rule.
        if (fragment == null)
            fragment = new InputEmailFragment();
        if (!fragment.isAdded())
            fragment.show(fm, InputEmailFragment.class.getName());
    }

    public void enterLoginFrag()
    {
        FragmentManager fm = getFragmentManager();
        LoginFragment fragment =
                (LoginFragment) fm.findFragmentByTag(LoginFragment.class.getName());
        if (fragment == null)
            fragment = new LoginFragment();
        if (!fragment.isAdded())
            fragment.show(fm, LoginFragment.class.getName());
    }

    public Bundle getBundle() {
        return mBundle;
    }
    
    public void preCall() {
        // Clears the flag that onResume sets on the preview callback; it stays cleared until the
        // next onResume.
        mLocalCallback.setDisconnectCamera(false) ;
    }


	/**
	 * Manual entry opens ManualRoomDeviceActivity and automatic discovery opens
	 * RoomDeviceActivity; both then mark the application as in the room controller.
	 */
	@Override
	public void onRoomDeviceInput(RoomDevice deivce) {
		
		startActivity(createRoomDeviceIntent(deivce, ManualRoomDeviceActivity.class));
		CmadApplication.getInstance().setInRoomController(true);
	}

	@Override
	public void onRoomDeviceAuto(RoomDevice deivce) {
		
		startActivity(createRoomDeviceIntent(deivce, RoomDeviceActivity.class));
		CmadApplication.getInstance().setInRoomController(true);
	}
	
    protected Intent createRoomDeviceIntent(RoomDevice deivce, Class<? extends RoomDeviceActivity> clz)
    {
    	// The type bound accepts ManualRoomDeviceActivity, so that class is a RoomDeviceActivity
    	// subclass.
    	return new Intent(this, clz).putExtra("DEVICE", deivce) ;
    }

}
