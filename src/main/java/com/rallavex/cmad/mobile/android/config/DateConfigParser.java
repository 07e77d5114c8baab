/*
 * Parses date items like the base parser and attaches no validator.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;

class DateConfigParser extends ConfigParser {

	@Override
	protected IValidator getValidator() {
		return null;
	}

}
