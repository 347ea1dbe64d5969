package com.jalnetec.app.util.log;

import android.util.Log;

/**
 * The older screens' log: each line goes to Android's log under the tag given, or the simple
 * class name of the object that logs.
 */
public final class Logger {

    private Logger() {
    }

    private static String tag(Object source) {
        if (source == null) {
            return "atlasbook";
        }
        return source instanceof String ? (String) source : source.getClass().getSimpleName();
    }

    public static void debug(Object source, String message) {
        Log.d(tag(source), String.valueOf(message));
    }

    public static void trace(Object source, String message) {
        verbose(source, message);
    }

    public static void d(Object source, String message) {
        debug(source, message);
    }

    public static void verbose(Object source, String message) {
        Log.v(tag(source), String.valueOf(message));
    }

    public static void info(Object source, String message) {
        Log.i(tag(source), String.valueOf(message));
    }

    public static void i(Object source, String message) {
        info(source, message);
    }

    public static void log(Object source, String message) {
        info(source, message);
    }

    public static void write(Object source, String message) {
        info(source, message);
    }

    public static void warn(Object source, String message) {
        Log.w(tag(source), String.valueOf(message));
    }

    public static void error(Object source, String message) {
        Log.e(tag(source), String.valueOf(message));
    }

    public static void e(Object source, String message) {
        error(source, message);
    }

    public static void error(Object source, String message, Throwable cause) {
        Log.e(tag(source), String.valueOf(message), cause);
    }

    public static void errorWithCause(Object source, String message, Throwable cause) {
        error(source, message, cause);
    }

    /** An error on its own: its message under the tag of its class, with its stack. */
    public static void error(Throwable error) {
        Log.e(tag(error), String.valueOf(error.getMessage()), error);
    }

    public static void exception(Throwable error) {
        error(error);
    }

    public static void logException(Throwable error) {
        error(error);
    }

    public static void printStackTrace(Throwable error) {
        error(error);
    }
}
