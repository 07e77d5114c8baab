/*
 * Base for MediaCodec wrappers that use the buffer-array API. Its lifecycle hooks do nothing here,
 * and initCodec just returns true. pushIn copies one frame into a dequeued input buffer and queues
 * it. pullOut dequeues one output buffer, optionally copies it out, and releases it. Both act only
 * while isCodecRunning is true, and they use codec and inputBuffers, which this class does not
 * assign, so a subclass must set these first.
 */
package com.rallavex.cmad.mobile.android.codec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("NewApi")
public class EmbededCodec {
	private static final String TAG = "EmbededCodec";
	
	//dequeue timeout 50ms
	protected static final int CODEC_TIMEOUT = 50000;
	
	protected static final int LOG_COUNTER = 30;
	
	protected MediaCodec codec;
	protected MediaFormat inputFormat;
	protected MediaFormat outputFormat;
	//buffer info, used to get output buffer data
	protected MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	//indicate whether encoder or decoder is running
	protected AtomicBoolean isCodecRunning = new AtomicBoolean(false);
	private int inCounter = 0;
	private int outCounter = 0;
	
	/**
	 * Buffer arrays obtained from the codec. pullOut replaces outputBuffers when it sees
	 * INFO_OUTPUT_BUFFERS_CHANGED.
	 */
	protected ByteBuffer[] inputBuffers;
	protected ByteBuffer[] outputBuffers;
	
	public boolean initCodec() {
		return true;
	}
	
	public void destroyCodec() {
		
	}
		
	public void configCodec(int width, int height, int iBitRate, int iFrameRate) {
		
	}
	
	public void setSurface(Surface surface) {
		
	}
	
	public void pushIn(byte[] buffer) {
		
		// Empty input, a missing codec or a stopped codec each return early without calling
		// MediaCodec.
		if (buffer == null || buffer.length == 0) {
			Log.e(TAG, "pushIn input buffer is null");
			return;
		}
		
		if (codec == null) {
			Log.e(TAG, "cannot pushIn when codec is null");
			return;
		}
		
		if (!isCodecRunning.get()) {
			Log.e(TAG, "should not pushIn when codec is not running");
			return;
		}
		
		int inputBufferIndex;
		try {
		    // The timeout is in microseconds. If dequeueing throws, destroyCodec runs (subclasses
		    // may override it) and the frame is dropped.
		    inputBufferIndex = codec.dequeueInputBuffer(CODEC_TIMEOUT);
		} catch (Exception e) {
		    Log.e(TAG, "pushIn dequeueInputBuffer exception: " + e.toString());
		    destroyCodec();
		    return;
		}
		// The field is read once, so the index and the array it indexes come from the same read.
		ByteBuffer[] inBuffers = inputBuffers;
		// A negative index, such as INFO_TRY_AGAIN_LATER after the 50 ms wait, means no input
		// buffer was free, and the frame is dropped with a log line.
		if (inputBufferIndex >= 0 && inBuffers != null) {
			ByteBuffer inputBuffer = inBuffers[inputBufferIndex];
			// fill inputBuffer with valid data
			inputBuffer.clear();
			// clear() just set position to 0 and limit to capacity, so remaining() is the full
			// capacity. Example: a 4096-byte buffer takes a 3000-byte frame but not a 5000-byte
			// one.
			if (inputBuffer.remaining() >= buffer.length) {
				inputBuffer.put(buffer);
			} else {
				Log.e(TAG, "there is no enough space in inputBuffer, remaining = " + inputBuffer.remaining() + "buffer length = " + buffer.length);
			}
				
			// The queued size is position(), the number of bytes put after clear(); the timestamp
			// and flags are 0.
			try {
		        //send the input buffer to codec
		        codec.queueInputBuffer(inputBufferIndex, 0, inputBuffer.position(), 0, 0);
		    } catch (Exception e) {
		        Log.e(TAG, "pushIn queueInputBuffer exception: " + e.toString());
		        destroyCodec();
		    }
		} else {
			Log.e(TAG, "dequeueInputBuffer return " + inputBufferIndex);
		}
	}

	//copyData determine whether need to copy data to local byte array
	public byte[] pullOut(boolean render, boolean copyData) {
		// render is passed to releaseOutputBuffer, so true draws the frame to the codec's surface.
		// The method returns null unless a data buffer was dequeued and copied.
		if (!isCodecRunning.get()) {
			Log.e(TAG, "should not pullOut when codec is not running");
			return null;
		}
		
		byte[] outBytes = null;
		int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, CODEC_TIMEOUT);
		if (outputBufferIndex >= 0) {
			Log.i(TAG, "dequeueOutputBuffer return " + outputBufferIndex + " size = " + bufferInfo.size);
			// Copies only when asked to, when the reported size fits in the buffer's remaining
			// bytes and when the buffer is direct. Example: size 1200 with 4096 remaining gives a
			// 1200-byte array.
			if (copyData && bufferInfo.size <= outputBuffers[outputBufferIndex].remaining() && outputBuffers[outputBufferIndex].isDirect()) {
				outputBuffers = codec.getOutputBuffers();//update outputBuffers
				outBytes = new byte[bufferInfo.size];
				outputBuffers[outputBufferIndex].get(outBytes);
			}
			// The buffer is handed back to the codec whether or not it was copied, so the codec
			// can reuse it.
			codec.releaseOutputBuffer(outputBufferIndex, render);
		} else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
			outputBuffers = codec.getOutputBuffers();
			Log.i(TAG, "pullOut INFO_OUTPUT_BUFFERS_CHANGED bufferCount:" + outputBuffers.length);
		} else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
			outputFormat = codec.getOutputFormat();
			Log.i(TAG, "pullOut INFO_OUTPUT_FORMAT_CHANGED format:" + outputFormat);
		} else {
			Log.i(TAG, "pullOut return " + outputBufferIndex);
		}
		
        return outBytes;
	}
	
	/**
	 * Appends the bytes to the file, creating it if needed. Null or empty input writes nothing,
	 * and I/O errors are printed, not thrown.
	 */
	protected void saveToFile(String filePath, byte[] buffer) {
		File file = new File(filePath);
		OutputStream out = null;
		if (buffer == null || buffer.length <= 0) {
			return;
		}
		
		try {
			out = new BufferedOutputStream(new FileOutputStream(file, true));
			try {
				out.write(buffer);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

    /**
     * Stops and releases one MediaCodec as a Runnable, so the work can run on its own thread. The
     * reference is cleared in finally, so a second run does nothing.
     */
    protected class CloseCodecThread implements Runnable {
    	
    	private MediaCodec myCodec = null;
		
		public CloseCodecThread(MediaCodec cdc) {
			myCodec = cdc;
		}

		@Override
		public void run() {
			if (myCodec != null) {
				Log.i(TAG, "CloseCodecThread enter, id = " + Thread.currentThread());
				try {
					//release the media codec
					myCodec.stop();
					myCodec.release();
				} catch (Exception e) {
					Log.e(TAG, "CloseCodecThread exception: " + e.getMessage());
				} finally {
					myCodec = null;
					Log.i(TAG, "CloseCodecThread exit, id = " + Thread.currentThread());
				}
			}
		}
    };

}
