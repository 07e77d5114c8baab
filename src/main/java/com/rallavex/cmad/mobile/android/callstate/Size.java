/*
 * Carries an adjusted view rectangle: its position, width, height and whether it is 16:9. The
 * static factories do not compute this themselves; they delegate to the current SizeCalculator,
 * which starts as a TabletSizeCalculator and can be swapped for all later calls.
 */
package com.rallavex.cmad.mobile.android.callstate;

import com.rallavex.cmad.mobile.android.activity.TabletSizeCalculator;

public class Size {

    /**
     * Volatile, so other threads see a calculator swapped in by setSizeCalculator.
     */
    private static volatile SizeCalculator CALCULATOR = new TabletSizeCalculator();

    /**
     * Builds a new instance through the no-argument constructor only when the class differs from
     * the current one or force is true. Reflection failures are rethrown unchecked.
     */
    public static void setSizeCalculator(Class<? extends SizeCalculator> calculatorClass, boolean force) {
        if (calculatorClass != CALCULATOR.getClass() || force) {
            try {
                CALCULATOR = calculatorClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final int adjustX;
    public final int adjustY;
    public final int adjustWidth;
    public final int adjustHeight;
    public final boolean is16x9;

    public static Size adjustPeopeleViewSize(int width, int height) {
        return CALCULATOR.calculatePeopleSize(width, height);
    }

    public static Size adjustContentViewSize(int width, int height) {
        return CALCULATOR.calculateContentSize(width, height);
    }

    public Size(int adjustX, int adjustY, int adjustWidth, int adjustHeight, boolean is16x9) {
        this.adjustX = adjustX;
        this.adjustY = adjustY;
        this.adjustWidth = adjustWidth;
        this.adjustHeight = adjustHeight;
        this.is16x9 = is16x9;
    }

    @Override
    public String toString() {
        return Size.class.getName() + "[" + "x=" + adjustX + "," + "y=" + adjustY + "," + "width=" + adjustWidth + "," + "height=" + adjustHeight + "," + "is16x9="
                + is16x9 + "]";
    }

}
