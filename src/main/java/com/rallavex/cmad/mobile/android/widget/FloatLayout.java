/*
 * Children are placed at absolute pixel positions, not by flow rules. onMeasure measures every
 * child that is not GONE and sizes the layout to the furthest right and bottom edge among them.
 * onLayout then places each child at padding plus its x/y, at its measured size. The casts in both
 * methods rely on checkLayoutParams, because params of another type are converted through
 * generateLayoutParams(p) when a child is added.
 */
package com.rallavex.cmad.mobile.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that places each child at the x/y of its FloatLayout.LayoutParams, at its measured
 * size. Children may overlap or lie partly or wholly outside the layout (callers move views away
 * with x = y = 2000 and pan zoomed views with negative x/y).
 */
public class FloatLayout extends ViewGroup {

	public FloatLayout(Context context) {
		super(context);
	}

	public FloatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxRight = 0;
		int maxBottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// A child at x = 2000 with a measured width of 100 raises maxRight to 2100. Negative
			// x/y can never push the result below 0, its starting value.
			maxRight = Math.max(maxRight, lp.x + child.getMeasuredWidth());
			maxBottom = Math.max(maxBottom, lp.y + child.getMeasuredHeight());
		}
		maxRight = Math.max(maxRight + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
		maxBottom = Math.max(maxBottom + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
		// resolveSize lets the parent's spec win, so under an EXACTLY spec the 2100 from a far-off
		// child is ignored and the child is simply drawn clipped or off screen.
		setMeasuredDimension(resolveSize(maxRight, widthMeasureSpec),
				resolveSize(maxBottom, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Positions are offsets inside the padding, so with paddingLeft 6 and x = 10 the
			// child's left edge is 16.
			int left = getPaddingLeft() + lp.x;
			int top = getPaddingTop() + lp.y;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Views added without params get wrap-content size at 0,0, the top-left corner inside the
		// padding.
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	/**
	 * Width and height plus the child's position (x, y) in pixels from the layout's top-left.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int x;
		public int y;

		public LayoutParams(int width, int height, int x, int y) {
			super(width, height);
			this.x = x;
			this.y = y;
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			// Only width and height come from XML; x and y stay 0.
			super(c, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			// Params from any other ViewGroup keep their size but start at 0,0.
			if (source instanceof LayoutParams) {
				x = ((LayoutParams) source).x;
				y = ((LayoutParams) source).y;
			}
		}
	}
}
