/*
 * Video cell that shows its stream in a GestureSurfaceView: the view is created, wired and added
 * to the parent in the constructor, shown or hidden on resume and pause, and hidden and removed on
 * destroy. Gesture callbacks from the view arrive through OnMotionEventListener and are passed on
 * to mCellEventListener with this cell attached, so the receiver knows which cell was touched.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallavex.cmad.mobile.android.widget.FloatLayout;

public class SurfaceVideoCell extends VideoCell implements OnMotionEventListener
{
	public SurfaceVideoCell(Context context, ViewGroup parent, boolean isOnTop, int ssrc )
	{
		super( context, parent, ssrc );
		videoView = new GestureSurfaceView(context);
		((GestureSurfaceView)videoView).setMotionEventListener(this);
		((GestureSurfaceView)videoView).setZOrderMediaOverlay(isOnTop);
		parent.addView(videoView);
		videoView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onResume()
	{
		videoView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPause()
	{
		videoView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void layout(int l, int t, int r, int b)
	{
		videoView.layout(l, t, r, b);
	}
	
	@Override
	public void setZOrderMediaOverlay(boolean vis)
	{
		((GestureSurfaceView)videoView).setZOrderMediaOverlay(vis);
	}
	
	@Override
	public void setVisibility(int i)
	{
		super.setVisibility( i );
	}

	@Override
	public void destroy(ViewGroup parent) 
	{
		// Base cleanup runs first; then the view is hidden and detached from the given parent,
		// which must be the one it was added to in the constructor.
		super.destroy(parent);
		videoView.setVisibility(View.GONE);
		parent.removeView(videoView);
	}

	@Override
	public void moveOutOfScreen() 
	{
		super.moveOutOfScreen();
		ViewGroup.LayoutParams params = videoView.getLayoutParams();
		// Only FloatLayout params are moved, to 2000,2000; any other layout params are left
		// unchanged.
		if (params instanceof FloatLayout.LayoutParams) {
			FloatLayout.LayoutParams paramsFloat = (FloatLayout.LayoutParams) params;
			paramsFloat.x = 2000;
			paramsFloat.y = 2000;
			videoView.setLayoutParams(paramsFloat);
		}
	}
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Reported as not handled when no cell listener is set; the next two handlers follow the
		// same pattern.
		return mCellEventListener != null ? mCellEventListener.onDoubleTap(e, this) : false;
	}
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return mCellEventListener != null ? mCellEventListener.onSingleTapConfirmed(e, this) : false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return mCellEventListener != null ? mCellEventListener.onFling(e1, e2, velocityX, velocityY, this) : false;
	}
}
