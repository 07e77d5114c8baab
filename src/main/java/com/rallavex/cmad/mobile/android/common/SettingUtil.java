/*
 * Reads and writes the app's settings across two stores and a view that depends on the app mode.
 * Plain keys go through getBoolean, getString, setBoolean and setString, which use
 * ConfigureManager on K100 decoders and a private SharedPreferences file on all other devices.
 * Call-protocol, LDAP, display-name and encryption values come from a Setting implementation that
 * resetSettingimpl picks from the current ApplicationMode. The static initializer opens the
 * preferences file and picks the first Setting. Some getters use both sources: getDefaultCalltype
 * reads the Setting's enable flags and may write the stored call type back.
 */
package com.rallavex.cmad.mobile.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.LoginInfo;
import com.rallavex.cmad.call.data.prov.SIPSetting;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.config.ConfigureGroup;
import com.rallavex.cmad.mobile.android.config.ConfigureManager;
import com.rallavex.cmad.mobile.android.config.ICallSetting;
import com.rallavex.cmad.mobile.android.config.IDataFetcher;
import com.rallavex.cmad.mobile.android.util.StringUtils;
import com.rallavex.cmad.security.EncriptionAndDecription;

import java.util.ArrayList;
import java.util.List;

public class SettingUtil {
	public static final String PROV_SUFFIX = "_prov";
	public static final boolean DEFAULT_GATEKEEPER_SPECIFY = false;

	public static final boolean DEFAULT_H323_ENABLE = true;

	public static final String SETTING_GATEKEEPER_SPECIFY = "gatekeeper_specify";
	public static final String SETTINGS_H323_GATEKEEPER_ADDR = "gatekeeper_addr";
	public static final String SETTINGS_EXTERNAL_H323_GATEKEEPER_ADDR = "external_gatekeeper_addr";
	public static final String SETTINGS_DISPLAY_NAME = "cmad_display_name";
	public static final String SETTINGS_H323_NAME = "h323_name";
	public static final String SETTINGS_H323_E164 = "h323_e164";
	/**
	 * Marker that getCMAServerAddr and getSignInAddress strip from stored values; it is public and
	 * not final, so other code can reassign it.
	 */
	public static String MAGIC_PREFIX = "!#$@";
	
	public static final String SETTING_SIP_USERNAME = "sip_username";
	public static final String SETTING_SIP_DOMAIN = "sip_domain";
	public static final String SETTING_SIP_PASSWORD = "sip_password";
	public static final String SETTING_SIP_AUTHNAME = "sip_authorizationname";
	public static final String SETTING_SIP_PROXY_SERVER = "sip_proxy_server";
	public static final String SETTING_SIP_TRANSPORT = "sip_transport";
	public static final String SETTING_SIP_REGISTAR_SERVER = "sip_registar_server";
	public static final String SETTING_SIP_IN_BOUNT_CALL_RATE = "sip_inboundCallRate";
	public static final String SETTING_SIP_OUT_BOUNT_CALL_RATE = "sip_outBoundCallRate";	
	public static final String SETTING_SIP_VERIFY_CERT = "sip_verifyCert";
	public static final String SETTING_SIP_CLIENT_TLS_PORT = "sipClientListeningTLSPort";
	public static final String SETTING_SIP_CLIENT_TCP_PORT = "sipClientListeningPort";
	
	public static final String SETTING_LDAP_AUTHEN_TYPE = "ldap_authen_type";
	public static final String SETTING_LDAP_VERIFY_CERT = "ldap_verifyCert";
	public static final String SETTING_LDAP_BASE_DN = "ldap_base_dn";
	public static final String SETTING_LDAP_USERNAME = "ldap_user_name";
	public static final String SETTING_LDAP_PASSWORD = "ldap_password";
	public static final String SETTING_LDAP_DEVICE_DN = "deviceDN";
	public static final String SETTING_LDAP_SERVER = "ldap_server";
	public static final String SETTING_LDAP_TLS = "ldap_tls";
	public static final String SETTING_LDAP_SERVER_TYPE = "ldap_server_type";
	public static final String SETTING_LDAP_ENABLE_REGIST = "ldap_enableRegistration";
	
	public static final String SETTING_ENABLE_GK = "enable_h323";
	public static final String SETTING_ENABLE_SIP = "enable_sip";
	public static final String SETTING_NETWORK_WIFI = "network_wifi";
	public static final String SETTING_NETWORK_3G = "network_3g";
	public static final String SETTING_DEFAULTTYPE = "default_calltype";
	
	public static final String REGISTERED_RALLAVEX = "registered_to_plcm";
	public static final String AGREE_REGISTER = "agree_register_to_plcm";
	public static final String ENABLE_AUTO_STARTUP = "enable_auto_startup";
	public static final String WAKEUP_PERIODICALLY = "wakeup_periodically";
	public static final String GATEKEEPER_KIND = "gatekeeper_kind";
	public static final String AUTO_POPUP_NOTIFICATION = "auto_popup_notification";
	public static final String VERSION_NUMBER = "app_version_number";
	public static final String LAST_REGISTERED_MODE = "last_registered_mode";
	public static final String LAST_REGISTERED_VERSION = "last_registered_version";

	/**
	 * Preferences file name, built as the package name plus "_preferences" and fixed once by the
	 * static block.
	 */
	public static final String SharedPrefsFile;
	/**
	 * SharedPreferences store used on non-K100 devices, and read directly by several getters
	 * whatever the decoder type.
	 */
	private static SharedPreferences settings;
	static {
		// Runs on first use of the class, so BaseApplication.getInstance() must already return the
		// application context at that point; mode 0 opens the file private to the app.
		Context app = BaseApplication.getInstance();
		SharedPrefsFile = app.getPackageName().concat("_preferences");
		settings = app.getSharedPreferences(SharedPrefsFile, 0);
		// Picks the initial Setting, so ApplicationModeManager must already report the app mode
		// when this class loads.
		resetSettingimpl();
	}

	/**
	 * Replaces the shared Setting by checking modes in order: StandAlone, then Managed, then
	 * LauchMode; any other mode, SignedOut included, gets SignedOutSetting. Call it again after
	 * the mode changes, because every delegating getter keeps using the instance chosen last.
	 */
	public static void resetSettingimpl() {
		if (SettingUtil.isStandAlone()) {
			setting = new StandAloneSetting();
		} else if (isProvisionedMode()) {
			setting = new ProvisionedSetting();
		} else if (isLauchedMode()) {
			setting = new LaunchSetting();
		} else {
			setting = new SignedOutSetting();
		}
	}

	/**
	 * This field has no initializer, so the value the static block assigns earlier in textual
	 * order is kept; an explicit "= null" here would run afterwards and erase it.
	 */
	private static Setting setting;

	public static final boolean GATEKEEPER_KIND_SPECIFY = true;
	public static final boolean GATEKEEPER_KIND_OFF = false;

	public static final String GATEKEEPER_KNID_INTERNAL = "INTERNAL";
	public static final String GATEKEEPER_KNID_EXTERNAL = "EXTERNAL";
	public static final String FORMER_PROVISION_MODE = "provisionMode";

	public static final String TCP_PORT_START = "tcpPortStart";
	public static final String TCP_PORT_END = "tcpPortEnd";
	public static final String UDP_PORT_START = "udpPortStart";
	public static final String UDP_PORT_END = "udpPortEnd";
	public static final String SERVER_TYPE = "server_type";
	public static final String SETTINGS_H323_OUT_BOUNT_CALL_RATE = "outBoundCallRate";
	public static final String SETTINGS_H323_IN_BOUNT_CALL_RATE = "inboundCallRate";
	public static final String SETTINGS_H323_H460_TRAVERSAL = "h460FireWallTraversal";
	public static final String SETTINGS_H323_CLIENT_TCP_PORT = "h323ClientListeningTCPPort";
	public static final String SETTINGS_H323_CLIENT_UDP_PORT = "h323ClientListeningUDPPort";
	
	public static final String CMA_LOGIN_ENABLE = "enable_cma_login";
	public static final String CMA_LOGIN_AUTO_SEARCH = "automatic_search";
	public static final String CMA_LOGIN_TRY_CMA_ADDR_IF_SEARCH_FAIL = "try_cma_addr";
	public static final String CMA_LOGIN_SERVER_ADDR = "server_address";
	public static final String CMA_LOGIN_EMAIL = "email_address";
	public static final String CMA_LOGIN_USER_NAME = "login_username";
	public static final String CMA_LOGIN_PASSWORD = "login_password";
	public static final String FIRST_ENTER = "first_enter";
	
	public static final String WIFI_CALL_RATE = "wifiCallRate";
	public static final String CELLULAR_CALL_RATE = "cellularCallRate";	
	public static final String ENABLE_CONTENT = "enable_content";
	public static final String AES_ENCRYPTION = "aesEncryption";
	public static final String CONFIG_SIP = "config_sip";
	public static final String EXPIRE_TIME = "expireTime";
	
	public static final String SMART_PAIRING = "smart_pairing";
	public static final String SONIC_AUTO_DISCOVER = "sonic_auto_discover";
	/**
	 * Returns -1 when no version was stored, and reads SharedPreferences directly even on K100.
	 */
	public static int getVersionCode(){
		return getSharedPreference().getInt(VERSION_NUMBER, -1);
	}
	
	public static void setVersionCode(int version) {
		SharedPreferences pref = getSharedPreference();
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(VERSION_NUMBER, version);
		editor.commit();
	}
	
	public static boolean isEnableCMAProvision() {
		return getBoolean(CMA_LOGIN_ENABLE, false);
	}
	
	public static void setEnableCMAProvision(boolean bEnable) {
		setBoolean(CMA_LOGIN_ENABLE, bEnable);
	}
	
	/**
	 * Snapshot of the stored CMA login values; getCMAPassword returns the stored string without
	 * decrypting it.
	 */
	public static LoginInfo getLoginInfo() {
		LoginInfo info = new LoginInfo();
		info.setEnableProvService(isEnableCMAProvision());
		info.setAutoSearchCMA(isEnableCMAAutoSearch());
		info.setServerAddress(getCMAServerAddr());
		info.setEmailSigninAddress(getSignInAddress());
		info.setUserName(getCMAUserName());
		info.setPassword(getCMAPassword());
		return info;
	}
	
	public static boolean isEnableCMAAutoSearch() {
		return getBoolean(CMA_LOGIN_AUTO_SEARCH, false);
	}
	
	public static boolean isTryCMAAddrIfSearchFail() {
		return getBoolean(CMA_LOGIN_TRY_CMA_ADDR_IF_SEARCH_FAIL, false);
	}
	
	public static String getCMAServerAddr() {
		String addr = getString(CMA_LOGIN_SERVER_ADDR, "");
		if (addr != null && addr.contains(MAGIC_PREFIX)) {
			addr = addr.substring(MAGIC_PREFIX.length());
		}
		return addr;
	}
	
	public static String getCMAUserName() {
		return getString(CMA_LOGIN_USER_NAME, "");
	}
	
	public static String getCMAPassword() {
		return getString(CMA_LOGIN_PASSWORD, "");
	}
	
	public static void setCMAPassword(String pwd) {
    	setString(CMA_LOGIN_PASSWORD, pwd);
	}
	
	public static String getSignInAddress() {
		String email = getString(CMA_LOGIN_EMAIL, "");
		// Strips the prefix the same way as getCMAServerAddr.
		if (email != null && email.contains(MAGIC_PREFIX)) {
			email = email.substring(MAGIC_PREFIX.length());
		}
		return email;
	}
	
	public static void setSignInAddress(String emailAddress) {
		setString(CMA_LOGIN_EMAIL, emailAddress);
	}
	
	/**
	 * Defaults to SignedOut when nothing is stored; valueOf throws IllegalArgumentException if the
	 * stored text is not the name of an ApplicationMode constant.
	 */
	public static ApplicationMode getSavedProvisionMode() {
		String appModeString = getString(FORMER_PROVISION_MODE,
				ApplicationMode.SignedOut.name());
		return ApplicationMode.valueOf(appModeString);
	}

	public static void savedProvisionMode(ApplicationMode appMode) {
		setString(FORMER_PROVISION_MODE, appMode.name());
	}

	public static boolean isEnableGK() {
		return setting.isEnableGK();
	}

	/**
	 * A gatekeeper counts as specified only while H.323 is enabled, whatever the Setting reports
	 * on its own.
	 */
	public static boolean isSpecifyGatekeeper() {
		return isEnableGK() && setting.isSpecifyGatekeeper();

	}

	/**
	 * On K100 the value is stored as text in ConfigureManager and parsed with Boolean.valueOf, so
	 * any text other than "true" (in any letter case) reads as false. On other devices
	 * SharedPreferences returns defaultValue for a missing key.
	 */
	private static boolean getBoolean(String key, boolean defaultValue) {
		if (MachineDetector.getInstance().decoderType == DecoderType.K100) {
			String value = ConfigureManager.getInstance().getConfig(key,
					Boolean.toString(defaultValue));
			return Boolean.valueOf(value);
		} else {
			return settings.getBoolean(key, defaultValue);
		}

	}

	/**
	 * Writes to the same store getString reads from, chosen by decoder type; commit writes the
	 * preference synchronously.
	 */
	public static void setString(String key, String value) {
		if (MachineDetector.getInstance().decoderType == DecoderType.K100) {
			ConfigureManager.getInstance().setConfig(key, value);
		} else {
			settings.edit().putString(key, value).commit();
		}
	}

	public static String getString(String key, String defaultValue) {
		if (MachineDetector.getInstance().decoderType == DecoderType.K100) {
			String config = ConfigureManager.getInstance().getConfig(key);
			// On K100 an empty stored value counts as missing and is replaced by defaultValue,
			// whereas the SharedPreferences branch returns a stored empty string unchanged.
			if (config == null || config.length() == 0) {
				config = defaultValue;
			}
			return config;
		} else {
			return settings.getString(key, defaultValue);
		}
	}
	


	public static String getH323Name() {
		return setting.getH323Name();
	}

	public static String getH323Extension() {
		return setting.getH323Extension();
	}

	public static H323Setting getH323Setting() {
		return setting.getH323Setting();
	}

	public static String getGKAddress() {
		return setting.getGKAddress();
	}

	public static SIPSetting getSIPSetting() {
		return setting.getSIPSetting();
	}

	public static boolean isEnalbeSIP() {
		return setting.isEnableSIP();
	}

	private static boolean isStandAlone() {
		return ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.StandAlone;
	}

	private static boolean isProvisionedMode() {
		return ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.Managed;
	}

	private static boolean isLauchedMode() {
		return ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.LauchMode;
	}
	

	/**
	 * SIP registration is reported only while SIP calling is enabled.
	 */
	public static boolean isRegisterSIP() {
		return isEnalbeSIP() && setting.isRegisterSIP();
	}

	public static String getSIPRegistarServer() {
		return setting.getSIPRegistarServer();
	}

	public static String getSIPUserName() {
		return setting.getSIPUserName();
	}

	public static String getQualifiedSIPUserName(String userName) {
		// Strips every leading "sip:" regardless of letter case, so "SIP:sip:alice@host" becomes
		// "alice@host"; null is returned as null.
		while (userName != null && userName.toLowerCase().startsWith("sip:")) {
			userName = userName.substring("sip:".length());
		}
		return userName;
	}
	
	public static LDAPSetting getLDAPSetting() {			
		return setting.getLDAPSetting();
	}

	public static String getLDAPServer() {
		return setting.getLDAPServer();
	}
	
	public static boolean isEnableLDAPRegistration() {
		return setting.isEnableLDAPRegistration();
	}
	
	public static boolean is1stEnter() {
		return getBoolean(FIRST_ENTER, false);
	}
	
	/**
	 * Defaults to true and reads SharedPreferences directly without the K100 routing;
	 * isAutoPopupNotification and isWakeupPeriodically below do the same.
	 */
	public static boolean isEnableAutoStartUp() {
		return settings.getBoolean(ENABLE_AUTO_STARTUP, true);
	}
	
	public static boolean isRegisteredToPlcm() {
		return getBoolean(REGISTERED_RALLAVEX, false);
	}
	
	public static void setRegisteredToPlcm(boolean isRegistered) {
		setBoolean(REGISTERED_RALLAVEX, isRegistered);
	}
	
	public static boolean isAgreeRegisterToPlcm() {
		return getBoolean(AGREE_REGISTER, true);
	}
	
	public static void setAgreeRegisterToPlcm(boolean isAgree) {
		setBoolean(AGREE_REGISTER, isAgree);
	}
	
	/**
	 * Returns null when nothing is stored; a non-empty value that is not an ApplicationMode name
	 * makes valueOf throw.
	 */
	public static ApplicationMode getLastRegisteredMode() {
		String appModeString = getString(LAST_REGISTERED_MODE, "");
		return StringUtils.isEmpty(appModeString) ? null : ApplicationMode.valueOf(appModeString);
	}
	
	public static void setLastRegisteredMode(ApplicationMode mode) {
		setString(LAST_REGISTERED_MODE, mode.name());
	}
	
	public static String getLastRegisteredVersion() {
		// Yields "no_version" when nothing has been stored.
		String versionString = getString(LAST_REGISTERED_VERSION, "no_version");
		return versionString;
	}
	
	public static void setLastRegisteredVersion(String versionString) {
		setString(LAST_REGISTERED_VERSION, versionString);
	}
	
	public static boolean isAutoPopupNotification() {
		return settings.getBoolean(AUTO_POPUP_NOTIFICATION, true);
	}
	
	public static boolean isWakeupPeriodically() {
		return settings.getBoolean(WAKEUP_PERIODICALLY, true);
	}
	
	/**
	 * Writes enable only when SharedPreferences has no value for the key, so a value already
	 * chosen is never overwritten.
	 */
	public static void initWakeupPeriodically(boolean enable) {
		boolean isSet = settings.contains(WAKEUP_PERIODICALLY);
		if (!isSet) {
			setBoolean(WAKEUP_PERIODICALLY, enable);
		}
	}
	
	/**
	 * Derives the call type from the enable flags. With both protocols enabled it keeps the stored
	 * choice (SIP when unset); with only one enabled it forces that protocol; with neither it
	 * returns null and writes nothing. A result that differs from the stored value is saved:
	 * stored SIP with only H.323 enabled returns CallType.H323's string and stores it.
	 */
	public static String getDefaultCalltype() {
		boolean enableH323 = isEnableGK();
		boolean enableSip = isEnalbeSIP();
		String previousDefaultCalltype = getString(SETTING_DEFAULTTYPE, CallType.SIP.toString());
		String defaultCalltype;
		if (enableH323 && enableSip) {
			defaultCalltype = previousDefaultCalltype;
		} else if (enableH323) {
			defaultCalltype =  CallType.H323.toString();
		} else if (enableSip){
			defaultCalltype =  CallType.SIP.toString();
		} else {
			defaultCalltype = null;
		}
		
		if (!(defaultCalltype == null) && !previousDefaultCalltype.equals(defaultCalltype)) {
			setDefaultCalltype(defaultCalltype);
		}
		
		return defaultCalltype;
	}

	public static void setDefaultCalltype(String callType) {
		// Only CallType.H323's exact string is kept; any other value, null included, is stored as
		// SIP's string.
		setString(SETTING_DEFAULTTYPE, CallType.H323.toString().equals(callType) ? CallType.H323.toString() : CallType.SIP.toString());
	}

	/**
	 * A registered CALL_SETTING fetcher takes priority and must implement ICallSetting. Otherwise
	 * the rate comes from network_wifi (default "512") when the active network is Wi-Fi, and from
	 * network_3g (default "256") on any other network or when none is active.
	 */
	public static int getCallingRate() {
		IDataFetcher fetcher = ConfigureManager.getInstance().getGroupDataFetcher(ConfigureGroup.CALL_SETTING);
		if (fetcher != null) {
			return ((ICallSetting) fetcher).getCallRate();
		} else {
			int callRate;
			ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(
					Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			boolean isWifi = false;
			if (networkInfo != null) {
				isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
			}
			String rate;
			if (isWifi) {
				rate = settings.getString(SETTING_NETWORK_WIFI, "512");
			} else {
				rate = settings.getString(SETTING_NETWORK_3G, "256");
			}
			// On K100 the "speeds" config, default "4096", overrides both network values.
			if (MachineDetector.getInstance().decoderType == DecoderType.K100) {
				rate = ConfigureManager.getInstance().getConfig("speeds", "4096");
			}
			// parseInt throws NumberFormatException if the stored rate is not a plain integer.
			callRate = Integer.parseInt(rate);
			return callRate;
		}
	}

	/**
	 * Fallback order for getCMADDisplayName: stored display name, H.323 name, H.323 extension,
	 * then SIP user name; any entry may be empty.
	 */
	private static List<String> getAlternativeNames() {
		List<String> alternativeNames = new ArrayList<String>();
		String displayName = SettingUtil.getString(SettingUtil.SETTINGS_DISPLAY_NAME, "");
		alternativeNames.add(displayName);
		alternativeNames.add(getH323Name());
		alternativeNames.add(getH323Extension());
		alternativeNames.add(getSIPUserName());
		return alternativeNames;
	}

	/**
	 * Uses the Setting's display name when it is not empty; otherwise returns the first non-empty
	 * fallback, or "" when every fallback is empty.
	 */
	public static String getCMADDisplayName() {
		if (StringUtils.isEmpty(setting.getDisplayName())) {
			List<String> alternativeNames = getAlternativeNames();
			for (String name : alternativeNames) {
				if (!StringUtils.isEmpty(name)) {
					return name;
				}
			}
			return "";
		} else {
			return setting.getDisplayName();
		}
	}

	public static SharedPreferences getSharedPreference() {
		return settings;
	}

	/**
	 * Marks FIRST_ENTER, updates the login flags, then stores the credentials. The password is
	 * encrypted before it is written, so getCMAPassword later returns the encrypted text.
	 */
	public static void storeLoginInfo(String email, String serverAddr, String username,
			String password, boolean tryCMAAddrIfSearchFail) {
		setBoolean(SettingUtil.FIRST_ENTER, true);
		setAutoSearchAndTryCMALogin(email, serverAddr, tryCMAAddrIfSearchFail);
		setSignInAddress(email);
		setString(SettingUtil.CMA_LOGIN_SERVER_ADDR, serverAddr);
		setString(SettingUtil.CMA_LOGIN_USER_NAME, username);
		setString(SettingUtil.CMA_LOGIN_PASSWORD, EncriptionAndDecription.getInstance().encrypt(password));
	}

	/**
	 * Always enables CMA login. Auto-search is set true only when the email is not empty, and the
	 * try-address flag is written only when both email and server address are not empty. In the
	 * other cases the earlier stored flags stay as they were and are not cleared.
	 */
	public static void setAutoSearchAndTryCMALogin(String email, String serverAddr,
			boolean tryCMAAddrIfSearchFail) {
		setBoolean(SettingUtil.CMA_LOGIN_ENABLE, true);
		if (!StringUtils.isEmpty(email)) {
			setBoolean(SettingUtil.CMA_LOGIN_AUTO_SEARCH, true);
			if (!StringUtils.isEmpty(serverAddr)) {
				setBoolean(SettingUtil.CMA_LOGIN_TRY_CMA_ADDR_IF_SEARCH_FAIL,
						tryCMAAddrIfSearchFail);
			}
		}
	}
	public static void setBoolean(String key, boolean value) {
		if (MachineDetector.getInstance().decoderType == DecoderType.K100) {
			ConfigureManager.getInstance().setConfig(key, Boolean.toString(value));
		} else {
			settings.edit().putBoolean(key, value).commit();
		}
	}
	
	/**
	 * Defaults to false and reads SharedPreferences directly.
	 */
	public static boolean getSonicAutoDiscover(){		
    	return getSharedPreference().getBoolean(SettingUtil.SONIC_AUTO_DISCOVER, false);
	}
	
	public static void setSonicAutoDiscover(boolean value){		
    	 setBoolean(SettingUtil.SONIC_AUTO_DISCOVER,value);
	}
	
	public static boolean isSmartPairing(){
		return getSharedPreference().getBoolean(SMART_PAIRING, false);
	}

	/**
	 * Delegates to the current Setting; SignedOutSetting reports OFF.
	 */
	public static AESEncryptionType getMediaEncryptionType() {
		return setting.getMediaEncryptionType();
	}	
}
