/*
 * Unpacks one int into three lengths: a leading crop, an uncropped middle and a trailing crop.
 */
package com.rallavex.cmad.mobile.android.callstate;

public class CroppedLength {
	public final int firstCropLength;
	public final int noCroppedLength;
	public final int lastCropLength;

	/**
	 * The top 8 bits give firstCropLength, the next 16 give noCroppedLength, and the low 8 give
	 * lastCropLength; >>> keeps the top byte in 0..255. Example: 0x01020304 gives 1, 515 and 4.
	 */
	public static CroppedLength parse(int croppedLength) {
		int firstCropLength = croppedLength >>> 24 ;
		int noCroppedLength = croppedLength >>> 8 & 0x00FFFF;
		int lastCropLength = croppedLength & 0xFF;
		return new CroppedLength(firstCropLength, noCroppedLength,
				lastCropLength);
	}

	public CroppedLength(int firstCropLength, int noCroppedLength,
			int lastCropLength) {
		this.firstCropLength = firstCropLength;
		this.noCroppedLength = noCroppedLength;
		this.lastCropLength = lastCropLength;
	}
	
	@Override
	public String toString() {
		return CroppedLength.class.getName()+"["+firstCropLength+","+noCroppedLength+","+lastCropLength+"]";
	}
}
