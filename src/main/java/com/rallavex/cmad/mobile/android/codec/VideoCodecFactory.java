/*
 * Looks up a platform codec by MIME type and role and returns the first listed codec that matches,
 * or null when none does. Creation failures pass out unchanged through rethrow.
 */
package com.rallavex.cmad.mobile.android.codec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

@SuppressLint("NewApi")
public final class VideoCodecFactory {
	public static final String CODEC_TYPE_H263 = "video/3gpp";
	public static final String CODEC_TYPE_H264 = "video/avc";

	private static final String TAG = "VideoCodecFactory";

	/**
	 * Walks MediaCodecList in index order; a codec counts only if its encoder flag equals
	 * boolEncoder and one of its supported types equals strCodecType exactly.
	 */
	public static final MediaCodec getCodec(String strCodecType, boolean boolEncoder) {
		try {
			MediaCodec retMediaCodec = null;
			boolean boolFound = false;

			Log.i(TAG, "getCodec type:" + strCodecType + ", isEncoder:" + boolEncoder);
			int iCodecCount = MediaCodecList.getCodecCount();
			MediaCodecInfo codecInfo;
			for (int i = 0; i < iCodecCount; i++) {
				codecInfo = MediaCodecList.getCodecInfoAt(i);

				if (codecInfo.isEncoder() == boolEncoder) {
					String[] types = codecInfo.getSupportedTypes();
					for (int j = 0; j < types.length; j++) {
						if (types[j].equals(strCodecType)) {
							Log.i(TAG, "find match codec name:" + codecInfo.getName());
							retMediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
							boolFound = true;
							break;
						}
					}

					// Stops the outer scan at the first match.
					if (boolFound)
						break;
				}
			}

			if (retMediaCodec == null)
				Log.e(TAG, "getCodec error!");

			return retMediaCodec;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked Throwable escape without a throws clause. The
		// RuntimeException return type only lets callers write throw rethrow(t), since the method
		// never returns normally.
		throw (T) thrown;
	}

}
