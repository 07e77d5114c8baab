/*
 * Holds a provisioning event for the CC_PROV_DEV message; the event type is kept as a String, and
 * CallControllerAsyncImpl fills it from ProvisionEventType.name(), so it holds the enum constant's
 * name.
 */
package com.rallavex.cmad.mobile.android.service.control;

public class ProvisionDeviceParams
{
  /**
   * setProvisionEventType accepts any string, with no check that it matches an enum constant.
   */
  private String mProvisionEventType;
  private String mEventInfo;
  private String mConfiguredServer;

  
  public ProvisionDeviceParams(String provisionEventType, String eventInfo, String configuredServer)
  {
    mProvisionEventType = provisionEventType;
    mEventInfo = eventInfo;
    mConfiguredServer = configuredServer;
  }
  public String getProvisionEventType()
  {
    return mProvisionEventType;
  }
  public void setProvisionEventType(String provisionEventType)
  {
    this.mProvisionEventType = provisionEventType;
  }
  public String getEventInfo()
  {
    return mEventInfo;
  }
  public void setEventInfo(String eventInfo)
  {
    this.mEventInfo = eventInfo;
  }
  public String getConfiguredServer()
  {
    return mConfiguredServer;
  }
  public void setConfiguredServer(String configuredServer)
  {
    this.mConfiguredServer = configuredServer;
  }
  
  
}
