/*
 * Hands out one shared ReentrantLock per path string, created lazily and held in a static map for
 * the life of the process.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class LockRepository {
	private static final ConcurrentMap<String, Lock> LOCKS;

	static {
		LOCKS = new ConcurrentHashMap<String, Lock>();
	}

	public static Lock getLock(String fullFileNamePath) {
		Lock lock = LOCKS.get(fullFileNamePath);
		if (lock == null) {
			// putIfAbsent keeps only the first lock stored for a path, and the re-read below
			// returns that one, so concurrent callers for one path get the same lock.
			LOCKS.putIfAbsent(fullFileNamePath, new ReentrantLock());
		}
		return LOCKS.get(fullFileNamePath);
	}

}
