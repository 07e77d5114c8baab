/*
 * The frame paint is set up by both constructors, and dispatchDraw draws it after super has drawn
 * the children, so the frame sits on top of any child reaching the edge.
 */
package com.rallavex.cmad.mobile.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * FloatLayout that draws a one-pixel frame around its edge, over its children.
 */
public class BorderFloatLayout extends FloatLayout {

	private final Paint mBorderPaint = new Paint();

	public BorderFloatLayout(Context context) {
		super(context);
		initBorder();
	}

	public BorderFloatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBorder();
	}

	private void initBorder() {
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(1);
		mBorderPaint.setColor(0xff959595);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The right and bottom edges use width-1 and height-1 so a 1-pixel stroke lands on the
		// last pixel row and column; for a 100x50 view that is (0,0)-(99,49).
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, mBorderPaint);
	}
}
