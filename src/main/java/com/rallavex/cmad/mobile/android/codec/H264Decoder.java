/*
 * Drives a platform H.264 decoder that renders straight to a Surface, and starts it only once both
 * a size-based MediaFormat and a Surface are present. configCodec and setSurface each record their
 * value, then stop and restart the codec through pauseCodec and resumeCodec. Those two methods
 * share this object's monitor and the isCodecRunning flag with the render thread. resumeCodec
 * creates, configures and starts the codec and launches a RenderThread that keeps pulling output.
 * pauseCodec clears the flag, waits briefly for that thread and hands the codec to a
 * CloseCodecThread.
 */
package com.rallavex.cmad.mobile.android.codec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

@SuppressLint("NewApi")
public class H264Decoder extends EmbededCodec {
	private static final String TAG = "H264Decoder";
	private Surface surface = null;
	private int width = 0;
	private int height = 0;
	
	@Override
	public boolean initCodec() {
		Log.i(TAG, "initCodec H264Decoder");
		return true;
	}

	@Override
	public void destroyCodec() {
		Log.i(TAG, "destroyCodec H264Decoder");

		// Stops the codec first. Resetting width and height to 0 means the next configCodec with a
		// non-zero size is never skipped as a repeat, and resumeCodec refuses to start until both
		// a format and a surface are supplied again.
		pauseCodec();
		surface = null;
		inputFormat = null;
		width = 0;
		height = 0;
	}

	@Override
	public void configCodec(int width, int height, int iBitrate, int iFramerate) {
		Log.i(TAG, "configCodec width:" + width + " height:" + height);
		
		// The fields start at 0, so a first call with 0x0 returns here and leaves inputFormat as
		// it was.
		if (width == this.width && height == this.height) {
			Log.w(TAG, "configCodec is the same as original value");
			return;
		}
		
		this.width = width;
		this.height = height;
		inputFormat = new MediaFormat();
		inputFormat.setInteger(MediaFormat.KEY_WIDTH, this.width);
		inputFormat.setInteger(MediaFormat.KEY_HEIGHT, this.height);
		inputFormat.setString(MediaFormat.KEY_MIME, VideoCodecFactory.CODEC_TYPE_H264);

		if (this.width != 0 && this.height != 0) {
			Log.i(TAG, "inputFormat have value now, can resume");
			// Pausing first forces a running decoder to be rebuilt with the new format, because
			// resumeCodec does nothing while isCodecRunning is set.
			pauseCodec();
			resumeCodec();
		} else {
			Log.e(TAG, "width or height is null");
			inputFormat = null;
			pauseCodec();
		}
	}

	@Override
	public void setSurface(Surface surface) {
		Log.i(TAG, "setSurface surface is " + surface);
		
		// This compares references, so only the identical Surface object counts as a repeat.
		if (surface == this.surface) {
			Log.w(TAG, "setSurface is the same as original value");
			return;
		}
		
		this.surface = surface;
		
		if (this.surface == null) {
			Log.i(TAG, "set surface to null");
			pauseCodec();
		} else {
			Log.i(TAG, "surface have value now, can resume");
			// This is the same pause-then-resume as in configCodec, so a running decoder is
			// reconfigured onto the new surface.
			pauseCodec();
			resumeCodec();
		}
		
	}

	protected void resumeCodec() {
		Log.i(TAG, "resumeCodec Enter");
		// both inputFormat and surface are needed to start the decoder
		if (inputFormat == null || surface == null) {
			Log.e(TAG, "cannot resumeCodec when inputFormat or surface is null");
			return;
		}

		synchronized (this) {
			if (!isCodecRunning.get()) {
				Log.i(TAG, "resumeCodec");

				int i;
				// Makes up to three attempts; a failed attempt hands any half-built codec to a
				// CloseCodecThread and retries, and the first success breaks out.
				for (i = 0; i < 3; i++) {
					try {
						codec = MediaCodec.createDecoderByType(VideoCodecFactory.CODEC_TYPE_H264);
						codec.configure(inputFormat, surface, null, 0);
						codec.start();
					} catch (Exception e) {
						Log.e(TAG, "start decoder unkonwn error: \n" + e.getMessage());
						if (codec != null) {
							Thread t = new Thread(new CloseCodecThread(codec));
							codec = null;
							Log.i(TAG, "start CloseCodecThread when start decoder failed");
							t.start();
						}
						
						continue;
					}
					
					Log.i(TAG, "start codec success i = " + i);
					break;
				}
				
				// After three failures codec is null, so isCodecRunning stays false and no render
				// thread is started.
				if (codec == null) {
					Log.e(TAG, "start codec failed");
					return;
				}

				inputBuffers = codec.getInputBuffers();
				outputBuffers = codec.getOutputBuffers();
				Log.i(TAG, "inputBuffers Count:" + inputBuffers.length + " outputBuffers Count:"
						+ outputBuffers.length);

				// start render thread
				renderThread = new Thread(new RenderThread());
				renderThread.start();

				isCodecRunning.set(true);
			} else {
				Log.i(TAG, "codec is running, do not need to resume");
			}
		}
	}

	/**
	 * Volatile because the render thread reads it on every loop pass to notice that a newer render
	 * thread has replaced it.
	 */
	private volatile Thread renderThread;
	protected void pauseCodec() {
		Log.i(TAG, "pauseCodec Enter");

		if (codec == null) {
			Log.e(TAG, "cannot pauseCodec when codec is null");
			return;
		}

		synchronized (this) {
			// Clearing the flag before the join is what lets the render loop see it and exit
			// within the 100 ms wait.
			if (!isCodecRunning.getAndSet(false)) {
				Log.i(TAG, "codec is not running, do not need to pause");
				return;
			}

			Log.i(TAG, "pauseCodec");
			if (renderThread != null && renderThread.isAlive()) {
				try {
					renderThread.join(100);
				} catch (InterruptedException e) {
					Log.e(TAG, "wait for render thread exception: " + e);
				}
			}
			inputBuffers = null;
			outputBuffers = null;
			// stop and release codec in an extra thread
			Thread t = new Thread(new CloseCodecThread(codec));
			t.start();
			codec = null;
		}
	}
	/**
	 * Renders decoded frames to the surface until isCodecRunning is cleared or a newer render thread
	 * replaces this one. Any exception pauses the codec, unless a newer render thread owns it, and
	 * ends the thread.
	 */
	protected class RenderThread implements Runnable {
		private int logCounter = 0;
		@Override
		public void run() {
			Log.i(TAG, "render thread enter, id = " + Thread.currentThread());

			while (isCodecRunning.get() && renderThread == Thread.currentThread()) {
				try {
					pullOut(true, false);
				} catch (Exception e) {
					Log.e(TAG, "RenderThread exception: " + e.toString());
					// Taking the decoder's monitor serializes this check with resumeCodec and
					// pauseCodec, so renderThread cannot change between the comparison and the
					// pause.
					synchronized (H264Decoder.this) {
						if (renderThread == Thread.currentThread()) {
							pauseCodec();
						}
					}
					Log.e(TAG, "RenderThread exit by exception");
					return;
				}
				
				++logCounter;
				// Logs once every LOG_COUNTER passes rather than on every frame.
				if (logCounter >= LOG_COUNTER) {
					logCounter = 0;
					Log.i(TAG, "RenderThread repeated 30");
				}
			}

			Log.i(TAG, "render thread exit, id = " + Thread.currentThread());
		}
	}
}
