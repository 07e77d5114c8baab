/*
 * Renders video in a GL surface view whose drawn quad is held as four edge coordinates in
 * normalized device space, where -1..1 spans the view on each axis and values beyond that mean the
 * picture is enlarged and cropped. A size or frame-resolution change calls onRatioChanged, which
 * computes an aspect-preserving show-all box and applies it; setFixMode and resetShowMode switch
 * to fill or stretch instead. Touch events go first to a GestureDetector, which pans the enlarged
 * quad and passes fling, double tap and confirmed single tap to the OnMotionEventListener. Events
 * it does not report as handled go to a ScaleGestureDetector, which pinch-zooms about the focus
 * point. Every change ends in setLayout, which pushes the edges to glLayout.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.rallavex.cmad.mobile.android.widget.VideoGLSurfaceView;

public class ScaleVideoGLSurfaceView extends VideoGLSurfaceView 
{
	private static String TAG = "ScaleVideoGLSurfaceView";
	
	private ScaleGestureDetector mScaleGestureDetector = null;
	private GestureDetector mGestureDetector = null;

	private GLScaleGestureListener mScaleGestureListener = new GLScaleGestureListener();
	private GLGestureListener mGestureListener = new GLGestureListener();
	
	private OnMotionEventListener motionEventListener = null;
	
	public static final float SCREEN_LEFT = -1;
	public static final float SCREEN_TOP = 1;
	public static final float SCREEN_RIGHT = 1;
	public static final float SCREEN_BOTTOM = -1;
	
	public static final float ASPECT_RATIO_16_9 = 9/16f;
	public static final float ASPECT_RATIO_4_3 = 3/4f;
	/**
	 * Tolerated stretch: a view-to-frame aspect ratio between MIN_DEFORMATION and MAX_DEFORMATION
	 * fills the whole view instead of letterboxing.
	 */
	public static final float MAX_DEFORMATION = 1.15f;
	public static final float MIN_DEFORMATION = 0.85f;
	
	/**
	 * Current quad edges in normalized coordinates; -1 for left and bottom and 1 for right and top
	 * exactly fill the view.
	 */
	private float vertices_left = SCREEN_LEFT;
	private float vertices_top = SCREEN_TOP;
	private float vertices_right = SCREEN_RIGHT;
	private float vertices_bottom = SCREEN_BOTTOM;
	
	/**
	 * Edges of the show-all box from onRatioChanged; setShowAllMode applies them, onScale snaps
	 * back to them when zoomed out too far, and setFixMode takes their reciprocals.
	 */
	private float l_max = SCREEN_LEFT;
	private float t_min = SCREEN_TOP;
	private float r_min = SCREEN_RIGHT;
	private float b_max = SCREEN_BOTTOM;
	
	/**
	 * Last view size from onSizeChanged, kept so onResolutionChanged can recompute; 0 before the
	 * first layout, which makes onRatioChanged return early.
	 */
	private int viewWidth = 0;
	private int viewHeight = 0;
	
	public ScaleVideoGLSurfaceView(Context context)
	{
		super(context);
		// The detectors must exist before any touch arrives, since onTouchEvent uses them without
		// a null check.
		initGesture();
	}

	public ScaleVideoGLSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initGesture();
	}
	
	public ScaleVideoGLSurfaceView(Context context, boolean translucent, int depth, int stencil)
	{
		super(context, translucent, depth, stencil);
		initGesture();
	}
	
	public void setMotionEventListener(OnMotionEventListener motionEventListener)
	{
		this.motionEventListener = motionEventListener;
	}
	
	@Override
	public void onResolutionChanged(int width, int height)
	{
		// Recomputes the show-all box for the new frame against the last known view size, which
		// also discards any zoom or pan.
		frameWidth = width;
		frameHeight = height;
		Log.i(TAG, "onResolutionChanged, width = " + width + " height = " +height);
		onRatioChanged(viewWidth, viewHeight, viewWidth, viewHeight, frameWidth, frameHeight);
	}
	
	public void onRatioChanged(float winW, float winH, float oldWinW, float oldWinH, float frameW, float frameH)
	{
		if (winW <= 0 || winH <= 0)
		{
			Log.e(TAG, "onRatioChanged winW or winH is 0");
			return;
		}
		// ratio compares view aspect to frame aspect: a 1920x1080 view with a 640x480 frame gives
		// 1920*480/(1080*640) = 1.333, so the first branch sets r_min 0.75 and l_max -0.75, a
		// pillarbox over the middle 75% of the width. A frame width and height of 0 give NaN,
		// which fails both tests and fills the view.
		float ratio = winW * frameH / (winH * frameW);
		vertices_left = SCREEN_LEFT; 
		vertices_top = SCREEN_TOP;
		vertices_right = SCREEN_RIGHT;
		vertices_bottom = SCREEN_BOTTOM;
		l_max = SCREEN_LEFT; 
		t_min = SCREEN_TOP;
		r_min = SCREEN_RIGHT;
		b_max = SCREEN_BOTTOM;
		if (ratio > MAX_DEFORMATION)
		{
			t_min = SCREEN_TOP;
			b_max = SCREEN_BOTTOM;
			r_min = SCREEN_RIGHT / ratio;
			l_max = 0 - r_min; 
		}
		else if (ratio < MIN_DEFORMATION) 
		{
			// View narrower than the frame: full width is kept and height shrinks to ratio, e.g.
			// ratio 0.5 gives top 0.5 and bottom -0.5.
			r_min = SCREEN_RIGHT;
			l_max = SCREEN_LEFT;
			t_min = ratio;
			b_max = 0 - t_min;
		}
		else
		{
			// Within the tolerance the frame is stretched over the whole view.
			t_min = SCREEN_TOP;
			b_max = SCREEN_BOTTOM;
			r_min = SCREEN_RIGHT;
			l_max = SCREEN_LEFT;
		}
		float currentPhyW = winW * (vertices_right - vertices_left);
		float currentPhyH = winH * (vertices_top - vertices_bottom);
		float phyRatio = currentPhyW * frameH / (currentPhyH * frameW);
		if (phyRatio > MAX_DEFORMATION)
		{
			vertices_top = vertices_top * phyRatio;
			vertices_bottom = vertices_bottom * phyRatio;
		}
		else if (phyRatio < MIN_DEFORMATION)
		{
			vertices_left = vertices_left / phyRatio;
			vertices_right = vertices_right / phyRatio;
		}
		// Applies the box just computed, so every size or resolution change resets zoom and pan.
		setShowAllMode();
	}

	public void setFixMode()
	{
		// Fill mode: each edge is the reciprocal of a show-all bound, so the constrained axis
		// grows past the view while the other stays at ±1. With the pillarbox above, left and
		// right become -1 and 1 and top and bottom 1.333 and -1.333, cropping top and bottom.
		// Pairing left with b_max and top with r_min works because the box is symmetric with one
		// axis at ±1.
		vertices_left = SCREEN_RIGHT / b_max;
		vertices_right = SCREEN_RIGHT / t_min;
		vertices_top = SCREEN_RIGHT / r_min;
		vertices_bottom = SCREEN_RIGHT / l_max;
		setLayout();
	}
	
	public void setShowAllMode()
	{
		vertices_left = l_max;
		vertices_right = r_min;
		vertices_top = t_min;
		vertices_bottom = b_max;
		setLayout();
	}
	
	public void resetShowMode()
	{
		// Stretch mode: quad and show-all box both become the full view, so a later pinch-out
		// snaps back to full view rather than to the aspect-correct box.
		vertices_left = SCREEN_LEFT;
		vertices_top = SCREEN_TOP;
		vertices_right = SCREEN_RIGHT;
		vertices_bottom = SCREEN_BOTTOM;
		l_max = SCREEN_LEFT; 
		t_min = SCREEN_TOP;
		r_min = SCREEN_RIGHT;
		b_max = SCREEN_BOTTOM;
		setLayout();
	}
	
	public boolean canBeMoved()
	{
		// True when some edge lies past the view, i.e. the picture is enlarged; only then does
		// onScroll pan.
		return vertices_left < SCREEN_LEFT ||
			   vertices_top > SCREEN_TOP ||
			   vertices_right > SCREEN_RIGHT ||
			   vertices_bottom < SCREEN_BOTTOM;
	} 
	private void initGesture()
	{
		mScaleGestureDetector = new ScaleGestureDetector(getContext(), mScaleGestureListener);
	    mGestureDetector = new GestureDetector(getContext(), mGestureListener);
	    mGestureDetector.setIsLongpressEnabled(true);
	    // The same listener also receives double tap and confirmed single tap callbacks, which it
	    // forwards.
	    mGestureDetector.setOnDoubleTapListener(mGestureListener);
	}
	
	// 不使用定点数，而使用1000代表百分比
	private void setLayout()
	{
		// Edges go out as thousandths, truncated toward zero by the cast, e.g. 0.7505 becomes 750.
		glLayout((int)(vertices_left * 1000), (int)(vertices_top * 1000), 
				 (int)(vertices_right * 1000), (int)(vertices_bottom * 1000),
				 0, 0, 1000, 1000);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		Log.i(TAG, "onSizeChanged w=" + w + "; h=" + h + "; oldw=" + oldw + "; oldh=" + oldh);
		viewWidth = w;
		viewHeight = h;
		// A resize always resets to the show-all box for the current frame size.
		onRatioChanged(w,h,oldw,oldh,frameWidth,frameHeight);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bHandled = false;
		// Since onDown and onScroll return false, pinch sequences still reach the scale detector.
		if (mGestureDetector.onTouchEvent(event))
		{
			bHandled = true;
		}
		else
		{
			bHandled = mScaleGestureDetector.onTouchEvent(event);
		}
		return bHandled;
	}
	
	public class GLScaleGestureListener implements
			ScaleGestureDetector.OnScaleGestureListener
	{
	
		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			// Focus converted from pixels to normalized coordinates, with y flipped because pixel
			// y grows downward.
			float x_focus = detector.getFocusX() * 2 / getWidth() - 1;
			float y_focus = 1 - detector.getFocusY() * 2 / getHeight();
			float factor = detector.getScaleFactor();
			// Each edge scales about the focus, edge' = focus + factor * (edge - focus), so the
			// focus point stays fixed on screen; with focus at the centre and factor 1.1, edges ±1
			// become ±1.1.
			float vl = x_focus - factor * (x_focus - vertices_left);
			float vt = y_focus + factor * (vertices_top - y_focus);
			float vr = x_focus + factor * (vertices_right - x_focus);
			float vb = y_focus - factor * (y_focus - vertices_bottom);
			
			// Quad smaller than the view on some axis: snap back or centre it.
			if (vr - vl < 2 || vt - vb < 2)
			{
				// Zooming out below the show-all size restores exactly the show-all box, which is
				// the minimum zoom.
				if (vr - vl < r_min - l_max || vt - vb < t_min - b_max)
				{
					vr = r_min;
					vl = l_max;
					vt = t_min;
					vb = b_max;
				}
				else
				{
					// Center the image when it no longer covers the screen
					if (vr < 1 || vl > -1)
					{
						float halfWidth = (vr - vl) / 2;
						vr = halfWidth;
						vl = 0 - halfWidth;
					}
					if (vt < 1 || vb > -1)
					{
						float halfHeight = (vt - vb) / 2;
						vt = halfHeight;
						vb = 0 - halfHeight;
					}
				}
			}
			else
			{
				// Keep the zoomed image covering the whole screen
				if (vl > -1)
				{
					// Shifting both edges closes the gap and keeps the width: vl -0.9, vr 1.3
					// becomes vl -1, vr 1.2.
					vr -= vl + 1;
					vl = -1;
				}
				if (vr < 1)
				{
					vl += 1 - vr;
					vr = 1;
				}
				if (vt < 1)
				{
					vb += (1 - vt);
					vt = 1;
				}
				if (vb > -1)
				{
					vt += (-1 - vb);
					vb = -1;
				}
			}
			vertices_left = vl;
			vertices_top = vt;
			vertices_right = vr;
			vertices_bottom = vb;
			setLayout();
			
			// Returning true tells the detector the scale was consumed, so the next factor is
			// measured from this span.
			return true;
		}
	
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			Log.i(TAG, "onScaleBegin");
			return true;
		}
	
		@Override
		public void onScaleEnd(ScaleGestureDetector detector)
		{
			Log.i(TAG, "onScaleEnd");
		}
	}
	
	public class GLGestureListener implements GestureDetector.OnGestureListener,  GestureDetector.OnDoubleTapListener{

		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY)
		{
			// Forwarded to the listener when one is set, otherwise reported as not handled.
			return motionEventListener != null ? motionEventListener.onFling(e1, e2, velocityX, velocityY) : false;
		}

		@Override
		public void onLongPress(MotionEvent e) 
		{
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY)
		{
			// Panning applies only when enlarged, and only along an axis that overflows the view.
			if (canBeMoved())
			{
				float vl = vertices_left;
				float vt = vertices_top;
				float vr = vertices_right;
				float vb = vertices_bottom;
				if (vertices_left < SCREEN_LEFT || vertices_right > SCREEN_RIGHT)
				{
					// distanceX is the previous minus the current finger x in pixels, so it is
					// subtracted to make the picture follow the finger: in a 1000 px wide view a
					// 50 px drag right gives -0.1, moving both edges right by 0.1. The clamps then
					// shift the quad back so no edge enters the view.
					float xMovement = (distanceX * 2) / getWidth();
					vl -= xMovement;
					vr -= xMovement;
					if (vl > SCREEN_LEFT) {
						vr = SCREEN_LEFT + vr - vl;
						vl = SCREEN_LEFT;
					}
					if (vr < SCREEN_RIGHT) {
						vl = SCREEN_RIGHT + vl - vr;
						vr = SCREEN_RIGHT;
					}
				}
				if (vertices_top > SCREEN_TOP || vertices_bottom < SCREEN_BOTTOM)
				{
					float yMovement = (distanceY * 2) / getHeight();
					// Added rather than subtracted because normalized y points up while pixel y
					// points down.
					vt +=  yMovement;
					vb +=  yMovement;
					if (vt < SCREEN_TOP) {
						vb = SCREEN_TOP + vb - vt;
						vt = SCREEN_TOP;
					}
					if (vb > SCREEN_BOTTOM) {
						vt = SCREEN_BOTTOM + vt - vb;
						vb = SCREEN_BOTTOM;
					}
				}
				vertices_left = vl;
				vertices_right = vr;
				vertices_top = vt;
				vertices_bottom = vb;
				setLayout();
			}
			// Always reports not handled, so the same events still reach the scale detector.
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) 
		{
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return motionEventListener != null ? motionEventListener.onDoubleTap(e) : false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return motionEventListener != null ? motionEventListener.onSingleTapConfirmed(e) : false;
		}
		
	}
}
