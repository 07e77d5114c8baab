/*
 * Provides a process-wide facade over a pluggable IConfigureManager. setConfigureManagerImpl must
 * be called first; after that, getInstance returns the single instance, and most calls delegate
 * straight to the implementation. The grouped setConfig adds two steps around delegation: it
 * encrypts a login password, and on a valid and saved result it hands the change to
 * GroupDataChangeProcessor. A table from ConfigureGroup to IDataFetcher is also kept here, and the
 * processor consults it for QoS changes.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.security.EncriptionAndDecription;

import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * This is the public access of the configuration scheme. Call
 * {@link #setConfigureManagerImpl(IConfigureManager)} to set the specific
 * implementation.
 * 
 */
public class ConfigureManager {

	private final static Logger logger = Logger.getLogger(ConfigureManager.class
			.getName());

	/**
	 * Volatile, so an implementation set on one thread is seen by others; it can be replaced at
	 * any time, and later calls use the new one.
	 */
	private volatile static IConfigureManager configManagerImpl;

	private static final ConfigureManager instance = new ConfigureManager();

	/**
	 * Store the mapping between the {@link ConfigureGroup} and
	 * {@link IDataFetcher}
	 */
	private Hashtable<ConfigureGroup, IDataFetcher> groupDataFetcher = new Hashtable<ConfigureGroup, IDataFetcher>();

	/**
	 * 
	 * @param configManager
	 */
	public static void setConfigureManagerImpl(IConfigureManager configManager) {
		configManagerImpl = configManager;
	}

	/**
	 * Throws IllegalStateException until an implementation is set, which keeps every delegating
	 * method from reaching a null implementation through this path.
	 */
	public static ConfigureManager getInstance() {
		if (configManagerImpl == null) {
			throw new IllegalStateException(
					"The ConfigurationManager is not configured!");
		}
		return instance;
	}

	private ConfigureManager() {
		// do nothing
	}

	public Result setConfig(String key, String newValue) {
		return configManagerImpl.setConfig(key, newValue);
	}

	public Result setConfig(String[] keys, String[] newValues) {
		return configManagerImpl.setConfig(keys, newValues);
	}

	public Result setConfig(String[] keys, String[] newValues, ConfigureGroup group) {
		logger.info("Configures change. Group:" + group);
		// Groups are compared by reference, which works because ConfigureGroup.getGroup returns
		// the shared LOGIN constant for the name "LOGIN".
		if (group == ConfigureGroup.LOGIN) {
			for (int i = 0; i < keys.length; i++) {
				if ("login_password".equals(keys[i])) {
					// Encrypts in place, so the caller's array is changed, and both the
					// implementation and the change processor see the encrypted text. The break
					// means only the first "login_password" entry is encrypted.
					newValues[i] = EncriptionAndDecription.getInstance().encrypt(
							newValues[i]);
					break;
				}
			}
		}

		Result result = configManagerImpl.setConfig(keys, newValues, group);
		// Follow-up processing runs only when the change both passed validation and was persisted.
		if (result.isValid() && result.isSaved()) {
			GroupDataChangeProcessor.process(keys, newValues, group);
		}

		return result;
	}

	public DataItem getConfigureItem(String key) {
		return configManagerImpl.getConfigureItem(key);
	}

	public String getConfig(String key) {
		return configManagerImpl.getConfig(key);
	}

	public String getConfig(String key, String defaultValue) {
		return configManagerImpl.getConfig(key, defaultValue);
	}

	public IHandler getHandler() {
		return configManagerImpl.getHandler();
	}

	public void setHandler(IHandler hander, ConfigureGroup group) {
		configManagerImpl.setHandler(hander);
	}

	public void setHandler(IHandler hander) {
		configManagerImpl.setHandler(hander);
	}

	public void dumpItems() {
		configManagerImpl.dumpItems();
	}

	public void registerGroupDataFetcher(ConfigureGroup group,
			IDataFetcher dataFetcher) {
		// Hashtable rejects a null group or fetcher with NullPointerException and replaces any
		// earlier fetcher for the same group.
		groupDataFetcher.put(group, dataFetcher);
	}

	public IDataFetcher getGroupDataFetcher(ConfigureGroup group) {
		return groupDataFetcher.get(group);
	}

}
