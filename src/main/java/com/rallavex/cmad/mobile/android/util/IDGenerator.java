/*
 * Hands out ids from one static counter, starting at zero.
 */
package com.rallavex.cmad.mobile.android.util;

public class IDGenerator {
	private static int id = 0;

	/**
	 * The class lock keeps concurrent increments from being lost.
	 */
	public synchronized static int nextId(){
		return id++ % Integer.MAX_VALUE;
	}
}
