/*
 * Parses numeric items, reading the minimum and maximum bounds and building a number validator
 * from them.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;
import com.rallavex.cmad.mobile.android.config.validate.ValidatorFactory;

class NumberConfigParser extends
		ConfigParser {

	public final static String MAXMUM = "maximum";

	public final static String MINIMUM = "minimum";

	/**
	 * A bound stays 0 when its element is absent, so an item with only <maximum>10</maximum> gets
	 * the range 0 to 10.
	 */
	private int max = 0;

	private int min = 0;

	@Override
	protected boolean processNodeName(String nodeName, String nodeValue) {
		boolean bOk = false;
		if (MAXMUM.equals(nodeName)) {
			// Integer.parseInt throws NumberFormatException on non-integer text, and that
			// exception propagates out of getItem.
			max = Integer.parseInt(nodeValue);
			bOk = true;
		} else if (MINIMUM.equals(nodeName)) {
			min = Integer.parseInt(nodeValue);
			bOk = true;
		}
		return bOk;
	}

	@Override
	protected IValidator getValidator() {
		IValidator validator = ValidatorFactory.getInstance()
				.getNumberValidator(min, max);
		return validator;
	}

}
