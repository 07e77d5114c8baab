package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Log level of the control and media engines, most verbose first (the order of the
 * positions in debug.LogLevelUtil).
 * Each constant is written to XML under its own name, which value() also returns.
 */
@Root
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
public enum LogLevel {
    LOG_DEBUG("LOG_DEBUG"), LOG_INFO("LOG_INFO"), LOG_WARNING("LOG_WARNING"), LOG_ERROR("LOG_ERROR"), LOG_FATAL("LOG_FATAL");

    private LogLevel(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static LogLevel fromValue(String input) {
        return LogLevel.valueOf(input);
    }

    private final String value;
}
