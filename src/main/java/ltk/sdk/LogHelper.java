package ltk.sdk;

/** Writes a line of a resource loader to the SDK log, under its tag. */
final class LogHelper {
    private LogHelper() {
    }

    static void log(String tag, String message) {
        Logger.log(tag + ": " + message);
    }
}
