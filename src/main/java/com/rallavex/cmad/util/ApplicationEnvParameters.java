package com.rallavex.cmad.util;

/**
 * Compile-time constant, so classes that read it must be recompiled after changing it.
 */
public final class ApplicationEnvParameters {

	// For build release version, we should set RELEASE_VERSION as "true";
	// For develop debug version, we should set RELEASE_VERSION as "false".
	public static final boolean RELEASE_VERSION = true;	

}
