/*
 * Feeds camera frames to a platform H.264 encoder and returns the encoded output. configCodec
 * builds a YUV420 planar format, restarts any running encoder and records the size that pushIn
 * uses. pushIn converts NV21 camera data to I420, or, while video is muted, substitutes a prebuilt
 * or generated black frame of the same size, then passes it to the base class. pullOut always
 * pulls without rendering. The isDataIn and isDataOut flags mark calls in progress, so
 * destroyCodec can wait up to 100 ms for each before stopping and releasing the codec.
 */
package com.rallavex.cmad.mobile.android.codec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.camera.CameraHolder;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("NewApi")
public class H264Encoder extends EmbededCodec {
	private static final String TAG = "H264Encoder";
	/**
	 * Passed as KEY_I_FRAME_INTERVAL, which MediaFormat reads as seconds between key frames.
	 */
	private static final int I_FRAME_INTERVAL = 5;
	private int width;
	private int height;
	
	/* mute buf for video mute */
	private static byte[] QVGAMuteBuf = null;
	/**
	 * These are static, so loaded mute frames are shared by every encoder instance and dropped by
	 * whichever instance next pushes unmuted data.
	 */
	private static byte[] VGAMuteBuf = null;
	private static byte[] P720MuteBuf = null;
	
	private AtomicBoolean isDataIn = new AtomicBoolean(false);
	private AtomicBoolean isDataOut = new AtomicBoolean(false);

	/**
	 * Holds the frame handed to the codec: the reused conversion target while unmuted, otherwise
	 * one of the mute frames.
	 */
	private byte[] yuv420plannerBuffer = null;

	@Override
	public boolean initCodec() {
		Log.i(TAG, "initCodec H264Encoder");

		return true;
	}

	@Override
	public void destroyCodec() {
		Log.i(TAG, "destroyCodec H264Encoder");
		// getAndSet lets only the first of repeated calls go on to release the codec.
		if (!isCodecRunning.getAndSet(false)) {
			Log.w(TAG, "codec is not running, no need to destroy");
			return;
		}
		
		// wait for pending pushIn/pullOut to finish
		try {
			// Each wait ends on the notifyAll at the end of pushIn or pullOut, or after 100 ms,
			// whichever comes first.
			synchronized (isDataIn) {
				if (isDataIn.get()) {
					isDataIn.wait(100);
				}
			}
			synchronized (isDataOut) {
				if (isDataOut.get()) {
					isDataOut.wait(100);
				}
			}
		} catch (InterruptedException e) {
			Log.e(TAG, "destroyCodec wait exception: " + e.getMessage());
		}
		
		inputBuffers = null;
		outputBuffers = null;
		try {
			codec.stop();
			codec.release();
		} catch (Exception e) {
			Log.e(TAG, "destroyCodec exception: " + e.getMessage());
		} finally {
			codec = null;
			Log.i(TAG, "destroyCodec exit");
		}
		
	}

	@Override
	public void configCodec(int width, int height, int iBitrate, int iFramerate) {
		Log.i(TAG, "config Encoder, bitrate:" + iBitrate + " framerate:" + iFramerate + " width:"
				+ width + " height:" + height);

		// Holding the monitor keeps two reconfigurations from interleaving their destroy and
		// create steps.
		synchronized (this) {
			if (isCodecRunning.get()) {
				Log.i(TAG, "codec is running, need to restart");
				destroyCodec();
			}
			
			CameraHolder.getInstance().setCameraSize(width, height);
			
			this.width = width;
			this.height = height;
			inputFormat = new MediaFormat();
			inputFormat.setInteger(MediaFormat.KEY_WIDTH, width);
			inputFormat.setInteger(MediaFormat.KEY_HEIGHT, height);
			inputFormat.setInteger(MediaFormat.KEY_BIT_RATE, iBitrate);
			inputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, iFramerate);
			inputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
			// Planar YUV420 matches the I420 layout that pushIn produces from NV21 input.
			inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
					MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
			inputFormat.setString(MediaFormat.KEY_MIME, VideoCodecFactory.CODEC_TYPE_H264);

			Log.i(TAG, "start create encoder");
			int i;
			// Makes up to three attempts, passing any half-built codec to a CloseCodecThread on
			// each failure; if all fail, codec stays null and isCodecRunning stays false.
			for (i = 0; i < 3; i++) {
				try {
					codec = MediaCodec.createEncoderByType(VideoCodecFactory.CODEC_TYPE_H264);
					codec.configure(inputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
					codec.start();
				} catch (Exception e) {
					Log.e(TAG, "start encoder unkonwn error: \n" + e.getMessage());
					if (codec != null) {
						Thread t = new Thread(new CloseCodecThread(codec));
						codec = null;
						Log.i(TAG, "start CloseCodecThread when start encoder failed");
						t.start();
					}
					
					continue;
				}

				Log.i(TAG, "start codec success i = " + i);
				break;
			}
			if (codec == null) {
				Log.e(TAG, "start codec failed");
			} else {
				inputBuffers = codec.getInputBuffers();
				outputBuffers = codec.getOutputBuffers();
				Log.i(TAG, "inputBuffers Count:" + inputBuffers.length + " outputBuffers Count:"
						+ outputBuffers.length);
				isCodecRunning.set(true);
			}
		}
	}
	
	@Override
	public void pushIn(byte[] data) {
		// mark data in progress so destroyCodec can wait for it
		isDataIn.set(true);

		if (!Session.isVideoMute()) {
			P720MuteBuf = null;
			VGAMuteBuf = null;
			QVGAMuteBuf = null;
			
			// allocate buffer for conver data
			if (yuv420plannerBuffer == null || yuv420plannerBuffer.length != data.length) {
				// The buffer is reused while the frame length stays the same, so a steady 320x240
				// stream of 115200-byte frames allocates it only once.
				yuv420plannerBuffer = new byte[data.length];
			}
			
			convertNV21ToYuv(data, yuv420plannerBuffer, width, height);
		} else if (width == 320 && height == 240) {
			// video mute and 320240 resolution
			if (QVGAMuteBuf == null) {
				String strPath = "/data/data/" + CmadApplication.getInstance().getPackageName() + "/lib/";
				// Each mute-frame length is width*height*3/2 for its size, the same I420 size as
				// the generated black frame: 320*240*3/2 = 115200, 640*480*3/2 = 460800 and
				// 1280*720*3/2 = 1382400.
				QVGAMuteBuf = readByteBuf(strPath+ "lib_nocamera_qvga.so", 115200);
			}
			yuv420plannerBuffer = QVGAMuteBuf;
		} else if (width == 640 && height == 480) {
			if (VGAMuteBuf == null) {
				String strPath = "/data/data/" + CmadApplication.getInstance().getPackageName() + "/lib/";
				VGAMuteBuf = readByteBuf(strPath+ "lib_nocamera_vga.so", 460800);
			}
			yuv420plannerBuffer = VGAMuteBuf;
		} else if (width == 1280 && height == 720) {
			if (P720MuteBuf == null) {
				String strPath = "/data/data/" + CmadApplication.getInstance().getPackageName() + "/lib/";
				P720MuteBuf = readByteBuf(strPath+ "lib_nocamera_720p.so", 1382400);
			}
			yuv420plannerBuffer = P720MuteBuf;
		} else {
			// no mute frame for this size, so a black I420 frame is sent instead
			byte[] blackBuf = new byte[width * height * 3 / 2];
			// Luma 16 and chroma 128 are the video-range black and neutral colour values; for
			// 176x144 the Y plane is 25344 bytes and the whole buffer is 38016.
			Arrays.fill(blackBuf, 0, width * height, (byte) 16);
			Arrays.fill(blackBuf, width * height, blackBuf.length, (byte) 128);
			yuv420plannerBuffer = blackBuf;
		}
		
		super.pushIn(yuv420plannerBuffer);

		// Clearing the flag before notifyAll means a waiting destroyCodec sees it cleared when it
		// wakes.
		isDataIn.set(false);
		synchronized (isDataIn) {
			isDataIn.notifyAll();
		}
	}
	
	@Override
	public byte[] pullOut(boolean render, boolean ignore) {
		// mark data in progress so destroyCodec can wait for it
		isDataOut.set(true);
		// The render and ignore arguments are not used; the base call always gets false and true.
		byte[] outData = super.pullOut(false, true);

		isDataOut.set(false);
		synchronized (isDataOut) {
			isDataOut.notifyAll();
		}
		
		return outData;
	}
	
	/**
	 * Convert from NV21 to I420 (YUV420 planar).
	 */
	private void convertNV21ToYuv(byte[] buffer, byte[] out, int width, int height) {
		// I420 has a full size Y plane followed by quarter size U and V planes
		int posU = width * height;
		// For a 4x2 frame, Y fills bytes 0 to 7, U starts at 8 and V at 10, giving a 12-byte
		// output.
		int posV = posU + width * height / 4;

		// Copy Y as it is
		System.arraycopy(buffer, 0, out, 0, width * height);

		// NV21 interleaves V and U after the Y plane
		for (int ix = width*height; ix < buffer.length;) {
			// Each pass moves one V and one U byte, so a 12-byte 4x2 NV21 frame takes two passes,
			// writing V to 10 and 11 and U to 8 and 9.
			out[posV++] = buffer[ix++]; // v
			out[posU++] = buffer[ix++]; // u
		}
	}

	private byte[] readByteBuf(String strFileName, int iLen) {
		byte[] outBytes = null;
		File file = new File(strFileName);
		// A missing path or a directory yields null rather than an array.
		if (!file.exists() || !file.isFile()) {
			Log.e(TAG, "read from file not exist, path = " + strFileName);
		} else {
			outBytes = new byte[iLen];
			try {
				FileInputStream in = new FileInputStream(file);
				// A single read fills the array from the start of the file; a failed open or read
				// is only logged, so the array may be left zero-filled.
				in.read(outBytes);
				in.close();
			} catch (Exception e) {
				Log.e(TAG, "read file exception " + e.getMessage());
			}
		}
		
		return outBytes;
	}
}
