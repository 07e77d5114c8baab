/*
 * Modes that ApplicationModeManager switches between; LauchMode blocks unforced changes and is not
 * persisted.
 */
package com.rallavex.cmad.mobile.android.app;

public enum ApplicationMode {
    SignedOut, StandAlone, Managed, LauchMode,
}
