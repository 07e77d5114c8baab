/*
 * Checked exception that LaunchIntentParser throws when launch content cannot be fetched, parsed
 * or verified; each constructor just passes its arguments to Exception.
 */
package com.rallavex.cmad.mobile.android.activity.launch;

public class DataParserException extends Exception {
	private static final long serialVersionUID = 1L;

	public DataParserException() {
		super();
	}

	public DataParserException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DataParserException(String detailMessage) {
		super(detailMessage);
	}

	public DataParserException(Throwable throwable) {
		super(throwable);
	}

}
