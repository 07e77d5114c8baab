/*
 * Declares a single callback through which a StatusNotification is delivered to an implementer.
 */
package com.rallavex.cmad.mobile.android.status;

public interface StatusNotifee {
	public void notify(StatusNotification notification);
}
