/*
 * Calls a wrapped Trier up to tryCount times and sleeps before each call, including the first. It
 * returns true as soon as one call succeeds, and false once all calls have failed.
 */
package com.rallavex.cmad.mobile.android.service.skeleton;

import java.util.concurrent.TimeUnit;

/**
 * Repeat {@link Trier#tryRun()} a few times with time interval of 
 * {@link #timeBetweenTries}.
 * 
 * If one of the invoke to {@link Trier#tryRun()} returns <code>true</code>, 
 * the try will be stopped immediately. 
 */
class RepeatTrier implements Trier {
	public static final int DEFAULT_TRY_COUNT = 3;
	public static final long[] DEFAULT_TIME_BETWEEN_TRY = new long[] {200, 2000, 10000};
	public static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MILLISECONDS;
	
	private final Trier trier;
	private final int tryCount;
	private final long[] timeBetweenTries;
	private final TimeUnit timeUnit;
	
	public RepeatTrier(
			final Trier trier, 
			int tryCount, long[] timeBetweenTries, TimeUnit timeUnit) {
		
		// Each attempt i reads timeBetweenTries[i], so the array has to hold exactly one wait per
		// attempt.
		if (timeBetweenTries.length != tryCount) {
			throw new IllegalArgumentException("The length of the array " 
					+ "timeBetweenTries(" + timeBetweenTries.length 
					+ ") isn't equal to tryCount(" + tryCount + ")");
		}
		
		this.trier = trier;
		this.tryCount = tryCount;		
		this.timeBetweenTries = timeBetweenTries;
		this.timeUnit = timeUnit;
	}
	
	public RepeatTrier(final Trier trier) {
		this(trier, 
				DEFAULT_TRY_COUNT, DEFAULT_TIME_BETWEEN_TRY, DEFAULT_TIME_UNIT);
	}
	
	@Override
	public boolean tryRun() {
		for (int i = 0; i < tryCount; i++) {
			// With the defaults, the waits are 200 ms before the first try, 2000 ms before the
			// second and 10000 ms before the third, about 12.2 s of sleep in the worst case.
			long sleepTime = timeUnit.toMillis(timeBetweenTries[i]);
			if (sleepTime > 0) {
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException ignore) {
					ignore.printStackTrace();
				}
			}
			
			boolean success = trier.tryRun();
			if (success) {
				return true;
			}
		}
		
		return false;
	}
}
