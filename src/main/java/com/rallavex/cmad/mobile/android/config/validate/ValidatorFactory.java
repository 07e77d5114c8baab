/*
 * Single shared factory whose methods each build a new validator, so settings on one never reach
 * another.
 */
package com.rallavex.cmad.mobile.android.config.validate;

import java.util.List;

public class ValidatorFactory {
    private static final ValidatorFactory intstance = new ValidatorFactory();

    private ValidatorFactory() {

    }

    public static ValidatorFactory getInstance() {
        return intstance;
    }

    public NumberValidator getNumberValidator(Integer min, Integer max) {
        NumberValidator validator = new NumberValidator();
        // Null bounds are kept as null, leaving that side unlimited.
        validator.setMax(max);
        validator.setMin(min);
        return validator;
    }

    public TextValidator getTextValidator() {
        return new TextValidator();
    }

    public Ipv4AddressValidator getIpv4AddressValidator() {
        return new Ipv4AddressValidator();
    }

    public EnumValidator getEnumValidator(List optionList) {
        EnumValidator validator = new EnumValidator();
        // A null or empty list is not passed on, so the new EnumValidator keeps whatever option
        // list it starts with.
        if (optionList != null && optionList.size() > 0) {
            validator.setOptionList(optionList);
        }
        return validator;
    }

}
