package com.rallavex.cmad.mobile.android.config;

/**
 * A manager holds one handler. validate is asked before a change and onChange after it.
 * DefaultConfigureManager accepts every value when no handler is set.
 */
public interface IHandler {

	/**
	 * Method to validate the data that the handler is handling. Before the
	 * change committed this method should be called to validate if it can be
	 * change to the new value.
	 * 
	 * @param key
	 *            the key of the data
	 * @param newValue
	 *            the new value to check for the key
	 * @return boolean. Return true if the value is changeable
	 */
	boolean validate(String key, String newValue);

	/**
	 * Method to respond to the actual change of the data that the handler is
	 * handling. When the data has been changed after set the new value should
	 * call this method to notify the handler
	 * 
	 * @param event
	 *            the change event of the data item
	 */
	void onChange(PropChangeEvent event);
}
