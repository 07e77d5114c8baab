/*
 * Static registry of hardware codecs keyed by SSRC and driven from native code. InitCodecProxy
 * gives the JNI layer this class's path plus the names and signatures of its callbacks. Native
 * code then calls initCodec, configCodec, pushIn, pullOut and destroyCodec with an SSRC. Each call
 * looks the codec up in codecMap and forwards to it, or logs and returns when none is found.
 * Creation and destruction run inside synchronized blocks on codecMap, so the lookup and the
 * change happen together.
 */
package com.rallavex.cmad.mobile.android.codec;

import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import com.rallavex.cmad.mobile.android.JNICollection;

public class CodecProxy {
	public static final String TAG = "CODEC_PROXY";
	public static final int SSRC_PEOPLE_VIDEO = 0;
	public static final int SSRC_CONTENT_VIDEO = -1;
	public static final int SSRC_LOCAL_VIDEO = -2;
	
	public static final int CODEC_TYPE_H264DECODER = 1;
	public static final int CODEC_TYPE_H264ENCODER = 2;
	
	public static SparseArray<EmbededCodec> codecMap = new SparseArray<EmbededCodec>();
	
	public static void InitCodecProxy(){
		// Registration is skipped on API 15 and below, where MediaCodec is not available. Each
		// descriptor must match its Java method, for example "(II)Z" for initCodec(int, int)
		// returning boolean.
		if (Build.VERSION.SDK_INT > 15)
		{
			JNICollection.initHWCodec(
					"com/rallavex/cmad/mobile/android/codec/CodecProxy",
					"initCodec",
					"(II)Z",
					"destroyCodec",
					"(I)V",
					"configCodec",
					"(IIIII)V",
					"pushIn",
					"(I[B)V",
					"pullOut",
					"(I)[B");
		}
	}
	
	/**
	 * Returns false when the SSRC already has a codec or the type is unknown. A new codec is
	 * initialized and then added to the map, and only that case returns true.
	 */
	public static boolean initCodec(int ssrc, int type) {
	    Log.i(TAG, "initCodec, ssrc = " + ssrc + " type = " + type);
	    boolean result = false;
	    EmbededCodec codec;
	    synchronized (codecMap) {
            if (getCodec(ssrc) != null) {
                Log.w(TAG, "codec with this ssrc(" + ssrc
                        + ") has been initialized");
            } else {
                switch (type) {
                case CODEC_TYPE_H264DECODER:
                    codec = new H264Decoder();
                    break;
                case CODEC_TYPE_H264ENCODER:
                    codec = new H264Encoder();
                    break;
                default:
                    Log.e(TAG, "initCodec, unknown type = " + type);
                    return result;
                }
                codec.initCodec();
                codecMap.append(ssrc, codec);
                result = true;
            }
        }
		return result;
	}
	
	public static void setSurface(int ssrc, Surface surface) {
		Log.i(TAG, "setSurface ssrc = " + ssrc + " surface is " + surface);
		EmbededCodec codec = getCodec(ssrc);
		if (codec == null) {
			Log.w(TAG, "there is no codec with this ssrc: " + ssrc);
			// A missing codec is created as a decoder and the call repeats, so the surface lands
			// on the new codec.
			initCodec(ssrc, CODEC_TYPE_H264DECODER);//if does not find codec, create it.
			setSurface(ssrc, surface);//Set surface again, make sure that this surface is set successfully.
		} else {
			codec.setSurface(surface);
		}
		
	}
	
	public static void configCodec(int ssrc, int width, int height, int iBitRate, int iFrameRate) {
		Log.i(TAG, "configCodec ssrc = " + ssrc + " width:" + width + " height" + height + " bitrate:" + iBitRate + " framerate:" + iFrameRate);
		EmbededCodec codec = getCodec(ssrc);
		if (codec == null) {
			Log.w(TAG, "there is no codec with this ssrc: " + ssrc);
		} else {
			codec.configCodec(width, height, iBitRate, iFrameRate);
		}
		
	}
	
	public static void destroyCodec(int ssrc) {
		Log.i(TAG, "destroyCodec ssrc = " + ssrc);
		synchronized (codecMap) {
			EmbededCodec codec = getCodec(ssrc);
			if (codec == null) {
				Log.w(TAG, "there is no codec with this ssrc: " + ssrc);
			} else {
				// Destroy and remove both happen under the lock, so an initCodec for the same SSRC
				// cannot run between them.
				codec.destroyCodec();
				codecMap.remove(ssrc);
			}
		}
	}
	
	//this method should be only called when a decoder is initialized
	public static void pushIn(int ssrc, byte[] buffer) {
		Log.i(TAG, "pushIn ssrc = " + ssrc + " buffer length:" + buffer.length);
		EmbededCodec codec = getCodec(ssrc);
		if (codec == null) {
			Log.w(TAG, "there is no codec with this ssrc: " + ssrc);
		} else {
			codec.pushIn(buffer);
		}
	}
	
	//this method should be only called when an encoder is initialized
    public static byte[] pullOut(int ssrc) {
		Log.i(TAG, "pullOut ssrc = " + ssrc);
		EmbededCodec codec = getCodec(ssrc);
		if (codec == null) {
			Log.w(TAG, "there is no codec with this ssrc: " + ssrc);
			return null;
		} else {
			// Passes render=false and copyData=true, so output bytes are copied into a new array
			// rather than drawn to a surface.
			return codec.pullOut(false, true);
		}
	}
    
    /**
     * SparseArray is not thread-safe, so even a single lookup locks codecMap.
     */
    protected static EmbededCodec getCodec(int ssrc) {
        synchronized (codecMap) {
            return codecMap.get(ssrc);
        }
    }

	

}
