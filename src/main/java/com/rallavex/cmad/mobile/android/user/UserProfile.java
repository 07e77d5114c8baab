/*
 * Plain holder of a user's name and call addresses. Every field starts as "", so a field is
 * non-null until a caller stores null. The copy constructor copies all eight fields from p, which
 * must not be null.
 */
package com.rallavex.cmad.mobile.android.user;

public class UserProfile {
	public String mDisplayName = "";
	public String mUserName = "";
	public String mDomain = "";
	public String mH323Alias = "";
	public String mH323URL = "";
	public String mE164Number = "";
	public String mIPAddress = "";
	public String mSIPURL = "";
	
	public UserProfile(){
		
	}
	
	public UserProfile(UserProfile p) {
		mDisplayName = p.mDisplayName;
		mUserName = p.mUserName;
		mDomain = p.mDomain;
		mH323Alias = p.mH323Alias;
		mH323URL = p.mH323URL;
		mE164Number = p.mE164Number;
		mIPAddress = p.mIPAddress;
		mSIPURL = p.mSIPURL;
	}

}
