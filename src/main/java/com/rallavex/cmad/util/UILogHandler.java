/*
 * Forwards java.util.logging records up to SEVERE to Android's log under the CMAD_UI tag,
 * prefixing each message with its short logger name between dollar signs and picking the priority
 * from the record's level.
 */
package com.rallavex.cmad.util;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class UILogHandler extends Handler {
	public static final String TAG = "CMAD_UI";

	@Override
	public void close() {
	}

	@Override
	public void flush() {
	}

	@Override
	public void publish(LogRecord record) {
		String loggerName = record.getLoggerName();
		// A missing logger name yields a prefix of "$$".
		if (null == loggerName) {
			loggerName = "";
		}
		// Keep only the last segment of a dotted logger name
		if (loggerName.lastIndexOf(".") > 0) {
			loggerName = loggerName.substring(loggerName.lastIndexOf(".") + 1);
		}
		String message = "$" + loggerName + "$" + " " + record.getMessage();
		int level = record.getLevel().intValue();
		// Levels are compared numerically, so CONFIG falls between FINE and INFO and is logged as
		// info.
		if (level <= Level.FINE.intValue()) {
			Log.d(TAG, message, record.getThrown());
		} else if (level <= Level.INFO.intValue()) {
			Log.i(TAG, message, record.getThrown());
		} else if (level <= Level.WARNING.intValue()) {
			Log.w(TAG, message, record.getThrown());
		} else if (level <= Level.SEVERE.intValue()) {
			Log.e(TAG, message, record.getThrown());
		}
	}

}
