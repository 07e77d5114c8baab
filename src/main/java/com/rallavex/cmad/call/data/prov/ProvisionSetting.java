/*
 * Aggregates one provisioning result: status, server kind, expiry text, AES mode, and the call,
 * H.323, SIP and LDAP settings objects. Each accessor stores or returns the reference itself, so
 * changes made through a returned settings object show up here. equals compares every field except
 * callSetting and uses the nested classes' own equals for the H.323, SIP and LDAP parts.
 */
package com.rallavex.cmad.call.data.prov;

import java.io.Serializable;

public class ProvisionSetting implements Serializable{

	private static final long serialVersionUID = 6447676218011077002L;
	
	private ProvisionStatus statusCode;
	private ServerType serverType;
	private String expireTime;
	private AESEncryptionType aesEncryption;		
	private CallSetting callSetting;
        private H323Setting h323Setting;
	private SIPSetting sipSetting;
    private LDAPSetting ldapSetting;
	
	public ProvisionStatus getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(ProvisionStatus statusCode) {
		this.statusCode = statusCode;
	}
	public ServerType getServerType() {
		return serverType;
	}
	public void setServerType(ServerType serverType) {
		this.serverType = serverType;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public AESEncryptionType getAesEncryption() {
		return aesEncryption;
	}
	public void setAesEncryption(AESEncryptionType aesEncryption) {
		this.aesEncryption = aesEncryption;
	}
	
	public CallSetting getCallSetting() {
		return callSetting;
	}
	public void setCallSetting(CallSetting callSetting) {
		this.callSetting = callSetting;
	}
    /**
     * @return the h323Setting
     */
    public H323Setting getH323Setting() {
        return h323Setting;
    }
    /**
     * @param h323Setting the h323Setting to set
     */
    public void setH323Setting(H323Setting h323Setting) {
        this.h323Setting = h323Setting;
    }
	public SIPSetting getSipSetting() {
		return sipSetting;
	}
	public void setSipSetting(SIPSetting sipSetting) {
		this.sipSetting = sipSetting;
	}
    public LDAPSetting getLdapSetting() {
        return ldapSetting;
    }
    public void setLdapSetting(LDAPSetting ldapSetting) {
        this.ldapSetting = ldapSetting;
    }
    
    /**
     * Returns true for the same reference and false for null or other types; otherwise seven
     * fields must match.
     */
    @Override
    public boolean equals( Object obj )
    {
        boolean res = true;
        if( this == obj )
        {
            res = true;
        }
        else if( obj instanceof ProvisionSetting )
        {
            ProvisionSetting provisionSetting = (ProvisionSetting) obj;
            // callSetting is not in this list, so two settings that differ only in call rates or
            // ports compare equal; the enums compare by identity through isEqual, and the nested
            // settings by their own value-based equals.
            if( !isEqual( statusCode, provisionSetting.statusCode ) || !isEqual( serverType, provisionSetting.serverType ) || !isEqual( expireTime, provisionSetting.expireTime ) || !isEqual( aesEncryption, provisionSetting.aesEncryption ) || !isEqual( h323Setting, provisionSetting.h323Setting ) || !isEqual( sipSetting, provisionSetting.sipSetting ) || !isEqual( ldapSetting, provisionSetting.ldapSetting ) )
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
     * Null-tolerant: two nulls match, a null on only one side does not, and otherwise
     * o1.equals(o2) decides.
     */
    private boolean isEqual( Object o1, Object o2 )
    {
        return o1 == o2 || ( o1 != null && o1.equals( o2 ) ); 
    }  
}
