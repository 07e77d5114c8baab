/*
 * Shows the local camera preview with a fixed ssrc of -2 and a placeholder view for when video is
 * muted. The preview surface is moved out of the parent into its own AbsoluteLayout, so layout can
 * size that container to the cell and place the surface inside it at a scaled size that may spill
 * past it. Hiding the cell moves the preview to a small or empty rectangle rather than hiding the
 * surface itself, and the placeholder follows the cell's visibility only while mute mode is on.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.rallavex.cmad.mobile.base.R;

public class LocalVideoCell extends SurfaceVideoCell {
    private final static String TAG = "LocalVideoCell";
    private SurfaceView m_noCameraView;

    private Boolean isVideoMuteMode = false;

    private ViewGroup m_vgNewParent;

    public LocalVideoCell(Context context, ViewGroup parent) {
        super(context, parent, true, -2);

        // Default video size that layout scales from until something else writes the cell data.
        this.getCellData().videoWidth = 320;
        this.getCellData().videoHeight = 240;

        // A view can have only one parent, so videoView is removed from parent before it goes into
        // the container.
        m_vgNewParent = new AbsoluteLayout(context);
        parent.removeView(videoView);
        m_vgNewParent.addView(videoView);
        parent.addView(m_vgNewParent);
        videoView.setBackgroundColor(Color.TRANSPARENT);

        m_noCameraView = new SurfaceView(context);
        parent.addView(m_noCameraView);
        // Starts hidden; only mute mode or setVisibility while muted shows it.
        m_noCameraView.setBackgroundResource(R.drawable.nocamera_720p);
        m_noCameraView.setVisibility(View.GONE);

        initNameView(context, parent);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        Log.i(TAG, "layout :" + l +","+t+","+r+","+b);
        m_noCameraView.layout(l, t, r, b);

        m_vgNewParent.layout(l, t, r, b);

        // Relative to the container, which is already placed at l, t.
        RectF rectFParent = new RectF(0, 0, r - l, b - t);
        RectF rectFChild = new RectF(0, 0, this.getCellData().videoWidth, this.getCellData().videoHeight);

        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio and centers the video in the cell: with a 400 by 400 cell
        // and 320 by 240 video the factor is 1.25, giving (0,50,400,350).
        matrix.setRectToRect(rectFChild, rectFParent, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(rectFChild);

        matrix.reset();
        // Scales about the fitted rectangle's center so its width equals the cell width: a 400 by
        // 200 cell first fits 320 by 240 video to 266.7 by 200 at left 66.7, then a factor of 1.5
        // gives (0,-50,400,250), 50 past the top and bottom.
        float fScale = (float)(r - l) / rectFChild.width();
        matrix.postScale(fScale, fScale, (rectFChild.right + rectFChild.left)/2, (rectFChild.top + rectFChild.bottom)/2);
        matrix.mapRect(rectFChild);

        videoView.layout((int)rectFChild.left, (int)rectFChild.top, (int)rectFChild.right, (int)rectFChild.bottom);
    }

    @Override
    public void destroy(ViewGroup parent) {
        super.destroy(parent);
        // The video view's own container and the placeholder were added to the parent here too.
        parent.removeView(m_vgNewParent);
        parent.removeView(m_noCameraView);
    }

    private boolean isHTCTablet() {
        // Checks only whether the lower-cased manufacturer string contains htc; a null
        // manufacturer gives false.
        return (android.os.Build.MANUFACTURER != null && android.os.Build.MANUFACTURER.toLowerCase().contains("htc"));
    }
    @Override
    public void setVisibility(int visibility) {
        // Hidden states never reach the superclass: the rect and name views are hidden directly,
        // and the preview is laid out at an empty rectangle on that manufacturer or a 10 by 10 one
        // at 1990,1990 elsewhere.
        if(visibility == View.GONE || visibility == View.INVISIBLE) {
            if(isHTCTablet()) {
                layout(0, 0, 0, 0);
            }
            else {
                layout(1990, 1990, 2000, 2000);
            }
            rectView.setVisibility(visibility);
            nameView.setVisibility(visibility);
        } else
            super.setVisibility(visibility);
        // The placeholder copies any visibility, shown or hidden, only while mute mode is on.
        if (isVideoMuteMode) {
            m_noCameraView.setVisibility(visibility);
        }
    }

    public Boolean isVideoMuteMode() {
        return isVideoMuteMode;
    }

    public void setVideoMuteMode(Boolean isVideoMuteMode) {
        // Only a change does anything; turning mute on shows the placeholder only when the frame
        // is visible, and turning it off hides it.
        if (this.isVideoMuteMode != isVideoMuteMode) {
            this.isVideoMuteMode = isVideoMuteMode;
            if (isVideoMuteMode) {
                if (this.rectView.getVisibility() == View.VISIBLE) {
                    m_noCameraView.setVisibility(View.VISIBLE);
                }
            } else {
                m_noCameraView.setVisibility(View.GONE);
            }
        }

    }

}
