package com.rallavex.cmad.mobile.android.room.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Draws another drawable moved by an Animation: on each draw the animation's transformation for
 * the current time is applied. The owner redraws each frame while the animation runs.
 */
public class AnimateDrawable extends Drawable {
	private final Drawable proxy;
	private Animation animation;
	private final Transformation transformation = new Transformation();

	public AnimateDrawable(Drawable target) {
		proxy = target;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	@Override
	public void draw(Canvas canvas) {
		int sc = canvas.save();
		if (animation != null) {
			animation.getTransformation(
					AnimationUtils.currentAnimationTimeMillis(), transformation);
			canvas.concat(transformation.getMatrix());
		}
		proxy.draw(canvas);
		canvas.restoreToCount(sc);
	}

	@Override
	public void setAlpha(int alpha) {
		proxy.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		proxy.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return proxy.getOpacity();
	}

}
