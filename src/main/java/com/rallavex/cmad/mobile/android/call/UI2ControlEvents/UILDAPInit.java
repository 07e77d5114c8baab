/*
 * Event that declares the UI_LDAPInit type string and carries an LdapConfig for initialization.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.data.LdapConfig;
import com.rallavex.cmad.call.events.CMADEvent;

public class UILDAPInit extends CMADEvent {
  public static final String UI_LDAPInit = "UI_LDAPInit";

  private static final long serialVersionUID = 1407864304479299393L;

  private LdapConfig ldapConfig;

  public LdapConfig getLdapConfig() {
    return ldapConfig;
  }

  /**
   * The type is not checked against UI_LDAPInit, and ldapConfig is kept by reference as passed,
   * null included.
   */
  public UILDAPInit(String type, LdapConfig ldapConfig) {
    super(type);
    this.ldapConfig = ldapConfig;
  }

}
