package com.rallavex.cmad.mobile.android.config;

/**
 * Backend behind ConfigureManager. The array forms are parallel, with newValues[i] belonging to
 * keys[i]. After the group form, ConfigureManager notifies listeners only if the Result is valid
 * and saved.
 */
public interface IConfigureManager {

	/**
	 * @param key
	 *            the key
	 * @param newValue
	 *            The value
	 */
	Result setConfig(String key, String newValue);

	/**
	 * @param keys
	 *            the key array
	 * @param newValues
	 *            The value array
	 */
	Result setConfig(String[] keys, String[] newValues);

	/**
	 * @param keys
	 *            the key array
	 * @param newValues
	 *            The value array
	 * @param group
	 *            The group indicator
	 */
	Result setConfig(String[] keys, String[] newValues, ConfigureGroup group);

	DataItem getConfigureItem(String key);

	String getConfig(String key);

	String getConfig(String key, String defaultValue);

	IHandler getHandler();

	void setHandler(IHandler handler);

	void dumpItems();
}
