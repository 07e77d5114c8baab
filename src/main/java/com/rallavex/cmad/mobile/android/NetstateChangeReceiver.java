/*
 * Turns connectivity broadcasts into NetworkState updates for MessageCenter. A loss of
 * connectivity is reported as an unavailable state. A connected network is reported with its type
 * name and the first suitable IPv4 address, after the stack is reprovisioned when all services are
 * already up. Other actions, disconnected networks and networks with no suitable address produce
 * no update.
 */
package com.rallavex.cmad.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.rallavex.cmad.config.data.NetworkState;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.util.NetworkUtil;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.logging.Logger;

public class NetstateChangeReceiver extends BroadcastReceiver {
    private static final Logger LOGGER = Logger.getLogger(NetstateChangeReceiver.class.getName());

    @Override
    public void onReceive(Context context, Intent intent) {

    	String action = intent.getAction();
    	if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			return;
		}

    	boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

		if (noConnectivity) {
			// Network is unavailable
			LOGGER.warning("No network is available.");
			// The unavailable state is sent without any address lookup.
			NetworkState netState = new NetworkState("My", "Unavailable");
			MessageCenter.getInstance().netStateChanged(netState);
		} else {
			// The network is switched.
			NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			String type = info.getTypeName();
			LOGGER.info("Network type:" + type + ", network status:" + info.getState());

			if (info.isConnected() == false) {
				LOGGER.warning("net work is not connected");
				return;
			}

			// Report the first non-loopback, non-link-local IPv4 address
			try {
				Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
				if (en == null) {
					LOGGER.info("Network is not prepared ready.");
					return;
				}
				// Interfaces are scanned in enumeration order, and the first IPv4 address that is
				// neither loopback nor link-local wins, whichever interface it belongs to. If none
				// qualifies, nothing is sent.
				for (Enumeration<NetworkInterface> enIf = en; enIf.hasMoreElements();) {
					NetworkInterface intf = enIf.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();

						if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
								&& !(inetAddress instanceof Inet6Address) ) {
							String ipAddress = inetAddress.getHostAddress();
							if (ipAddress != null && type != null) {
								if(CmadApplication.getInstance().isAllServiceStarted()) {
									// The stack is reprovisioned only when CmadApplication reports
									// that all services have started, and this happens before the
									// new state is published.
									StackManager.getInstance().provisionSettingAndInitStack();
								}

								LOGGER.info("Primitive network address:" + ipAddress);
								if (type.equalsIgnoreCase("WIFI")) {
									// When the type name is WIFI in any case, the enumerated
									// address is replaced by the one that NetworkUtil.getWifiIP
									// returns.
									ipAddress = NetworkUtil.getWifiIP(context);
									LOGGER.info("Transformed WIFI network address:" + ipAddress);
								}
								NetworkState netState = new NetworkState(type, ipAddress);
								MessageCenter.getInstance().netStateChanged(netState);
								return;
							}
						}
					}
				}
			} catch (SocketException ex) {
				Log.e("IP ADDRESS ERROR", ex.toString());
			}

		}

    }
}
