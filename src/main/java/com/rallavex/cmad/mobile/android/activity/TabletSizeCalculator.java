/*
 * Turns a video's pixel size into a Size for a main view on a tablet: people video can be cropped,
 * while content video is shown whole. Both methods first choose 16:9 or 4:3 with
 * ViewDimensions.isView16x9, so a 1280x720 source picks the 1280-wide main view and a 640x480
 * source picks the 960-wide one. People sizing also scales the main view by the crop lengths that
 * CroppedLength.parse reports. No state is kept between calls.
 */
package com.rallavex.cmad.mobile.android.activity;

import com.rallavex.cmad.mobile.android.callstate.CroppedLength;
import com.rallavex.cmad.mobile.android.callstate.Size;
import com.rallavex.cmad.mobile.android.callstate.SizeCalculator;

import java.util.logging.Logger;

public class TabletSizeCalculator implements SizeCalculator {

	private static final Logger LOGGER = Logger.getLogger(Size.class.getName());

	@Override
	public Size calculatePeopleSize(int peopleWidth, int peopleHeight) {
		// peopleWidth/peopleHeight is the actual size of people video
		CroppedLength cropedWidth = CroppedLength.parse(peopleWidth);
		CroppedLength cropedHeight = CroppedLength.parse(peopleHeight);

		// according to peopleWidth and peopleHeight, calculate the people
		// window width and height
		// and the top-left point coordinate
		int tmpPeopleHeight =  cropedHeight.noCroppedLength;
		int tmpPeopleWidth =  cropedWidth.noCroppedLength;
        // 16:9 means width*10 >= height*16, so a 1280x720 source (12800 >= 11520) is 16:9, while
        // 640x480 (6400 < 7680) is 4:3.
        boolean is16x9 = ViewDimensions.isView16x9(peopleWidth, peopleHeight);
        int mainWidth;
        if( is16x9 ){
            mainWidth = ViewDimensions.MAIN_WIDTH16x9;
        }else {
            mainWidth = ViewDimensions.MAIN_WIDTH4x3;
        }
        // Each crop length is scaled by main size over uncropped length, so a zero noCroppedLength
        // throws ArithmeticException; with no crop, adjustX and adjustY are 0.
        int adjustX = mainWidth * cropedWidth.firstCropLength / cropedWidth.noCroppedLength;
        int adjustY = ViewDimensions.MAIN_HEIGHT4x3 * cropedHeight.firstCropLength/ cropedHeight.noCroppedLength;
        int realMainWidth = mainWidth * cropedWidth.lastCropLength / cropedWidth.noCroppedLength + mainWidth;
        // The height always starts from MAIN_HEIGHT4x3 (720), which equals the 16:9 height, so
        // both ratios get the same base.
        int realMainHeight = (realMainWidth + 1) * cropedHeight.lastCropLength / cropedHeight.noCroppedLength
                + ViewDimensions.MAIN_HEIGHT4x3;

		// adjustX and adjustY are expected to be 0 at present; warn if they
		// are not.
		if (adjustX > 0 || adjustY > 0) {
			LOGGER.warning("In the current realization, the adjustX and adjustY should be 0,"
					+ "but adjustX=" + adjustX + ",adjustY=" + adjustY);
		}
        // With no crop, a 16:9 source gives width 1281 and height 721 at offset (0, 0).
        int width = realMainWidth+1;
        int height = realMainHeight+1;
        int xInMain = adjustX;
        int yInMain = adjustY;

        Size peopleSize = new Size(xInMain, yInMain, width, height, is16x9);
		return peopleSize;
	}

	@Override
	public Size calculateContentSize(int contentWidth, int contentHeight) {
		/*
		 * Content is not cropped.
		 */
		boolean is16x9 = ViewDimensions.isView16x9(contentWidth, contentHeight);
		// Height starts at the 4:3 value and is replaced only in the 16:9 branch, so 16:9 gives
		// 1280x720 and 4:3 gives 960x720.
		int width;
		int height = ViewDimensions.MAIN_HEIGHT4x3;
		if (is16x9) {
			width = ViewDimensions.MAIN_WIDTH16x9;
			height = ViewDimensions.MAIN_HEIGHT16x9;
		} else {
			width = ViewDimensions.MAIN_WIDTH4x3;
		}
		return new Size(0, 0, width, height, is16x9);
	}
}
