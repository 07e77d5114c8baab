/*
 * Event that declares the UI_Login type string and carries the login parameters: gatekeeper
 * address and port, E.164 number, H.323 alias, display name, source IP address, and the current,
 * inbound and outbound call rates. Every value is fixed at construction and exposed through a
 * getter.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UILogin extends CMADEvent {

  public static final String UI_Login = "UI_Login";

  private static final long serialVersionUID = -8380373537283701316L;
  private String gatekeeperIp;
  private int gatekeeperPort;
  private String e164Number;
  private String h323Alias;
  private String displayName;
  private String srcIPAddress;
  private int currentCallRate;
  private int inboundCallRate;
  private int outbountCallRate;

  /**
   * Values are stored exactly as given, with no parsing, range or null checks. The three rates are
   * independent ints, so nothing ensures that currentCallRate lies between the other two. The
   * outboundCallRate argument is stored in outbountCallRate and read through getOutbountCallRate.
   */
  public UILogin(String type, String gatekeeperIp, int gatekeeperPort, String e164Number, String h323Alias,
      String displayName, String srcIPAddress, int currentCallRate, int inboundCallRate, int outboundCallRate) {
    super(type);
    this.gatekeeperIp = gatekeeperIp;
    this.gatekeeperPort = gatekeeperPort;
    this.e164Number = e164Number;
    this.h323Alias = h323Alias;
    this.displayName = displayName;
    this.srcIPAddress = srcIPAddress;
    this.currentCallRate = currentCallRate;
    this.inboundCallRate = inboundCallRate;
    this.outbountCallRate = outboundCallRate;
  }

  public String getGatekeeperIp() {
    return gatekeeperIp;
  }

  public int getGatekeeperPort() {
    return gatekeeperPort;
  }

  public String getE164Number() {
    return e164Number;
  }

  public String getH323Alias() {
    return h323Alias;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getSrcIPAddress() {
    return srcIPAddress;
  }

  public int getCurrentCallRate() {
    return currentCallRate;
  }

  public int getInboundCallRate() {
    return inboundCallRate;
  }

  public int getOutbountCallRate() {
    return outbountCallRate;
  }

}
