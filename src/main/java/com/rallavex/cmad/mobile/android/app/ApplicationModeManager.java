/*
 * Process-wide holder of the current ApplicationMode. On construction it restores the saved mode
 * and registers MessageCenter as a listener. Each real change resets the SettingUtil
 * implementation, saves the mode unless it is LauchMode, notifies the listeners, and then applies
 * the provisioning change. That last step runs at once when BaseApplication reports it is free;
 * otherwise a flag is set, and applyProvChangeAfterConversationIfNeeded must be called later to
 * replay it.
 */
package com.rallavex.cmad.mobile.android.app;

import com.rallavex.cmad.call.data.prov.ProvisionSetting;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.StackManager;
import com.rallavex.cmad.mobile.android.common.LaunchSetting;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ApplicationModeManager {

    private static final Logger LOGGER = Logger.getLogger(ApplicationModeManager.class.getName());
    /**
     * Created eagerly when the class is initialized, so the constructor's SettingUtil and
     * MessageCenter calls run on the first access to this class.
     */
    private static final ApplicationModeManager instance = new ApplicationModeManager();
    /**
     * Set when a provisioning change was skipped because the application was not free; cleared
     * when the change is finally applied.
     */
    private boolean needApplyProvivisionChangedLater = false;

    private volatile ApplicationMode appMode = null;
    private List<AppStatusChangedListener> listenerSet = new ArrayList<AppStatusChangedListener>();

    /**
     * Returns true only for SignedOut and StandAlone; a null mode, for example one restored as
     * null at startup, returns false just as Managed and LauchMode do.
     */
    public boolean isFreeVersion() {
      if(appMode != ApplicationMode.SignedOut && appMode != ApplicationMode.StandAlone){
        return false;
      } else {
        return true;
      }
    }
    
    /**
     * Instance field initializers run before this body, so listenerSet already exists when
     * MessageCenter is added. The restored mode is set directly, so no event fires for it.
     */
    private ApplicationModeManager() {
        initProvisionStatusOnStart();
        addProvStateChangeListener(MessageCenter.getInstance());
    }

    public static ApplicationModeManager getInstance() {
        return instance;
    }

    public ApplicationMode getCurrentAppStatus() {
        return appMode;
    }

    public void setCurrentAppStatus(ApplicationMode newAppMode) {
        setCurrentAppStatus(newAppMode, false);
    }

    // App mode change method with force option (needed to leave launcher mode)
    public void setCurrentAppStatus(ApplicationMode newAppMode, boolean forceSet) {
        LOGGER.info("setCurrentAppStatus:" + newAppMode);
        // A change happens only when the mode differs and we are not in LauchMode, unless forced.
        // For example, LauchMode to Managed without force is ignored; with forceSet true it goes
        // ahead. Setting the same mode again does nothing, with no save, event or reconfig.
        if ((appMode != ApplicationMode.LauchMode || forceSet) && appMode != newAppMode) {

            AppModeChangedEvent event = new AppModeChangedEvent(newAppMode, appMode);
            appMode = newAppMode;

            // must clear the impl to let the settingUtil get the correct impl
            SettingUtil.resetSettingimpl();

            // save the app mode, except launch mode
            if (newAppMode != ApplicationMode.LauchMode)  
                SettingUtil.savedProvisionMode(newAppMode);

            LOGGER.info("fireAppModeChangeListener:" + newAppMode);
            // Listeners run before the reconfiguration below. An exception from a listener
            // propagates out and skips the remaining listeners and provisionSettingChanged.
            fireAppModeChangeListener(event);

            provisionSettingChanged();
        }

    }

    // restore the saved app mode
    private void initProvisionStatusOnStart() {
        appMode = SettingUtil.getSavedProvisionMode();
    }

    public void logInStandAlone() {
        LOGGER.info("signInStandAlone.");
        setCurrentAppStatus(ApplicationMode.StandAlone);
    }

    public void logOutStandAlone() {
        LOGGER.info("signOutStandAlone.");
        setCurrentAppStatus(ApplicationMode.SignedOut);
    }

    /**
     * Copies the list under the lock, then calls the listeners without holding it. A listener can
     * therefore add or remove listeners during its callback without a
     * ConcurrentModificationException, and such a change affects only later events.
     */
    private void fireAppModeChangeListener(AppModeChangedEvent event) {
        AppStatusChangedListener[] appChangeListener;
        synchronized (this) {
            appChangeListener = listenerSet.toArray(new AppStatusChangedListener[0]);
        }

        for (AppStatusChangedListener listener : appChangeListener) {
            listener.onStateChange(event);
        }
    }

    /**
     * Null is rejected up front. Duplicates are kept, so a listener added twice is notified twice
     * per change.
     */
    synchronized public void addProvStateChangeListener(AppStatusChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        listenerSet.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so one registration is undone per
     * call; an unknown listener is ignored.
     */
    synchronized public void removeProvStateChangeListener(AppStatusChangedListener listener) {
        listenerSet.remove(listener);
    }

    // provisioned setting, only available in managed mode
    public ProvisionSetting getProvisionSetting() {
        ProvisionSetting setting = null;
        if (appMode == ApplicationMode.Managed) {
            setting = ProvisionManager.getProvManager().getProvisionSetting();
        }
        return setting;
    }

    // if in a call, provisionSettingChanged should happen after call end
    public void provisionSettingChanged() {
      // if app is in a call, will defer the configuration change
      if (BaseApplication.getInstance().isFree()) {
        // The flag is cleared before reconfiguring, so a later call to
        // applyProvChangeAfterConversationIfNeeded does not repeat this work.
        needApplyProvivisionChangedLater = false;
        // Re-initialize stack
        StackManager.getInstance().reconfig();
        // Update UI data
        MessageCenter.getInstance().configureChanged();
      } else
        needApplyProvivisionChangedLater = true;
    }

    // should call it at call end
    public void applyProvChangeAfterConversationIfNeeded() {
        // If the application is still not free, provisionSettingChanged just sets the flag again,
        // so the change stays pending.
        if (needApplyProvivisionChangedLater)
            provisionSettingChanged();
    }

    public void restoreAppModeIfInLaunchMode() {
        if (ApplicationMode.LauchMode == getInstance().getCurrentAppStatus()) {
            // Forces the switch to the saved mode because the unforced path refuses to leave
            // LauchMode. The call info is cleared even when the saved mode equals the current one
            // and no change fires.
            getInstance().setCurrentAppStatus(SettingUtil.getSavedProvisionMode(), true);
            LaunchSetting.setCallInfo(null);
        }
    }
}
