package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.widget.FloatLayout;

/**
 * One tile of the SVC video group. Not a View itself: it holds the data of one stream (ssrc,
 * display name, video size, bounds) and the views that show it in the parent ViewGroup: the
 * subclass's videoView, a frame (rectView) and a name label (nameView) on top of it.
 * ssrc: 0 people (AVC), -1 content received, -2 local preview, -3 PDF content being sent, other
 * values the SSRCs of SVC participants.
 */
public abstract class VideoCell {

    /**
     * Gestures on a cell's view, passed on together with the cell.
     */
    public interface OnCellEventListener {
        boolean onDoubleTap(MotionEvent e, VideoCell cell);
        boolean onSingleTapConfirmed(MotionEvent e, VideoCell cell);
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, VideoCell cell);
    }

    /**
     * Size of the video shown in the cell, as last reported.
     */
    public static class CellData {
        public int videoWidth;
        public int videoHeight;
    }

    private static final int NAME_PADDING = 6;

    protected View videoView;
    protected CellRectView rectView;
    protected TextView nameView;
    protected OnCellEventListener mCellEventListener;

    private final CellData cellData = new CellData();
    private int ssrc;
    private Boolean isActive = false;
    private String displayName = "";
    private int rectColor = 0xff959595;
    private int nameColor = Color.WHITE;
    private int left, top, right, bottom;

    public VideoCell(Context context, ViewGroup parent, int ssrc) {
        this.ssrc = ssrc;
    }

    protected static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * Adds the frame and the name label to the parent; called after videoView is added so that
     * they are drawn over it.
     */
    protected void initNameView(Context context, ViewGroup parent) {
        rectView = new CellRectView(context);
        rectView.setRectColor(rectColor);
        parent.addView(rectView);

        nameView = new TextView(context);
        nameView.setSingleLine(true);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setTextColor(nameColor);
        nameView.setShadowLayer(2, 1, 1, Color.BLACK);
        nameView.setText(displayName);
        parent.addView(nameView);
    }

    public abstract void onResume();

    public abstract void onPause();

    /**
     * Positions the cell's own video view within the parent.
     */
    public abstract void layout(int l, int t, int r, int b);

    public abstract void setZOrderMediaOverlay(boolean z);

    /**
     * Sets the cell's bounds: frame, name label and (through layout) the video view.
     */
    public void cellLayout(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
        if (rectView != null) {
            rectView.layout(l, t, r, b);
        }
        layoutNameView();
        layout(l, t, r, b);
    }

    /**
     * The label sits in the bottom-left corner of the cell, no wider than the cell.
     */
    private void layoutNameView() {
        if (nameView == null) {
            return;
        }
        int maxWidth = Math.max(0, right - left - 2 * NAME_PADDING);
        nameView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int l = left + NAME_PADDING;
        int b = bottom - NAME_PADDING;
        nameView.layout(l, b - nameView.getMeasuredHeight(), l + nameView.getMeasuredWidth(), b);
    }

    public void setVisibility(int visibility) {
        if (videoView != null) {
            videoView.setVisibility(visibility);
        }
        if (rectView != null) {
            rectView.setVisibility(visibility);
        }
        if (nameView != null) {
            nameView.setVisibility(visibility);
        }
    }

    /**
     * Removes the frame and the label; subclasses remove their video view.
     */
    public void destroy(ViewGroup parent) {
        if (rectView != null) {
            rectView.setVisibility(View.GONE);
            parent.removeView(rectView);
        }
        if (nameView != null) {
            nameView.setVisibility(View.GONE);
            parent.removeView(nameView);
        }
    }

    /**
     * Places the frame and the label at 2000,2000 under FloatLayout params, as the subclasses do
     * with their video view.
     */
    public void moveOutOfScreen() {
        View[] views = {rectView, nameView};
        for (View v : views) {
            if (v != null && v.getLayoutParams() instanceof FloatLayout.LayoutParams) {
                FloatLayout.LayoutParams lp = (FloatLayout.LayoutParams) v.getLayoutParams();
                lp.x = 2000;
                lp.y = 2000;
                v.setLayoutParams(lp);
            }
        }
    }

    public int getSsrc() {
        return ssrc;
    }

    public void setSsrc(int ssrc) {
        this.ssrc = ssrc;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void onResolutionChanged(int width, int height) {
        cellData.videoWidth = width;
        cellData.videoHeight = height;
    }

    public void setDisplayName(String name) {
        displayName = (name == null) ? "" : name;
        if (nameView != null) {
            nameView.setText(displayName);
            layoutNameView();
        }
    }

    public void setRectColor(int color) {
        rectColor = color;
        if (rectView != null) {
            rectView.setRectColor(color);
            rectView.invalidate();
        }
    }

    public void setNameColor(int color) {
        nameColor = color;
        if (nameView != null) {
            nameView.setTextColor(color);
        }
    }

    public CellData getCellData() {
        return cellData;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setCellEventListener(OnCellEventListener listener) {
        mCellEventListener = listener;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
