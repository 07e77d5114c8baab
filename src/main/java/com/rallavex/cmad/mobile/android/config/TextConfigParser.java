/*
 * Supplies text items with a validator that accepts any non-null value, taking a new one from the
 * shared factory on each call.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;
import com.rallavex.cmad.mobile.android.config.validate.ValidatorFactory;

class TextConfigParser extends ConfigParser {
    @Override
    protected IValidator getValidator() {
        IValidator valiator = ValidatorFactory.getInstance()
                .getTextValidator();
        return valiator;
    }
}
