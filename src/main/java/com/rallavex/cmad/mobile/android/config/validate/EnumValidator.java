package com.rallavex.cmad.mobile.android.config.validate;

import com.rallavex.cmad.mobile.android.config.DataType;

import java.util.List;

/**
 * Accepts only one of the schema's option values. With no options set (the schema listed none),
 * no constraint is configured and every value passes, as an unset NumberValidator bound does.
 */
public class EnumValidator implements IValidator {
    private volatile List optionList;

    public void setOptionList(List optionList) {
        this.optionList = optionList;
    }

    @Override
    public boolean validate(String value) {
        List options = optionList;
        return options == null || options.isEmpty() || options.contains(value);
    }

    @Override
    public DataType getDataType() {
        return DataType.ENUM;
    }

}
