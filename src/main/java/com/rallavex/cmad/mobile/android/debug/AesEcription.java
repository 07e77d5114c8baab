/*
 * The three modes (off, on, automatic) that DebugSetting passes to StackManager.debugReconfig.
 */
package com.rallavex.cmad.mobile.android.debug;

public enum AesEcription {
    OFF, ON, AUTO
}
