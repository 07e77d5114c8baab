/*
 * Parses enumerated items by collecting each option element and building an enum validator from
 * the collected values.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;
import com.rallavex.cmad.mobile.android.config.validate.ValidatorFactory;

import java.util.ArrayList;
import java.util.List;

class EnumConfigParser extends ConfigParser {

	public final static String OPTION = "option";

	/**
	 * Options are appended in document order and duplicates are kept. getItem asks for the
	 * validator only after every child element is processed, so the list is complete by then.
	 */
	private List<String> optionList = new ArrayList<String>();

	@Override
	protected boolean processNodeName(String nodeName, String nodeValue) {
		boolean bOk = false;
		if (OPTION.equals(nodeName)) {
			optionList.add(nodeValue);
			bOk = true;
		}
		return bOk;
	}

	@Override
	protected IValidator getValidator() {
		IValidator validator = ValidatorFactory.getInstance()
				.getEnumValidator(optionList);
		return validator;
	}

}
