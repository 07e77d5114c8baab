/*
 * Finds a server host name from a DNS SRV record named by a service prefix plus the domain of a
 * mail address. Both public methods feed one lookup. It reloads the system resolver settings, logs
 * the DNS servers and runs an uncached query. It returns the first SRV target, or an empty string
 * when nothing is found or the lookup throws.
 */
package com.rallavex.cmad.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.ResolverConfig;
import org.xbill.DNS.SRVRecord;

/**
 * @remarks It is thread-safe.
 */
public class CMASearchFromDNS {

	public static final String CMA_SRV_ENTRY_NAME = "_cmaconfig._tcp.";

	public static final String MOBILE_SRV_ENTRY_NAME_STRING = "_configserver._tcp.";

	private static final Logger LOGGER = Logger.getLogger(CMASearchFromDNS.class.getName());

	public static synchronized String getCMAServerByDNSJava(String mailAddr) {

		return getServerByDNSJava(CMA_SRV_ENTRY_NAME, mailAddr);
	}

	public static synchronized String getMobileServerByDNSJava(String mailAddr) {
		return getServerByDNSJava(MOBILE_SRV_ENTRY_NAME_STRING, mailAddr);
	}

	/**
	 * @param mailAddr
	 *            mail address
	 */
	private static synchronized String getServerByDNSJava(String srvName,
			String mailAddr) {
		LOGGER.info("getServerByDNSJava, Find server with domain name.");
		try {

			String domain = mailAddr;
			int splitIndex = mailAddr.indexOf("@");

			if (splitIndex > -1 && splitIndex + 1 < mailAddr.length()) {
				domain = mailAddr.substring(splitIndex + 1);
			}

			String nameOnDNS = srvName + domain;

			LOGGER.info("begin to ResolverConfig.refresh()");
			ResolverConfig.refresh();
			printLogDNSServer();

			LOGGER.info("begin to Lookup.refreshDefault()");
			Lookup.refreshDefault();
			LOGGER.info("Provision Status: DNS " + nameOnDNS);
			Lookup lookup = new Lookup(nameOnDNS,
					org.xbill.DNS.Type.SRV, org.xbill.DNS.DClass.IN);

			// Passing null keeps the answers out of a permanent cache, so each call queries DNS
			// again.
			lookup.setCache(null);
			Record[] records = lookup.run();

			if (records != null && records.length > 0) {
				// The first SRV record in returned order wins; its priority and weight are not
				// consulted.
				for (int i = 0; i < records.length; i++) {
					if (records[i] instanceof SRVRecord) {
						SRVRecord srvRecord = (SRVRecord) records[i];

						String target = srvRecord.getTarget().toString();
						// SRV targets are absolute names, so "cma.example.com." becomes
						// "cma.example.com".
						if (target.endsWith(".")) {
							target = target.substring(0, target.length() - 1);
						}

						LOGGER
								.info("Find server with domain name " + nameOnDNS
										+ " :" + target);
						return target;
					}
				}
			}
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE,
					"Fails to get server with domain name: " + srvName + ", error:" + e.getMessage(), e);
		}

		LOGGER.info("Fails to get server with domain name: " + srvName);
		return "";
	}

	private static void printLogDNSServer() {
		LOGGER.info("printLogDNSServer()");

		String[] s = ResolverConfig.getCurrentConfig()
				.servers();

		int c = s == null ? 0 : s.length;

		for (int i = 0; i < c; i++) {
			LOGGER.info("CMA server search, " + "dns " + i + ":" + s[i]);
		}
	}
}
