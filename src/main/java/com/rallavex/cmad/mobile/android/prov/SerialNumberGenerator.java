/*
 * Contract for deriving a device serial number from a user name.
 */
package com.rallavex.cmad.mobile.android.prov;

public interface SerialNumberGenerator {
  public String getSerialNumber(String username);
}
