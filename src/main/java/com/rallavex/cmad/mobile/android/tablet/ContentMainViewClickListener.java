/*
 * Touch handler for a view in a FloatLayout that shows content at a known Resolution. Two downs
 * less than 200 ms apart toggle between the resolution size and double that size. While the view
 * is enlarged, a drag moves it, with x and y held between the limits set by zoom and 0. Between
 * events it keeps the last down time, the touch point and layout origin at gesture start, and the
 * drag limits. Each zoom posts a ZoomViewEvent to the mediator.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallavex.cmad.call.data.Resolution;
import com.rallavex.cmad.mobile.android.widget.FloatLayout;
import com.rallavex.cmad.mobile.base.R;

import java.util.logging.Level;
import java.util.logging.Logger;

class ContentMainViewClickListener implements View.OnTouchListener {

	private final static Logger LOGGER = Logger
			.getLogger(ContentMainViewClickListener.class.getName());
	/**
	 * Down time of the last single tap; reset to 0 after a double tap, so a third quick tap starts
	 * a new pair instead of zooming again.
	 */
	private long mLastDownTime;
	private Resolution mResolucation;
	private Point m1stPoint;
	private Point mInitLayoutPointer;
	/**
	 * Most negative x and y offsets a drag may reach, computed by zoom; both are 0 when no
	 * resolution is known.
	 */
	private int mMaxLayoutX;
	private int mMaxLayoutY;
	private final Mediator mediator;

	public ContentMainViewClickListener(Resolution mResolucation,
			final Mediator mediator) {
		this.mResolucation = mResolucation;
		this.mediator = mediator;
	}

	/**
	 * A null resolution is ignored and the previous one kept.
	 */
	public void updateResolucation(Resolution resolution) {
		if (resolution != null) {
			mResolucation = resolution;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Example: downs at 1000 and 1150 ms give a delta of 150, which is under 200, so the
			// view zooms.
			long currentTime = event.getDownTime();
			long deltaTime = currentTime - mLastDownTime;

			// a second touch within 200 ms toggles the zoom
			if (deltaTime < 200) {
				zoom(v);
				mLastDownTime = 0L;
			} else {
				mLastDownTime = currentTime;
				m1stPoint = getPointer(event);
				mInitLayoutPointer = getInitLayoutPoint(v.getLayoutParams());

			}
			break;
		case MotionEvent.ACTION_MOVE:
			long curTime = event.getDownTime();

			FloatLayout.LayoutParams param = (FloatLayout.LayoutParams) v.getLayoutParams();
			// A move starts a drag only once its down time has been recorded; the first move of a
			// gesture, and every move while not zoomed, records the start and is left unconsumed.
			if (curTime != mLastDownTime || !isZoom(param)) {
				mLastDownTime = curTime;
				m1stPoint = getPointer(event);
				mInitLayoutPointer = getInitLayoutPoint(param);
				if (LOGGER.isLoggable(Level.INFO)) {
					LOGGER.info("first move.");
				}
				consumed = false;
			} else {
				// drag the zoomed view, clamped to the visible area
				Point curPoint = getPointer(event);
				// Example: the drag starts at raw x 500 with layout x -300 and the finger moves to
				// 400, giving x = 400 - 500 - 300 = -400, which is kept if mMaxLayoutX is -480.
				int x = curPoint.x - m1stPoint.x + mInitLayoutPointer.x;
				if (x < mMaxLayoutX) {
					param.x = mMaxLayoutX;
				} else if (x > 0) {
					param.x = 0;
				} else {
					param.x = x;
				}
				int y = curPoint.y - m1stPoint.y + mInitLayoutPointer.y;
				if (y < mMaxLayoutY) {
					param.y = mMaxLayoutY;
				} else if (y > 0) {
					param.y = 0;
				} else {
					param.y = y;
				}
				v.setLayoutParams(param);
			}
			break;
		// Cancel, outside and up events fall through to default and are not consumed.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:

		default:
			consumed = false;
			break;
		}
		return consumed;
	}

	public Point getInitLayoutPoint(final ViewGroup.LayoutParams layoutParams) {
		Point point = new Point();
		if (layoutParams instanceof FloatLayout.LayoutParams) {
			FloatLayout.LayoutParams param = (FloatLayout.LayoutParams) layoutParams;
			point.x = param.x;
			point.y = param.y;
		}
		return point;
	}

	private void zoom(final View v) {

		if (LOGGER.isLoggable(Level.INFO)) {
			LOGGER.info("zoom");
		}
		final FloatLayout.LayoutParams p = (FloatLayout.LayoutParams) v.getLayoutParams();
		if (mResolucation != null) {
			Rect outRect = new Rect();
			v.getWindowVisibleDisplayFrame(outRect);
			View titleBar = v.getRootView().findViewById(R.id.title_bar);
			int titleHeight = titleBar.getHeight();
			Log.e(ContentMainViewClickListener.class.getSimpleName(),
					"mResolucation " + mResolucation + " width "
							+ mResolucation.getWidth() + " height "
							+ mResolucation.getHeight() + " rect "
							+ outRect.toString());
			// Enlarging 640 by 360 sets x to -320 and y to -180, then the size to 1280 by 720, so
			// the doubled view stays centred on the old area.
			if (!isZoom(p)) {
				p.x = -p.width / 2;
				p.y = -p.height / 2;
				p.width *= 2;
				p.height *= 2;

			} else {
				p.width = mResolucation.getWidth();
				p.height = mResolucation.getHeight();

				// set zoom size, for calculate the cur screen location x and y
				p.x = -1;
				p.y = -1;
				v.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						p.x = 0;
						p.y = 0;
						v.setLayoutParams(p);
					}
				}, 30);
			}
			// Example: a 1280-wide view in a frame whose right edge is 800 gives a limit of -480;
			// vertically the title bar height is also subtracted.
			mMaxLayoutX = outRect.right - p.width;
			mMaxLayoutY = outRect.bottom - p.height - titleHeight;
		} else {
			p.x = 0;
			p.y = 0;
			mMaxLayoutX = 0;
			mMaxLayoutY = 0;
		}
		v.setLayoutParams(p);
		mediator.onEvent(ZoomViewEvent.class, new ZoomViewEvent(this));
	}

	/**
	 * Any layout size that differs from the resolution counts as zoomed; mResolucation must be
	 * non-null here.
	 */
	public boolean isZoom(final FloatLayout.LayoutParams p) {
		return mResolucation.getWidth() != p.width
				|| mResolucation.getHeight() != p.height;
	}

	private Point getPointer(final MotionEvent event) {
		return new Point((int) event.getRawX(), (int) event.getRawY());
	}
}
