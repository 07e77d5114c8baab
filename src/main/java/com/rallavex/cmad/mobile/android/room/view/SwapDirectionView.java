/*
 * Draws one image three times in a vertical stack and highlights one copy at a time, stepping the
 * highlight from the bottom copy to the top every 500 ms. The view is sized to the stack, clamped
 * by the layout's default size, and onDraw schedules the next draw 100 ms later while visible.
 */
package com.rallavex.cmad.mobile.android.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rallavex.cmad.mobile.base.R;

public class SwapDirectionView extends View {
	private Drawable[] drawables;
	private static final int SIZE = 3;
	private int drawableWidth;
	private int drawableHeight;
	
	public SwapDirectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// All three slots hold the same Drawable object, so each setAlpha in onDraw changes the
		// one shared instance just before that copy is drawn.
		drawables = new Drawable[SIZE];
		Drawable img = context.getResources().getDrawable(R.drawable.swap_direction);
		int h = img.getIntrinsicHeight();
		drawableWidth = img.getIntrinsicWidth();
		img.setBounds(0, 0, drawableWidth, h);
		for(int i = 0; i < SIZE; i ++){
			drawables[i] = img;
			drawableHeight += h;
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int transMeasuredWidth = getSuggestedMinimumWidth();
		int transMeasuredHeight = getSuggestedMinimumHeight();
		transMeasuredWidth = getDefaultSize(transMeasuredWidth, widthMeasureSpec);
		transMeasuredHeight = getDefaultSize(transMeasuredHeight, heightMeasureSpec);
		int w = Math.min(drawableWidth, transMeasuredWidth);
		int h = Math.min(drawableHeight, transMeasuredHeight);
		setMeasuredDimension(w, h);
	}
	
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		// The 500 ms tick modulo 3 gives 0, 1, 2, so focus becomes 2, 1, 0 and the full-alpha copy
		// climbs from bottom to top; the other copies draw at alpha 79 of 255.
		long current = (System.currentTimeMillis() / 500) % SIZE;
		long focus = SIZE - current - 1;
		for(int i = 0; i < drawables.length; i ++){
			Drawable drawable = drawables[i];
			if(focus == i){
				drawable.setAlpha(255);
			}else{
				drawable.setAlpha(79);
			}
			drawable.draw(c);
			c.translate(0, drawable.getIntrinsicHeight());
		}
		if(getVisibility() == View.VISIBLE){
			postInvalidateDelayed(100);
		}
	}

}
