/*
 * Converts the logging-level spinner positions 0 to 4 to LogLevel values from debug to fatal, and
 * back. It reads and writes the level held by the call controller. DebugSetting calls
 * getLoggingPosition to preselect the spinner and setLoggingPosition when the user applies a
 * choice. Positions and levels outside the table map to position 0 or LOG_DEBUG.
 */
package com.rallavex.cmad.mobile.android.debug;

import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is responsible to convert between logging level spinner
 * positions and LogLevel.
 */
final class LogLevelUtil {
    private static final Logger LOGGER = Logger.getLogger(LogLevelUtil.class
            .getName());

    private LogLevelUtil() {
    }

    /**
     * Debug is 0 and fatal is 4, matching the spinner's entry order, and any other enum value
     * gives 0. A null level throws NullPointerException at the switch.
     */
    private static int toPositionFromLogLevel(LogLevel logLevel) {
        int position;
        switch (logLevel) {
        case LOG_DEBUG:
            position = 0;
            break;
        case LOG_INFO:
            position = 1;
            break;
        case LOG_WARNING:
            position = 2;
            break;
        case LOG_ERROR:
            position = 3;
            break;
        case LOG_FATAL:
            position = 4;
            break;
        default:
            position = 0;
            break;
        }
        return position;
    }

    /**
     * The inverse mapping: position 3 gives LOG_ERROR, which maps back to 3. An out-of-range
     * position such as -1 or 7 gives LOG_DEBUG.
     */
    private static LogLevel toLogLevelFromPosition(final int position) {
        LogLevel logLevel;
        switch (position) {
        case 0:
            logLevel = LogLevel.LOG_DEBUG;
            break;
        case 1:
            logLevel = LogLevel.LOG_INFO;
            break;
        case 2:
            logLevel = LogLevel.LOG_WARNING;
            break;
        case 3:
            logLevel = LogLevel.LOG_ERROR;
            break;
        case 4:
            logLevel = LogLevel.LOG_FATAL;
            break;
        default:
            logLevel = LogLevel.LOG_DEBUG;
            break;
        }
        return logLevel;
    }

    static int getLoggingPosition() {
        LogLevel logLevel = BaseApplication.getInstance().getCallControllerWrapper().getLogLevel();
        int p = toPositionFromLogLevel(logLevel);
        // The isLoggable guard skips building the message string when FINE logging is off.
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine("get log level from callcontrol.position =" + p + ",level = " + logLevel);
        }

        return p;
    }

    static void setLoggingPosition(final int position) {
        LogLevel logLevel = toLogLevelFromPosition(position);
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine("set log level on callcontrol and mp. position =" + position + ",level = " + logLevel);
        }
        // Only the call controller receives the level the user chose.
        BaseApplication.getInstance().getCallControllerWrapper().setLogLevel(logLevel);
        // The media controller always gets LogLevel.LOG_INFO, whatever level was chosen.
        BaseApplication.getInstance().getMediaControllerWrapper().setLogLevel(LogLevel.LOG_INFO);
    }

}
