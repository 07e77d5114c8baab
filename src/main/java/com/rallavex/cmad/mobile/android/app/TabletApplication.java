/*
 * Application subclass that runs the CmadApplication startup and then installs a
 * DefaultConfigureManager as the ConfigureManager implementation.
 */
package com.rallavex.cmad.mobile.android.app;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.config.ConfigureManager;
import com.rallavex.cmad.mobile.android.config.DefaultConfigureManager;

public class TabletApplication extends CmadApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    // Set after super.onCreate() returns, so work done inside the base onCreate does not see this
    // implementation.
    ConfigureManager.setConfigureManagerImpl(new DefaultConfigureManager());  	
  }
  
}
