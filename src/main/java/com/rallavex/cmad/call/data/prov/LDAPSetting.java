/*
 * Holds LDAP directory settings: a registration flag, server kind and address, authentication
 * mode, base and device DNs, user name and password, and SSL and certificate flags. Values are
 * stored as set with no validation. equals compares all ten fields by value, so two separately
 * built settings with the same contents are equal.
 */
package com.rallavex.cmad.call.data.prov;

import java.io.Serializable;

public class LDAPSetting implements Serializable {

    private static final long serialVersionUID = -4153214943370399887L;

    private boolean enableRegistration;

    private LDAPServerType serverType;

    private String serverAddress;

    private LDAPAuthenticationType authenticationType;

    private String baseDN;

    private String deviceDN;
    
    private String userName;
    
    private String password;
    
    private boolean bUsingSSL;
    
    private boolean verifyCert;

    public LDAPServerType getServerType() {
		return serverType;
	}

	public void setServerType(LDAPServerType serverType) {
		this.serverType = serverType;
	}

	public boolean isEnableRegistration() {
        return enableRegistration;
    }

    public void setEnableRegistration(boolean enableRegistration) {
        this.enableRegistration = enableRegistration;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public LDAPAuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(LDAPAuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getBaseDN() {
        return baseDN;
    }

    public void setBaseDN(String baseDN) {
        this.baseDN = baseDN;
    }

    public String getDeviceDN() {
        return deviceDN;
    }

    public void setDeviceDN(String deviceDN) {
        this.deviceDN = deviceDN;
    }    
    
    public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isbUsingSSL() {
		return bUsingSSL;
	}

	public void setbUsingSSL(boolean bUsingSSL) {
		this.bUsingSSL = bUsingSSL;
	}

	public boolean isVerifyCert() {
		return verifyCert;
	}

	public void setVerifyCert(boolean verifyCert) {
		this.verifyCert = verifyCert;
	}

	/**
	 * Returns true for the same reference, false for null or other types, and otherwise requires
	 * every field to match.
	 */
	@Override
    public boolean equals( Object obj )
    {
        boolean res = true;
        if( this == obj )
        {
            res = true;
        }
        else if( obj instanceof LDAPSetting )
        {
            LDAPSetting ldapSetting = (LDAPSetting) obj;
            // serverType and verifyCert compare directly, and enum identity is enough for
            // serverType; the other fields go through isEqual, which boxes the booleans and treats
            // two nulls as equal.
            if( !isEqual( enableRegistration, ldapSetting.enableRegistration ) || this.serverType != ldapSetting.serverType || !isEqual( serverAddress, ldapSetting.serverAddress ) || !isEqual( authenticationType, ldapSetting.authenticationType ) || !isEqual( baseDN, ldapSetting.baseDN ) || !isEqual( deviceDN, ldapSetting.deviceDN ) || !isEqual( userName, ldapSetting.userName ) || !isEqual( password, ldapSetting.password ) || !isEqual( bUsingSSL, ldapSetting.bUsingSSL ) || this.verifyCert != ldapSetting.verifyCert)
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
     * Identical references, including two nulls, match; otherwise a non-null o1's equals decides,
     * so a null on only one side never matches.
     */
    private boolean isEqual( Object o1, Object o2 )
    {
        return o1 == o2 || ( o1 != null && o1.equals( o2 ) ); 
    }  
}
