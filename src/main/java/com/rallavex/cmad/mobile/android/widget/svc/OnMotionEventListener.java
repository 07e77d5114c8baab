/*
 * Gesture callbacks a view reports to its cell; the return value tells whether the event was
 * handled.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.view.MotionEvent;

public interface OnMotionEventListener {
    boolean onDoubleTap(MotionEvent e);
    boolean onSingleTapConfirmed(MotionEvent e);
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
