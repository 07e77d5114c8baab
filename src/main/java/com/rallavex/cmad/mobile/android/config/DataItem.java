package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;

/**
 * One configuration entry: key, schema default, optional validator (null means any value is
 * valid), description, and the saved value (null until one is loaded or set).
 */
public class DataItem {
	private final String key;
	private final String defaultValue;
	private final IValidator validator;
	private volatile String value;
	private String description;

	public DataItem(String key, String defaultValue, IValidator validator) {
		this.key = key;
		this.defaultValue = defaultValue;
		this.validator = validator;
	}

	public String getKey() {
		return key;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public IValidator getValidator() {
		return validator;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "DataItem[key=" + key + ", value=" + value + ", default=" + defaultValue
				+ ", type=" + (validator == null ? null : validator.getDataType()) + "]";
	}
}
