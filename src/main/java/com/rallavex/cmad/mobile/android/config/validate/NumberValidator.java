/*
 * Accepts decimal integer strings within optional inclusive bounds, where a null bound means no
 * limit on that side.
 */
package com.rallavex.cmad.mobile.android.config.validate;

import com.rallavex.cmad.mobile.android.config.DataType;

public class NumberValidator implements IValidator {
    private volatile Integer max;
    private volatile Integer min;

    public int getMax() {
        Integer current = max;
        // An unset maximum reads as Integer.MAX_VALUE, while getMin returns null for an unset
        // minimum.
        return current != null ? current : Integer.MAX_VALUE;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    @Override
    public boolean validate(String value) {
        boolean valid = false;
        try {
            // With min 1 and max 10, "5" passes, "11" fails on max, and "abc" or a value beyond
            // int range fails in parseInt.
            int num = Integer.parseInt(value);
            if (max != null) {
                if (num > max) {
                    return valid;
                }
            }
            if (min != null) {
                if (num < min) {
                    return valid;
                }
            }
            valid = true;
        } catch (NumberFormatException e) {
        }
        return valid;
    }

    @Override
    public DataType getDataType() {
        return DataType.NUM;
    }

}
