package com.rallavex.cmad.mobile.android.activity.launch;

/**
 * Thrown when a launch document has no signature or its signature does not match the content.
 */
public class InvalidSignatureException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public InvalidSignatureException(String detailMessage) {
		super(detailMessage);
	}
}
