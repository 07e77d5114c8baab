/*
 * Treats any non-null string as valid text, the empty string included.
 */
package com.rallavex.cmad.mobile.android.config.validate;

import com.rallavex.cmad.mobile.android.config.DataType;

public class TextValidator implements IValidator {

    @Override
    public boolean validate(String value) {
        return value != null;
    }

    @Override
    public DataType getDataType() {
        return DataType.TEXT;
    }

}
