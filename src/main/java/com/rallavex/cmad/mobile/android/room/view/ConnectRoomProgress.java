/*
 * Shows a connecting image driven by a looping one-second TranslateAnimation. The image is loaded
 * and wrapped while the view is built, a fresh animation sized to the view is attached whenever
 * the measured size changes, and onDraw keeps requesting redraws while the view is visible.
 */
package com.rallavex.cmad.mobile.android.room.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.rallavex.cmad.mobile.base.R;

public class ConnectRoomProgress extends View {
	public ConnectRoomProgress(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ConnectRoomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Field initializers run after the super constructor returns, so getContext() inside
	 * readDrawable is already set.
	 */
	private AnimateDrawable drawable = readDrawable();

	protected void startNewAnimation(int parentWidth, int parentHeight) {
		// Start and end points are fractions of the parent size: in a 200x100 view the translation
		// goes from (20, 55) to (90, 30) over 1000 ms, then restarts from the start.
		Animation an = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.1f, Animation.RELATIVE_TO_PARENT, 0.45f, Animation.RELATIVE_TO_PARENT,
				0.55f, Animation.RELATIVE_TO_PARENT, 0.3f);
		an.setDuration(1000);
		an.setRepeatCount(Animation.INFINITE);
		an.setRepeatMode(Animation.RESTART);
		an.initialize(0, 0, parentWidth, parentHeight);
		drawable.setAnimation(an);
		an.startNow();
	}

	private int width;
	private int height;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Both fields start at 0, so the first non-zero measure starts the animation and later
		// measures of the same size leave it running.
		if (this.width != width || this.height != height) {
			startNewAnimation(width, height);
			this.width = width;
			this.height = height;
		}
	}

	protected AnimateDrawable readDrawable() {
		Resources resources = getContext().getResources();
		Drawable src = resources
				.getDrawable(R.drawable.connecting_room_progress);
		int width = src.getIntrinsicWidth();
		int height = src.getIntrinsicHeight();
		src.setBounds(0, 0, width, height);

		return new AnimateDrawable(src);
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		drawable.draw(c);
		if(getVisibility() == View.VISIBLE){
			invalidate();
		}
	}

}
