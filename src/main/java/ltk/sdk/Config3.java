/*
 * Global on/off flags and a store-name prefix, held as public static fields that are not final, so
 * any code may reassign them at run time and every reader sees the current value. Nothing in the
 * class reads them itself.
 */
package ltk.sdk;

/** Build-time switches of the SDK's debug, statistics and log output; all off in a release. */
public final class Config3 {
    /**
     * Private, so the class is used only through its static fields.
     */
    private Config3() {
    }

    /**
     * debug, DEBUG and debugEnabled are three separate fields: setting one leaves the others
     * false.
     */
    public static boolean debug = false;
    public static boolean DEBUG = false;
    public static boolean debugEnabled = false;
    public static boolean DEBUG_LOGGING = false;
    public static boolean DEBUG_PROFILE_ENABLED = false;
    public static boolean debugRegions = false;
    public static boolean METADATA_REQUEST_DEBUG = false;
    public static boolean loggingEnabled = false;
    public static boolean logEnabled = false;
    public static boolean navLogEnabled = false;
    public static boolean traceEnabled = false;
    public static boolean trafficLog = false;
    public static boolean trafficLogEnabled = false;
    public static boolean traceTiles = false;
    public static boolean qaLogEnabled = false;
    public static boolean eventLogEnabled = false;
    public static boolean analyticsEnabled = false;
    public static boolean logPositions = false;
    public static boolean logCache = false;
    /**
     * stats, statsEnabled and STATS_ENABLED are likewise independent of one another.
     */
    public static boolean stats = false;
    public static boolean statsEnabled = false;
    public static boolean STATS_ENABLED = false;
    public static boolean PROFILING = false;
    public static boolean PROFILING_ENABLED = false;
    public static boolean memoryCheckEnabled = false;
    /** Prefix of the names of the SDK's record stores. */
    public static String storePrefix = "nb_";
}
