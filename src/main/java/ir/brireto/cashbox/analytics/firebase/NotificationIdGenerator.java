/*
 * Hands out increasing notification ids atomically from 1, counting again from 1 in each new
 * process.
 */
package ir.brireto.cashbox.analytics.firebase;

import java.util.concurrent.atomic.AtomicInteger;

abstract class NotificationIdGenerator {

	private static final AtomicInteger idCounter = new AtomicInteger(0);

	public static int nextId() {
		return idCounter.incrementAndGet();
	}
}
