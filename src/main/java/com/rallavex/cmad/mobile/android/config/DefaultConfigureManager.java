package com.rallavex.cmad.mobile.android.config;

/**
 * Base implementation whose setters and getters return null. It keeps the handler and offers
 * validation, event and comparison helpers to subclasses.
 */
public class DefaultConfigureManager implements IConfigureManager {

	private volatile IHandler handler;

	@Override
	public Result setConfig(String key, String newValue) {
		return null;
	}

	@Override
	public Result setConfig(String[] keys, String[] newValues) {
		return null;
	}

	@Override
	public Result setConfig(String[] keys, String[] newValues, ConfigureGroup group) {
		return null;
	}

	@Override
	public DataItem getConfigureItem(String key) {
		return null;
	}

	@Override
	public String getConfig(String key) {
		return null;
	}

	@Override
	public String getConfig(String key, String defaultValue) {
		return null;
	}

	@Override
	public IHandler getHandler() {
		return handler;
	}

	@Override
	public void setHandler(IHandler hander) {
		handler = hander;
	}

	@Override
	public void dumpItems() {
	}
	
	/**
	 * If handler is not null, the validation goes through the
	 * {@link IHandler}. If handler is null, the value is treated as valid.
	 * 
	 * @param key
	 *            The key of the value
	 * @param newValue
	 *            The value to validate
	 */
	protected boolean handlerCheckValidate(String key, String newValue) {
		// With no handler set, every value counts as valid.
		if (handler != null) {
			return handler.validate(key, newValue);
		} else {
			return true;
		}

	}

	/**
	 * Fire one PropChange event to handler if handler is not null
	 * @param event
	 */
	protected void firePropChangeEvent(PropChangeEvent event) {
		// With no handler set, the event is dropped.
		if (handler != null) {
			handler.onChange(event);
		} 
	}

	protected boolean isEqual(String originValue, String value) {
		// Null-safe: two nulls are equal, but null and "" are not.
		if (value == null) {
			return (originValue == null);
		} else {
			return value.equals(originValue);
		}
	}
	
}
