/*
 * Parses IPv4 address items, giving each one a validator from ValidatorFactory, while the base
 * parser handles name, default and description.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;
import com.rallavex.cmad.mobile.android.config.validate.ValidatorFactory;

class IPV4ConfigParser extends
		ConfigParser {

	@Override
	protected IValidator getValidator() {
		IValidator validator = ValidatorFactory.getInstance()
				.getIpv4AddressValidator();
		return validator;
	}

}
