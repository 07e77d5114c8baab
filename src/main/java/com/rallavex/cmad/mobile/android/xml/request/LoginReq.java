/*
 * Binds a LoginReq message with nine optional elements: gatekeeper address and port, E.164 number,
 * H.323 alias, display name, source IP and three call rates. Strings are kept as given with no
 * format check, and the ints are plain values.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="LoginReq")
public class LoginReq{
	@Element(required=false)
	private String gatekeeperIp;
	public void setGatekeeperIp(String gatekeeperIp){
		this.gatekeeperIp=gatekeeperIp;
	}
	
	public String getGatekeeperIp(){
		return gatekeeperIp;
	}
	/**
	 * The port is a primitive, so it is always written, and a missing element on read leaves it at
	 * 0.
	 */
	@Element(required=false)
	private int gatekeeperPort;
	public void setGatekeeperPort(int gatekeeperPort){
		this.gatekeeperPort=gatekeeperPort;
	}
	
	public int getGatekeeperPort(){
		return gatekeeperPort;
	}
	/**
	 * The number is held as a string, so leading zeros or a plus sign pass through untouched.
	 */
	@Element(required=false)
	private String e164Number;
	public void setE164Number(String e164Number){
		this.e164Number=e164Number;
	}
	
	public String getE164Number(){
		return e164Number;
	}
	@Element(required=false)
	private String h323Alias;
	public void setH323Alias(String h323Alias){
		this.h323Alias=h323Alias;
	}
	
	public String getH323Alias(){
		return h323Alias;
	}
	@Element(required=false)
	private String displayName;
	public void setDisplayName(String displayName){
		this.displayName=displayName;
	}
	
	public String getDisplayName(){
		return displayName;
	}
	@Element(required=false)
	private String srcIPAddress;
	public void setSrcIPAddress(String srcIPAddress){
		this.srcIPAddress=srcIPAddress;
	}
	
	public String getSrcIPAddress(){
		return srcIPAddress;
	}
	/**
	 * The three rate fields are ints that default to 0, both when never set and when absent from
	 * incoming XML; nothing here orders or bounds them.
	 */
	@Element(required=false)
	private int currentCallRate;
	public void setCurrentCallRate(int currentCallRate){
		this.currentCallRate=currentCallRate;
	}
	
	public int getCurrentCallRate(){
		return currentCallRate;
	}
	@Element(required=false)
	private int inboundCallRate;
	public void setInboundCallRate(int inboundCallRate){
		this.inboundCallRate=inboundCallRate;
	}
	
	public int getInboundCallRate(){
		return inboundCallRate;
	}
	@Element(required=false)
	private int outboundCallRate;
	public void setOutboundCallRate(int outboundCallRate){
		this.outboundCallRate=outboundCallRate;
	}
	
	public int getOutboundCallRate(){
		return outboundCallRate;
	}
}
