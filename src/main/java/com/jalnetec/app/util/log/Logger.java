package com.jalnetec.app.util.log;

import android.util.Log;

import com.evridor.billing.util.Nimlog;

/**
 * The older screens' log: the app's tagged log (Nimlog), with the other names the older screens call
 * it by; a log line is written at info level, and an error on its own goes under the tag of its class.
 */
public final class Logger extends Nimlog {

    private Logger() {
    }

    public static void trace(Object source, String message) {
        verbose(source, message);
    }

    public static void log(Object source, String message) {
        info(source, message);
    }

    public static void write(Object source, String message) {
        info(source, message);
    }

    public static void error(Object source, String message, Throwable cause) {
        e(source, message, cause);
    }

    public static void errorWithCause(Object source, String message, Throwable cause) {
        e(source, message, cause);
    }

    /** An error on its own: its message under the tag of its class, with its stack. */
    public static void error(Throwable error) {
        Log.e(error.getClass().getSimpleName(), String.valueOf(error.getMessage()), error);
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
