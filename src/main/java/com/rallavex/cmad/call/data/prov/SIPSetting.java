/*
 * Holds the SIP call configuration: call and registration flags, proxy and registrar addresses,
 * plain and TLS listening ports, domain, credentials, transport, call rates and a
 * certificate-check flag. Setters store values as given, and getUserName is the only accessor that
 * changes a value on the way out, passing the stored name through SettingUtil. equals and hashCode
 * both use all fourteen fields, and both read the raw userName field rather than the getter's
 * result.
 */
package com.rallavex.cmad.call.data.prov;

import com.rallavex.cmad.mobile.android.common.SettingUtil;

import java.io.Serializable;
import java.util.Arrays;

public class SIPSetting implements Serializable {

	private static final long serialVersionUID = 7718885232588356500L;

	/**
	 * enable call
	 */
	private boolean enableCall;
	
	/**
	 * enable registration
	 */
	private boolean enableRegistration;
	/**
	 * Proxy Server address
	 * */
	private String proxyServer;
	
	/**
	 * Registar server address
	 */
	private String registrarServer;
	
	/**
	 * Client Listening port
	 */
	private int sipClientListeningPort = 0;
	
	/**
         * Client Listening TLS port
         */        
	private int sipClientListeningTLSPort = 0;
	
	/**
	 * SIP domain
	 */
	private String domain;
	
	/**
	 * SIP user
	 */
	private String userName;
	
	/***
	 * Auth name
	 */
	private String authorizationName;
	
	/**
	 * Pass word for sip
	 */
	private String sipPassword;
	
	/**
	 * Transport protocol
	 */
	private TransportProtocol transProtocol= TransportProtocol.UDP;
	/**
	 * Call rate setting
	 */
	private int inboundCallRate;
	/**
	 * Call rate setting
	 */
	private int outBoundCallRate;

	/**
	 * verifyCert flag
	 */
	private boolean verifyCert;
	
	public boolean isEnableCall() {
		return enableCall;
	}

	public void setEnableCall(boolean enableCall) {
		this.enableCall = enableCall;
	}

	public boolean isEnableRegistration() {
		return enableRegistration;
	}

	public void setEnableRegistration(boolean enableRegistration) {
		this.enableRegistration = enableRegistration;
	}

	public String getProxyServer() {
		return proxyServer;
	}

	public void setProxyServer(String proxyServer) {
		this.proxyServer = proxyServer;
	}

	public String getRegistrarServer() {
		return registrarServer;
	}

	public void setRegistrarServer(String registrarServer) {
		this.registrarServer = registrarServer;
	}

	public int getSipClientListeningPort() {
		return sipClientListeningPort;
	}

	/**
	 * The port fields start at 0 and are stored without range checks.
	 */
	public void setSipClientListeningPort(int sipClientListeningPort) {
		this.sipClientListeningPort = sipClientListeningPort;
	}

	public int getSipClientListeningTLSPort() {
		return sipClientListeningTLSPort;
	}

	public void setSipClientListeningTLSPort(int sipClientListeningTLSPort) {
		this.sipClientListeningTLSPort = sipClientListeningTLSPort;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * Returns SettingUtil.getQualifiedSIPUserName applied to the stored name, not the field
	 * itself, so the value read back need not equal what setUserName stored; equals and hashCode
	 * use the raw field.
	 */
	public String getUserName() {
		return SettingUtil.getQualifiedSIPUserName(this.userName);
	}

	public void setUserName(String user) {
		this.userName = user;
	}

	public String getAuthorizationName() {
		return this.authorizationName;
	}

	public void setAuthorizationName(String authorizationName) {
		this.authorizationName = authorizationName;
	}
	
	public  String getSipPassword() {
		return sipPassword;
	}

	public void setSipPassword(String sipPassword) {
		this.sipPassword = sipPassword;
	}

	/**
	 * Starts as UDP until a setter call replaces it, and the setter accepts null.
	 */
	public TransportProtocol getTransProtocol() {
		return transProtocol;
	}

	public void setTransProtocol(TransportProtocol transProtocol) {
		this.transProtocol = transProtocol;
	}

	public int getInboundCallRate() {
		return inboundCallRate;
	}

	public void setInboundCallRate(int inboundCallRate) {
		this.inboundCallRate = inboundCallRate;
	}

	public int getOutBoundCallRate() {
		return outBoundCallRate;
	}

	public void setOutBoundCallRate(int outBoundCallRate) {
		this.outBoundCallRate = outBoundCallRate;
	}
	
	public boolean isVerifyCert() {
		return verifyCert;
	}

	public void setVerifyCert(boolean verifyCert) {
		this.verifyCert = verifyCert;
	}
	
	/**
	 * Returns true at once for the same reference, and false for null or non-SIPSetting input.
	 */
	@Override
	public boolean equals(Object obj) {
        boolean res = true;
        if( this == obj ) return true;
        if( obj instanceof SIPSetting )
        {
            SIPSetting sipSetting = (SIPSetting) obj;
            // Booleans and strings pass through isEqual, so two null strings match; the two ports,
            // both rates and verifyCert compare directly.
            if( !isEqual( this.enableCall, sipSetting.enableCall ) 
                    || !isEqual( this.enableRegistration, sipSetting.enableRegistration ) 
                    || !isEqual( this.proxyServer, sipSetting.proxyServer ) 
                    || !isEqual( this.registrarServer, sipSetting.registrarServer ) 
                    || this.sipClientListeningPort != sipSetting.sipClientListeningPort 
                    || this.sipClientListeningTLSPort != sipSetting.sipClientListeningTLSPort 
                    || !isEqual( this.domain, sipSetting.domain ) 
                    || !isEqual( this.userName, sipSetting.userName )
                    || !isEqual( this.authorizationName, sipSetting.authorizationName )
                    || !isEqual( this.sipPassword, sipSetting.sipPassword )
                    || !isEqual( this.transProtocol, sipSetting.transProtocol )
                    || this.inboundCallRate != sipSetting.inboundCallRate
                    || this.outBoundCallRate != sipSetting.outBoundCallRate
                    || this.verifyCert != sipSetting.verifyCert )
            {
                res = false;
            }
        }
        else
        {
            res = false;
        }
        return res;
	}

	/**
	 * Arrays.hashCode boxes the fourteen fields in this order, starts from 1, multiplies by 31 per
	 * element and counts null as 0, so any change to the field list in equals needs the same
	 * change here.
	 */
	@Override
	public int hashCode() {
        return Arrays.hashCode( new Object[] { enableCall, enableRegistration, proxyServer, registrarServer,
                sipClientListeningPort, sipClientListeningTLSPort, domain, userName, authorizationName,
                sipPassword, transProtocol, inboundCallRate, outBoundCallRate, verifyCert } );
	}
	
    /**
     * Identical references, including two nulls, match; otherwise o1 must be non-null and its
     * equals decides.
     */
    private boolean isEqual( Object o1, Object o2 )
    {
        return o1 == o2 || ( o1 != null && o1.equals( o2 ) );
    }	
}
