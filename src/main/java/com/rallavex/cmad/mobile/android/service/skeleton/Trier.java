package com.rallavex.cmad.mobile.android.service.skeleton;

/**
 * Try to do something. The entrance of it.
 */
interface Trier {
	/**
	 * 
	 * @return <code>true</code> if the trial is successful. Else 
	 * <code>false</code>
	 */
	public boolean tryRun();
}
