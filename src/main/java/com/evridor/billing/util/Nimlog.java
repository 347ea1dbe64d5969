package com.evridor.billing.util;

import android.util.Log;

/**
 * The tagged log of the SDK and the app, written on {@link android.util.Log}. A tag may be given
 * as a string or as the object that writes (its class name is used).
 * {@link com.jalnetec.pal.android.util.Nimlog}, {@link com.evridor.common.util.Logt} and the app's
 * AppLog and Logger are other names of this log.
 */
public class Nimlog {

    private static String tag(Object source) {
        if (source instanceof String) {
            return (String) source;
        }
        return source == null ? "Nimlog" : source.getClass().getSimpleName();
    }

    public static void d(Object source, String message) {
        Log.d(tag(source), String.valueOf(message));
    }

    public static void i(Object source, String message) {
        Log.i(tag(source), String.valueOf(message));
    }

    public static void e(Object source, String message) {
        Log.e(tag(source), String.valueOf(message));
    }

    public static void e(Object source, String message, Throwable t) {
        Log.e(tag(source), String.valueOf(message), t);
    }

    public static void verbose(Object source, String message) {
        Log.v(tag(source), String.valueOf(message));
    }

    public static void debug(Object source, String message) {
        d(source, message);
    }

    public static void log(Object source, String message) {
        d(source, message);
    }

    public static void info(Object source, String message) {
        i(source, message);
    }

    public static void warn(Object source, String message) {
        Log.w(tag(source), String.valueOf(message));
    }

    public static void error(Object source, String message) {
        e(source, message);
    }

    public static void verbose(Object source, String message, Throwable t) {
        Log.v(tag(source), String.valueOf(message), t);
    }

    public static void debug(Object source, String message, Throwable t) {
        Log.d(tag(source), String.valueOf(message), t);
    }

    public static void info(Object source, String message, Throwable t) {
        Log.i(tag(source), String.valueOf(message), t);
    }

    public static void warn(Object source, String message, Throwable t) {
        Log.w(tag(source), String.valueOf(message), t);
    }

    public static void logException(Throwable t) {
        printStackTrace(t);
    }

    public static void printStackTrace(Throwable t) {
        Log.e("Nimlog", String.valueOf(t), t);
    }
}
