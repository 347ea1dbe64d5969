/*
 * Writes the SDK's log lines to Android's system log under one tag, choosing the Log method from a
 * level byte. Every public helper funnels into log(String, long, byte) or log(Throwable, long,
 * byte), and both first ask isEnabled. That check only reads the static enabled switch, so the
 * category never filters a line; helpers without a category pass -1L. Throwables are written as
 * their text followed by the stack trace. The request, navigation and traffic helpers format their
 * fields into one line at a fixed level.
 */
package ltk.sdk;

import android.util.Log;

import java.util.Vector;

/**
 * The SDK's log, written on {@link android.util.Log} under the tag "LTK". A line may name a
 * category (a bit mask, one bit per part of the SDK; all are written) and a level: 1 error, 2 warning, 4 info,
 * anything else debug. {@link Logger} and {@link Log2} are other names of this log;
 * {@link #getLogger(long)} gives a {@link Logger2} that writes one category.
 */
public class Logger {

    static final String TAG = "LTK";

    /**
     * Levels are compared by exact value, so a combined value such as 3 falls to the debug branch.
     */
    public static final byte LEVEL_ERROR = 1;
    public static final byte LEVEL_WARNING = 2;
    public static final byte LEVEL_INFO = 4;
    public static final byte LEVEL_DEBUG = 8;

    /** False turns the whole log off. */
    public static boolean enabled = true;

    /** @return true when lines of this category are written: all are while the log is on */
    public static boolean isEnabled(long category) {
        // The category argument is ignored; whether a line is written depends only on the static
        // enabled switch.
        return enabled;
    }

    public static boolean isDebugFlagSet(long category) {
        return isEnabled(category);
    }

    /**
     * Each call builds a new Logger2; get and createLogger return the same thing as this method.
     */
    public static Logger2 getLogger(long category) {
        return new Logger2(category);
    }

    public static Logger2 get(long category) {
        return getLogger(category);
    }

    public static Logger2 createLogger(long category) {
        return getLogger(category);
    }

    // ---- the line itself

    public static void log(String message, long category, byte level) {
        if (!isEnabled(category)) {
            return;
        }
        // A null message is written as the text "null" instead of failing.
        String text = String.valueOf(message);
        switch (level) {
            case LEVEL_ERROR:
                Log.e(TAG, text);
                break;
            case LEVEL_WARNING:
                Log.w(TAG, text);
                break;
            case LEVEL_INFO:
                Log.i(TAG, text);
                break;
            // LEVEL_DEBUG and any unknown level go to Log.d.
            default:
                Log.d(TAG, text);
                break;
        }
    }

    public static void log(Throwable t, long category, byte level) {
        // Checked first so that the stack trace text is not built while the log is off.
        if (isEnabled(category)) {
            log(String.valueOf(t) + "\n" + Log.getStackTraceString(t), category, level);
        }
    }

    // ---- the other spellings

    public static void log(String message) {
        // -1L has every bit set, naming all categories.
        log(message, -1L, LEVEL_DEBUG);
    }

    public static void log(String message, long category) {
        log(message, category, LEVEL_DEBUG);
    }

    public static void log(long category, String message) {
        log(message, category, LEVEL_DEBUG);
    }

    public static void log(Throwable t) {
        // Throwables logged without a level are errors; debug(Throwable) and debugError are the
        // ones that write them at debug level.
        log(t, -1L, LEVEL_ERROR);
    }

    public static void log(Throwable t, long category) {
        log(t, category, LEVEL_ERROR);
    }

    public static void logException(Throwable t) {
        log(t, -1L, LEVEL_ERROR);
    }

    public static void logException(Throwable t, long category) {
        log(t, category, LEVEL_ERROR);
    }

    public static void logException(Throwable t, long category, byte level) {
        log(t, category, level);
    }

    public static void logThrowable(Throwable t) {
        log(t, -1L, LEVEL_ERROR);
    }

    public static void logThrowable(Throwable t, long category) {
        log(t, category, LEVEL_ERROR);
    }

    public static void logMessage(String message) {
        // logMessage, logText, info and i write at info level, while the plain log overloads write
        // at debug.
        log(message, -1L, LEVEL_INFO);
    }

    public static void logMessage(String message, long category, byte level) {
        log(message, category, level);
    }

    public static void logText(String message) {
        log(message, -1L, LEVEL_INFO);
    }

    public static void logError(String message) {
        log(message, -1L, LEVEL_ERROR);
    }

    public static void errorMessage(String message) {
        log(message, -1L, LEVEL_ERROR);
    }

    public static void debug(String message) {
        log(message, -1L, LEVEL_DEBUG);
    }

    public static void debug(Throwable t) {
        log(t, -1L, LEVEL_DEBUG);
    }

    public static void debugError(Throwable t) {
        log(t, -1L, LEVEL_DEBUG);
    }

    public static void verbose(String message) {
        log(message, -1L, LEVEL_DEBUG);
    }

    public static void trace(String message) {
        log(message, -1L, LEVEL_DEBUG);
    }

    public static void trace(String message, long category) {
        log(message, category, LEVEL_DEBUG);
    }

    public static void trace(String message, long category, byte level) {
        log(message, category, level);
    }

    /** A trace line that names where it was written. */
    public static void trace(String message, String method, String file, int line) {
        // For example, trace("start", "run", "Task.java", 42) writes "start (run Task.java:42)".
        log(message + " (" + method + " " + file + ":" + line + ")", -1L, LEVEL_DEBUG);
    }

    public static void info(String message) {
        log(message, -1L, LEVEL_INFO);
    }

    public static void i(String message) {
        log(message, -1L, LEVEL_INFO);
    }

    public static void warn(String message) {
        log(message, -1L, LEVEL_WARNING);
    }

    public static void warning(String message) {
        log(message, -1L, LEVEL_WARNING);
    }

    public static void error(String message) {
        log(message, -1L, LEVEL_ERROR);
    }

    public static void error(Throwable t) {
        log(t, -1L, LEVEL_ERROR);
    }

    public static void severe(String message) {
        log(message, -1L, LEVEL_ERROR);
    }

    public static void severe(Throwable t) {
        log(t, -1L, LEVEL_ERROR);
    }

    public static void exception(Throwable t) {
        log(t, -1L, LEVEL_ERROR);
    }

    public static void printException(Throwable t) {
        log(t, -1L, LEVEL_ERROR);
    }

    // ---- request and navigation events

    /** A request failed; phase tells where (for example 3 connection, 4 timeout, 5 internal). */
    public static void logFailure(String target, int requestId, int phase, int errorCode) {
        // A failure is written at warning level, while the sent and result lines of the same
        // request are written at debug.
        log("request " + target + "#" + requestId + " failed, phase " + phase + ", error "
                + errorCode, -1L, LEVEL_WARNING);
    }

    public static void logSent(String target, int requestId, int status, int bytes) {
        // The byte count is appended as a bare number after the status.
        log("request " + target + "#" + requestId + " sent, status " + status + ", " + bytes,
                -1L, LEVEL_DEBUG);
    }

    public static void logResult(String target, int requestId, int code, int replies) {
        log("request " + target + "#" + requestId + " result " + code + ", replies " + replies,
                -1L, LEVEL_DEBUG);
    }

    public static void logEvent(String event) {
        log("event " + event, -1L, LEVEL_INFO);
    }

    public static void logGpsFix(Object fix) {
        // The fix is written by its toString, whatever its type.
        log("gps fix " + fix, -1L, LEVEL_DEBUG);
    }

    public static void logAnnouncementPlayed(byte type, byte source, double distance,
            double latitude, double longitude, Vector clips) {
        // The clips vector is written by its own toString, after the position.
        log("announcement type " + type + " source " + source + " at " + distance + " m ("
                + latitude + "," + longitude + ") " + clips, -1L, LEVEL_DEBUG);
    }

    public static void traceRouteLink(int route, Object linkId, Object offset) {
        log("route " + route + " link " + linkId + " offset " + offset, -1L, LEVEL_DEBUG);
    }

    public static void logRegion(int maneuver, double start, double length, Object location) {
        log("traffic region maneuver " + maneuver + " start " + start + " length " + length
                + " " + location, -1L, LEVEL_DEBUG);
    }

    public static void logDelays(int maneuver, Object tripId, int distance, int time,
            double trafficDelay) {
        log("trip " + tripId + " maneuver " + maneuver + " distance " + distance + " time "
                + time + " traffic delay " + trafficDelay, -1L, LEVEL_DEBUG);
    }

    public static void logReply(int events, int requestId, int delayChange) {
        // The request id is written before the counts, even though it is the second argument.
        log("traffic reply #" + requestId + " events " + events + " delay change " + delayChange,
                -1L, LEVEL_DEBUG);
    }

    /** Lines go straight to the system log; nothing is buffered. */
    public static void flush() {
    }

    /** Lines go straight to the system log; nothing is buffered. */
    public static void refresh() {
    }

    /** Writes the memory use of the process. */
    public static void dumpStats() {
        Runtime rt = Runtime.getRuntime();
        // Used memory is total minus free heap, in bytes: with 64 MB total and 16 MB free, the
        // line reports 48 MB used of the maximum heap.
        log("memory used " + (rt.totalMemory() - rt.freeMemory()) + " of " + rt.maxMemory(),
                -1L, LEVEL_DEBUG);
    }
}
