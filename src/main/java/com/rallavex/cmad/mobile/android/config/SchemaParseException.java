package com.rallavex.cmad.mobile.android.config;

/**
 * Unchecked error raised when the configuration schema file is missing or malformed.
 */
public class SchemaParseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SchemaParseException(String detailMessage) {
		super(detailMessage);
	}

	public SchemaParseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
