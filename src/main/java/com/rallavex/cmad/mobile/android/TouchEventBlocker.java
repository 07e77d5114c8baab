/*
 * Returning true consumes every touch event, so the attached view's own touch handling never runs.
 */
package com.rallavex.cmad.mobile.android;

import android.view.MotionEvent;
import android.view.View;

public final class TouchEventBlocker implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
