/*
 * Runs a subclass hook on the first click only; later clicks on the same listener instance do
 * nothing.
 */
package com.rallavex.cmad.mobile.android.listener;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InvokeOnceOnClickListener implements View.OnClickListener{

	private final AtomicBoolean firstClicked = new AtomicBoolean(true);
	
	@Override
	public void onClick(View v) {
		// getAndSet flips the flag atomically, so even racing clicks see true exactly once.
		boolean needInvoke = firstClicked.getAndSet(false);
		if(needInvoke){
			invokeOnlyOneTime(v);
		}
	}
	
	protected abstract void invokeOnlyOneTime(View v);

}
