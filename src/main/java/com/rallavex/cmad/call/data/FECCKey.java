/*
 * Six control keys: four directions plus zoom in and zoom out.
 */
package com.rallavex.cmad.call.data;

public enum FECCKey {
	LEFT,RIGHT,UP,DOWN,ZOOMIN,ZOOMOUT;
}
