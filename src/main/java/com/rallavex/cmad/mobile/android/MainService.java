/*
 * A started service that logs the app version when created. It registers NetstateChangeReceiver
 * for connectivity changes, shows the application notifier and runs
 * StartUnderlyingModuleAsyncTask. When the service is destroyed, the receiver is unregistered.
 */
package com.rallavex.cmad.mobile.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;

import java.util.logging.Logger;

public class MainService extends Service{

    public static final Logger LOGGER = Logger.getLogger(MainService.class.getName());

    private NetstateChangeReceiver netstateChangeReceiver;

    public static void startService(Context ctx) {
        ctx.startService(new Intent(ctx,MainService.class));
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind, so the service is driven only through
        // startService.
        return null;
    }
    @Override
    public void onDestroy() {
        if (netstateChangeReceiver != null) {
            // Unregisters on the application context, the same one used in onCreate. The field is
            // then cleared, so a repeated onDestroy does nothing.
            getApplicationContext().unregisterReceiver(netstateChangeReceiver);
            netstateChangeReceiver = null;
        }
        super.onDestroy();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        LOGGER.info("RPM Service started!");
        int versionCode = AppInfo.getVersionCode(this);
        String versionName = AppInfo.getVersionName(this);
        LOGGER.info("The current versionCode is: " + versionCode + ", the current versionName is: " + versionName);

        // Listen for network connectivity changes
        IntentFilter filter=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netstateChangeReceiver = new NetstateChangeReceiver();
        getApplicationContext().registerReceiver(netstateChangeReceiver, filter);
        // The notifier is shown before the underlying modules are started.
        MessageCenter.getInstance().showApplicationNotifier();
        // Start the underlying modules in the background
        StartUnderlyingModuleAsyncTask startUnderlyingModuleThread = new StartUnderlyingModuleAsyncTask();
        startUnderlyingModuleThread.execute();
    }
}
