package com.rallavex.cmad.mobile.android.activity;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewDimensions {
    /** The width of main view. for calculate the size of people view. 16:9 */
    public static final int MAIN_WIDTH16x9 = 1280;
    /** The height of main view. for calculate the size of people view.  16:9 */
    public static final int MAIN_HEIGHT16x9 = 720;

    /** The width of People. 16:9 */
    public static final int PREVIEW_PRIMARY_WIDTH = MAIN_WIDTH16x9;
    /** The height of People. 16:9 */
    public static final int PREVIEW_PRIMARY_HEIGHT = MAIN_HEIGHT16x9;

    /** The width of Second in people view. 16:9 */
    public static final int SECOND_WIDTH16x9 = 160;
    /** The height of Second in people view. 16:9 */
    public static final int SECOND_HEIGHT16x9 = 90;

    /** The width of main view. for calculate the size of people view. 4:3 */
    public static final int MAIN_WIDTH4x3 = 960;
    /** The height of main view. for calculate the size of people view. 4:3 */
    public static final int MAIN_HEIGHT4x3 = 720;

    public static final int PREVIEW_PRIMARY_WIDTH4x3 = MAIN_WIDTH4x3;
    public static final int PREVIEW_PRIMARY_HEIGHT4x3 = MAIN_HEIGHT4x3;
    /** The width of Second in people view. 4:3 */
    public static final int SECOND_WIDTH4x3 = 160;
    /** The height of Second in people view. 4:3 */
    public static final int SECOND_HEIGHT4x3 = 120;

    public static final int THUMB_WIDTH = 314;
    public static final int THUMB_HEIGHT16x9 = 177;
    public static final int THUMB_LAYOUT_HEIGHT16x9 = THUMB_HEIGHT16x9 + 1 + 12;
    public static final int THUMB_HEIGHT4x3 = 237;
    public static final int THUMB_LAYOUT_HEIGHT4x3 = THUMB_HEIGHT4x3 + 1 + 12;
    /** The width of preview in launch view. */
    public static final int PREVIEW_WIDTH = 640;
    /** The height of preview in launch view. */
    public static final int PREVIEW_HEIGHT = 480;
    /** The width of 1st prompt in people view. */
    public static final int LOCAL_PRIMARY_WIDTH = 160;
    /** The height of 1st prompt in people view. */
    public static final int LOCAL_PRIMARY_HEIGHT = 90;

    /** The width of second prompt in people view. */
    public static final int LOCAL_FRONT_WIDTH = 160;
    /** The height of second prompt in people view. */
    public static final int LOCAL_FRONT_HEIGHT = 120;

    public static final int LOCAL_PRIMARY_HEIGHT4x3 = LOCAL_PRIMARY_HEIGHT * 4 / 3;
    public static final int LOCAL_PRIMARY_WIDTH4x3 = LOCAL_PRIMARY_WIDTH;

    /** The width of camera preview in display area.*/
    public static final int PREVIEW_FRONT_WIDTH = PREVIEW_WIDTH;
    /** The height of camera preview in display area.*/
    public static final int PREVIEW_FRONT_HEIGHT = PREVIEW_HEIGHT;

    public static ViewGroup.LayoutParams getLocalViewParams(int surfaceWidth, int surfaceHeight,
            View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (surfaceWidth == 600 && surfaceHeight == 1024) {
            lp.height = PREVIEW_PRIMARY_HEIGHT;
            lp.width = PREVIEW_PRIMARY_WIDTH;
        } else if (surfaceWidth == 640 && surfaceHeight == 480) {
            lp.height = PREVIEW_FRONT_HEIGHT;
            lp.width = PREVIEW_FRONT_WIDTH;
        } else {
            lp.height = PREVIEW_PRIMARY_HEIGHT;
            lp.width = PREVIEW_PRIMARY_WIDTH4x3;
        }
        return lp;
    }

    public static boolean isFullScreen(int width, int height, Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        if (width >= screenWidth) {
            return true;
        }
        return isView16x9(width, height);
    }
    public static boolean isView16x9(int width, int height){
        return (width * 10) >= (height * 16);
    }
}
