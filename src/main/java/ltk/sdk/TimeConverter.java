package ltk.sdk;

/** Converts times between the Java form (milliseconds) and the server's (seconds since 1970). */
public final class TimeConverter {
    private TimeConverter() {
    }

    public static long fromMillis(long millis) {
        return millis / 1000;
    }
}
