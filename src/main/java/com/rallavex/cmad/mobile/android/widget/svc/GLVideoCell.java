/*
 * A video cell that shows its stream in a ScaleVideoGLSurfaceView added straight to the parent
 * layout. The constructor gives that view a fresh id and the cell's ssrc, and registers the cell
 * for the view's tap and fling callbacks, which are passed on to the cell event listener with the
 * cell attached. Lifecycle, layout, ssrc, overlay order and resolution changes are forwarded to
 * the view, while the frame color follows whether the cell is active.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallavex.cmad.mobile.android.widget.FloatLayout;
import com.rallavex.cmad.mobile.android.widget.VideoGLSurfaceView;

public class GLVideoCell extends VideoCell implements OnMotionEventListener {

    public GLVideoCell(Context context, ViewGroup parent, boolean zOrderMediaOverlay, int ssrc) {
        super(context, parent, ssrc);
        this.setRectColor(0xff959595);
        // The view is made and added here; the name view is set up at the end, so it lands later
        // in the parent's child list.
        videoView = new ScaleVideoGLSurfaceView(context);
        ((ScaleVideoGLSurfaceView) videoView).setZOrderMediaOverlay(zOrderMediaOverlay);
        parent.addView(videoView);
        videoView.setVisibility(View.VISIBLE);
        ((VideoGLSurfaceView) videoView).setViewId(generateViewId());
        ((VideoGLSurfaceView) videoView).setSsrc(ssrc);

        ((ScaleVideoGLSurfaceView) videoView).setMotionEventListener(this);
        initNameView(context, parent);
    }

    @Override
    public void onResume() {
        // GLSurfaceView needs onResume and onPause from its owner to restart and stop its GL
        // thread.
        if (videoView != null) {
            ((VideoGLSurfaceView) videoView).onResume();
        }
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            ((VideoGLSurfaceView) videoView).onPause();
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Only the video view is placed here; the frame and name views are not laid out by this
        // method.
        videoView.layout(l, t, r, b);
    }

    @Override
    public void setZOrderMediaOverlay(boolean z) {
        ((ScaleVideoGLSurfaceView) videoView).setZOrderMediaOverlay(z);
    }

    @Override
    public void destroy(ViewGroup parent) {
        // Superclass cleanup runs first, then the video view is hidden and removed from the same
        // parent it was added to.
        super.destroy(parent);
        videoView.setVisibility(View.GONE);
        parent.removeView(videoView);
    }

    @Override
    public void setSsrc(int ssrc) {
        super.setSsrc(ssrc);
        ((VideoGLSurfaceView) videoView).setSsrc(ssrc);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setIsActive(Boolean isActive) {
        super.setIsActive(isActive);
        // Active cells get a second frame color and inactive ones go back to the constructor's
        // color; a null isActive throws on unboxing.
        if (isActive) {
            this.setRectColor(0xff0055ff);
        } else {
            this.setRectColor(0xff959595);
        }
    }

    @Override
    public void onResolutionChanged(int width, int height) {
        // Both the cell's own data and the view get the new size.
        super.onResolutionChanged(width, height);
        ((ScaleVideoGLSurfaceView) videoView).onResolutionChanged(width, height);
    }

    @Override
    public void moveOutOfScreen() {
        super.moveOutOfScreen();
        // Only FloatLayout parameters carry x and y; for any other layout type just the superclass
        // move happens.
        ViewGroup.LayoutParams vp = this.videoView.getLayoutParams();
        if (vp instanceof FloatLayout.LayoutParams) {
            FloatLayout.LayoutParams lp = (FloatLayout.LayoutParams) vp;
            lp.x = 2000;
            lp.y = 2000;
            this.videoView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Each gesture callback passes this cell so the listener can tell cells apart; with no
        // listener the event is reported as not handled.
        if (mCellEventListener != null) {
            return mCellEventListener.onDoubleTap(e, this);
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mCellEventListener != null) {
            return mCellEventListener.onSingleTapConfirmed(e, this);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mCellEventListener != null) {
            return mCellEventListener.onFling(e1, e2, velocityX, velocityY, this);
        }
        return false;
    }
}
