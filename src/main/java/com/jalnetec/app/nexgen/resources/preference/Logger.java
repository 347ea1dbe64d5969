package com.jalnetec.app.nexgen.resources.preference;

/**
 * The log sink the engine writes through (the app gives it LogAdapter at start).
 */
public interface Logger {
    void verbose(String tag, String msg);
    void verbose(String tag, String msg, Throwable throwable);
    void debug(String tag, String msg);
    void debug(String tag, String msg, Throwable throwable);
    void info(String tag, String msg);
    void info(String tag, String msg, Throwable throwable);
    void warn(String tag, String msg);
    void warn(String tag, String msg, Throwable throwable);
    void error(String tag, String msg);
    void error(String tag, String msg, Throwable throwable);
}
