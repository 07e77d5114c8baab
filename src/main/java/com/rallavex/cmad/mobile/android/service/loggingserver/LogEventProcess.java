/*
 * Routes each text log line to one of three loggers by its first character: 'C' to call control,
 * 'M' to the media side and 'U' to the UI. The level is then read from a character at a fixed
 * offset that differs per source (12 for 'C', 4 for 'M', 3 for 'U'); I, W, E and D map to info,
 * warning, severe and fine, and any other character logs as severe. process is the entry point,
 * and charAt guards null or short input.
 */
package com.rallavex.cmad.mobile.android.service.loggingserver;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * 
 * This class is for processing log events from MP/UI/call control.
 * 
 *
 */
public class LogEventProcess {

    private static final Logger uiLog = Logger.getLogger("LoggingServer.UI");

    private static final Logger mpLog = Logger.getLogger("LoggingServer.MP");

    private static final Logger ccLog = Logger
            .getLogger("LoggingServer.CallControl");

    /**
     * Catches the checked IOException and prints its stack trace, so callers such as the receive
     * loop never need to handle it.
     */
    public static void process(String message) {
        try {
            handleLogEvent(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void handleLogEvent(String message) throws IOException {
        // A null or empty message yields '\0' here and ends in the unsupported-module branch.
        char model = charAt(message, 0);

        if ('C' == model) {
            // Example: a line starting with 'C' that has 'W' at index 12 goes to ccLog.warning; a
            // 'C' line shorter than 13 characters reads '\0' and falls to severe.
            char level = charAt(message, 12);

            if ('I' == level) {
                ccLog.info(message);
            } else if ('W' == level) {
                ccLog.warning(message);
            } else if ('E' == level) {
                ccLog.severe(message);
            } else if ('D' == level) {
                ccLog.fine(message);
            } else {
                ccLog.severe(message);
            }

        } else if ('M' == model) {
            char level = charAt(message, 4);

            if ('I' == level) {
                mpLog.info(message);
            } else if ('W' == level) {
                mpLog.warning(message);
            } else if ('E' == level) {
                mpLog.severe(message);
            } else if ('D' == level) {
                mpLog.fine(message);
            } else {
                mpLog.severe(message);
            }
        } else if ('U' == model) {
            // UI lines with unknown level letters are also logged as severe rather than dropped.
            char level = charAt(message, 3);
            if ('I' == level) {
                uiLog.info(message);
            } else if ('D' == level) {
                uiLog.fine(message);
            } else if ('E' == level) {
                uiLog.severe(message);
            } else if ('W' == level) {
                uiLog.warning(message);
            }else{
            	uiLog.severe(message);
            }
        } else {
            System.out.println("Module Not support!!");
        }
    }

    /**
     * Returns '\0' for null or an index past the end, so callers branch on a sentinel instead of
     * catching an exception.
     */
    private static char charAt(String message, int index) {
        if (message == null || index >= message.length()) {
            return '\0';
        }
        return message.charAt(index);
    }

}
