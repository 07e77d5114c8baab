/*
 * Process-wide map from notification ids to live BlockingNotification objects, so the dialog
 * activity, which only gets an id through its intent, can reach the object the verifying thread
 * waits on; complete removes entries.
 */
package com.rallavex.cmad.mobile.android.certificate.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class BlockingNotificationHolder {
	// notifications are looked up by id from the dialog activity
	private static final Map<Integer, BlockingNotification> NOTIFICATION_POOL = new ConcurrentHashMap<Integer, BlockingNotification>();

	static BlockingNotification newBlockingNotication() {
		BlockingNotification n = new BlockingNotification();
		NOTIFICATION_POOL.put(n.getId(), n);
		return n;
	}

	static BlockingNotification getBlockingNotification(int id) {
		return NOTIFICATION_POOL.get(id);
	}

	static BlockingNotification removeBlockingNotification(int id) {
		return NOTIFICATION_POOL.remove(id);
	}
}
