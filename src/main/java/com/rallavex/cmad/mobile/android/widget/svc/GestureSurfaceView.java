package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * SurfaceView (the local camera preview) that reports double taps, confirmed single taps and
 * flings to an OnMotionEventListener, as ScaleVideoGLSurfaceView does for GL video.
 */
public class GestureSurfaceView extends SurfaceView {

    private OnMotionEventListener motionEventListener = null;
    private final GestureDetector mGestureDetector;

    public GestureSurfaceView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event keeps the rest of the gesture coming to this view.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return motionEventListener != null ? motionEventListener.onDoubleTap(e) : false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return motionEventListener != null ? motionEventListener.onSingleTapConfirmed(e) : false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return motionEventListener != null ? motionEventListener.onFling(e1, e2, velocityX, velocityY) : false;
            }
        });
    }

    public void setMotionEventListener(OnMotionEventListener motionEventListener) {
        this.motionEventListener = motionEventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
