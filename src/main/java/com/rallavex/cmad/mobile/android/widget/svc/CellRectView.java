/*
 * Draws an outline frame of a set color and thickness over its bounds, with no fill. The thickness
 * comes from drawing one stroked rectangle per unit of border width, each shifted further inward
 * than the last.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CellRectView extends View {

    private Paint mPaint;

    private int mRectColor = 0xff959595;
    private int mBorderWidth = 3;

    public CellRectView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke style draws only the outline of each rectangle; the color is applied in onDraw.
        mPaint.setStyle(Paint.Style.STROKE);
    }
    public CellRectView(Context context, int color, int borderWidth) {
        super(context);

        this.mRectColor = color;
        this.mBorderWidth = borderWidth;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    protected void onDraw(android.graphics.Canvas canvas) {
        int startX = 0;
        int startY = 0;
        int endX = getWidth();
        int endY = getHeight();
        mPaint.setColor(mRectColor);
        // Worked example for a 100 by 50 view with width 3: rectangles (0,0,100,50), (1,1,98,48)
        // and (2,2,96,46); a width of 0 or less draws nothing.
        for (int i = 0; i < mBorderWidth; i++) {
            canvas.drawRect(startX++, startY++, endX, endY, mPaint);
            endX -= 2;
            endY -= 2;
        }
    };

    public int getRectColor() {
        return mRectColor;
    }

    public void setRectColor(int mRectColor) {
        this.mRectColor = mRectColor;
        mPaint.setColor(this.mRectColor);
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * Takes effect on the next onDraw.
     */
    public void setBorderWidth(int mBorderWidth) {
        this.mBorderWidth = mBorderWidth;
    }

}
