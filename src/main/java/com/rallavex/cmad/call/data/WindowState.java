/*
 * Three window display states: top, normal and invisible.
 */
package com.rallavex.cmad.call.data;

public enum WindowState {
    TOP, NORMAL, INVISIBLE;
}
