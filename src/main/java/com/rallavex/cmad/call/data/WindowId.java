/*
 * Names the three video windows: local, remote and content.
 */
package com.rallavex.cmad.call.data;

public enum WindowId {
    LOCAL_VIDEO, REMOTE_VIDEO, CONTENT;
}
