/*
 * Reports the device's network type and IP address, and checks whether any network is active.
 * getNetworkState starts from the first interface address that is neither loopback nor link-local.
 * It swaps in the Wi-Fi address when the active network is Wi-Fi and sets "Unavailable" when no
 * network is active. Both it and hasActiveNetwork get their context from BaseApplication.
 */
package com.rallavex.cmad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.rallavex.cmad.config.data.NetworkState;
import com.rallavex.cmad.mobile.android.BaseApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.logging.Logger;

public class NetworkUtil {

	public static final String NETWORK_UNAVAILABLE = "Unavailable";

	public static final String NETWORK_UNKNOWN_IP_TYPE = "My";

	public static final String NETWORK_WIFI_NAME = "WLAN";
	private static final Logger LOGGER = Logger.getLogger(NetworkUtil.class
			.getName());

	private NetworkUtil() {

	}

	public static NetworkState getNetworkState() {

		Context context = BaseApplication.getInstance();
		String ipAddress = getSelfAddress(context);
		String mIpType = NETWORK_UNKNOWN_IP_TYPE;

		String mIpAddr = null;
		if (ipAddress != null) {
			mIpAddr = ipAddress;
		} else {
			mIpAddr = NETWORK_UNAVAILABLE;

		}

		ConnectivityManager mgr = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();

        // if no active network info OR network disconnected
		if (info != null) {
			// network avaliable, then get the ip type and address.
			String type = info.getTypeName();
            
			// Only for Wi-Fi is the address replaced, taken from WifiManager; other types keep the
			// interface address found earlier.
			if (type != null && type.equalsIgnoreCase("WIFI")) {
				mIpAddr = getWifiIP(context);
			}
			// The connectivity type name, such as "WIFI" or "MOBILE", becomes the reported type;
			// "My" is used only when the name is null.
			mIpType = type != null ? type : NETWORK_UNKNOWN_IP_TYPE;

		} else {
			// network unavaliable
			mIpAddr = NETWORK_UNAVAILABLE;

		}
		LOGGER.info("Ip type:" + mIpType + ", Ip address:" + mIpAddr);
		return new NetworkState(mIpType, mIpAddr);

	}

	
	public static String getWifiIP(Context context) {
		WifiManager wifimanage = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);// 获取WifiManager

		String s = null;

		if (wifimanage != null) {

			WifiInfo wifiinfo = wifimanage.getConnectionInfo();
			s = intToIp(wifiinfo.getIpAddress());

		}

		return s;
	}

	// 将得到的int类型的IP转换为String类型
	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}
	
	public static boolean isIPAvailable(final String ipaddr) {

		// Rejects null, the "Unavailable" marker from getNetworkState, and the IPv4 loopback
		// literal.
		return ipaddr != null && !NETWORK_UNAVAILABLE.equals(ipaddr)
				&& !"127.0.0.1".equals(ipaddr);
	}
	
    public static boolean hasActiveNetwork() {

		ConnectivityManager mgr = (ConnectivityManager) BaseApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();

		// true - if network available, false - if no network available
        return info != null;
	}

	/**
	 * Get the self address: the first address that is neither loopback
	 * nor link-local, or null if there is none.
	 */
	public static String getSelfAddress(Context context) {

		LOGGER.info("Begin to get local host adderess.");

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first match across all interfaces in the order the system lists
					// them, which may be an IPv6 address; the finally block logs even on this
					// early return.
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}

		} catch (Exception ex) {

			LOGGER.severe("IP ADDRESS ERROR:" + ex.toString());

		}

		finally {
			LOGGER.info("finish getting local host adderess.");
		}

		return null;
	}

}
