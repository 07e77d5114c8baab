/*
 * Checks a raw string value for one DataType and reports which type it checks.
 */
package com.rallavex.cmad.mobile.android.config.validate;

import com.rallavex.cmad.mobile.android.config.DataType;

public interface IValidator {
    public abstract DataType getDataType();

    public abstract boolean validate(String value);
}
