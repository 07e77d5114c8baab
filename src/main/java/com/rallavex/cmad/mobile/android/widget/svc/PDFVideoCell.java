/*
 * A cell with fixed ssrc -3 that shows a PDF file in a PDFRenderView. When the view reports itself
 * not valid, videoView is set to null and never added, so each later use of it checks for null.
 * Taps and flings from the view go to the cell event listener with this cell attached, while
 * lifecycle and overlay calls do nothing.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallavex.cmad.mobile.android.widget.PDFRenderView;

public class PDFVideoCell extends VideoCell implements OnMotionEventListener {
    public PDFVideoCell(Context context, ViewGroup parent, String filePath) {
        super(context, parent, -3);
        this.setRectColor(0xff959595);
        videoView = new PDFRenderView(context, filePath);
        if (((PDFRenderView)videoView).isValid()) {
            parent.addView(videoView);
            videoView.setVisibility(View.VISIBLE);
            ((PDFRenderView)videoView).setMotionEventListener(this);
        }
        else {
            // The cell stays with no content view; the name view is still set up below.
            videoView = null;
        }
        initNameView(context, parent);
        this.setNameColor(Color.GRAY);
    }

    @Override
    public void destroy(ViewGroup parent) {
        super.destroy(parent);
        // Only a valid view was ever added to the parent, so there is nothing to remove otherwise.
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            parent.removeView(videoView);
        }
    }

    /**
     * There is no GL thread to pause or resume here, so both are empty.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public void layout(int l, int t, int r, int b){
        if (videoView != null) {
            videoView.layout(l, t, r, b);
        }
    }
    @Override
    public void setZOrderMediaOverlay(boolean z) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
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
