/*
 * Holds the sign-in choices for the provisioning service: an enable flag, an auto-search flag, a
 * server address, an email sign-in address and user credentials. Fields are stored as set. equals
 * treats two instances as equal only when all six fields match, with a null field equal only to a
 * null.
 */
package com.rallavex.cmad.call.data.prov;

import java.io.Serializable;

public class LoginInfo implements Serializable {

	private boolean isEnableProvService;

	private boolean autoSearchCMA;

	private String serverAddress;

	private String emailSigninAddress;

	private String userName;

	private String password;

	public boolean isEnableProvService() {
		return isEnableProvService;
	}

	public void setEnableProvService(boolean isEnableProvService) {
		this.isEnableProvService = isEnableProvService;
	}

	public boolean isAutoSearchCMA() {
		return autoSearchCMA;
	}

	public void setAutoSearchCMA(boolean autoSearchCMA) {
		this.autoSearchCMA = autoSearchCMA;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public String getEmailSigninAddress() {
		return emailSigninAddress;
	}

	public void setEmailSigninAddress(String emailSigninAddress) {
		this.emailSigninAddress = emailSigninAddress;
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

    /**
     * Returns true for the same reference, and false for null or a non-LoginInfo.
     */
    @Override
    public boolean equals( Object o )
    {
        boolean res = true;
        if( this == o )
        {
            res = true;
        }
        else if( o instanceof LoginInfo )
        {
            LoginInfo loginInfo = (LoginInfo) o;
            // The two booleans compare directly and the four strings go through isEqual, so an
            // empty string and null count as different.
            if (loginInfo.isEnableProvService != this.isEnableProvService ||
                loginInfo.autoSearchCMA != this.autoSearchCMA ||
                !isEqual(loginInfo.serverAddress, this.serverAddress )||
                !isEqual(loginInfo.emailSigninAddress, this.emailSigninAddress) ||
                !isEqual(loginInfo.userName, this.userName) ||
                !isEqual(loginInfo.password, this.password))
                res = false;
        }
        else
        {
            res = false;
        }

        return res;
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
