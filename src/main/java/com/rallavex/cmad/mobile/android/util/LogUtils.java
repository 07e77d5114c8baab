/*
 * Loads java.util.logging settings from the raw resource named logging into the global LogManager.
 * Any failure is written to the Android log and is never thrown to the caller.
 */
package com.rallavex.cmad.mobile.android.util;

import android.content.Context;
import android.util.Log;

import com.rallavex.cmad.mobile.base.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

public class LogUtils {

	private static final String TAG = "LogUtils";

	private LogUtils(){}
	
	public static void initializeLogging(Context context) {
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().openRawResource(R.raw.logging);
			
			LogManager.getLogManager().readConfiguration(inputStream);

			Log.i(TAG, "Main service configure logging succcessfully!");
		} catch (final IOException e) {
			Log.e(TAG, "Can't initalize java.util.logging", e);
		} finally {
			// The close runs in finally, so the stream is released whether or not reading
			// succeeded; a failed close only logs a warning.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.w(TAG,
							"Can't close inputstream used to read logging configuration");
				}
			}
		}
	}
}
