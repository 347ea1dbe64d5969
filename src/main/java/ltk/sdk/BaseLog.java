package ltk.sdk;

/** Debug lines of the map layers, under a tag (TileLog adds its own hooks on top). */
public class BaseLog {
    public static void debug(String tag, String message) {
        Logger.debug(tag + ": " + message);
    }
}
