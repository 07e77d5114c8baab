/*
 * One-shot handshake between a thread waiting for a certificate decision and the dialog that makes
 * it. The waiter blocks on a zero-permit semaphore, and complete releases it and removes the entry
 * from BlockingNotificationHolder. Ids come from a process-wide counter starting at 0.
 */
package com.rallavex.cmad.mobile.android.certificate.impl;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

class BlockingNotification {
	private static final Logger LOGGER = Logger.getLogger(BlockingNotification.class.getName());
	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private final Semaphore semaphore = new Semaphore(0);
	private final int id;

	int getId() {
		return id;
	}

	BlockingNotification() {
		id = NEXT_ID.getAndIncrement();
	}

	void waitForComplete() {
		LOGGER.info("ssl BlockingNotification.waitForComplete begins");
		try {
			semaphore.acquire();
			LOGGER.info("ssl BlockingNotification.waitForComplete finishes");
		} catch (InterruptedException e) {
			LOGGER.info("When wait for notify complete, there occurs interrupted exception, so we return ");
			// Restores the interrupt flag and returns without a decision, so verify goes on to its
			// second trust check.
			Thread.currentThread().interrupt();
		}
	}

	void complete() {
		LOGGER.info("ssl BlockingNotification.complete() begins");
		semaphore.release();
		BlockingNotificationHolder.removeBlockingNotification(id);
		LOGGER.info("ssl BlockingNotification.complete() finishes");
	}
}
