package ltk.sdk;

/** Debug log lines for the SDK's own events (written when logging is on). */
public class DebugUtil {
    /**
     * One image of the POI image manager: type 0 requested, 1 downloaded, 2 removed, 3 failed,
     * 4 left the cache, 5 not stored; imageType 0 thumbnail, 1 large.
     */
    public static void logPoiImageEvent(String id, String name, byte imageType, int byteSize, String url, byte type) {
        Logger.debug("[PIM] image event " + type + ": id=" + id + " name=" + name + " image-type=" + imageType
                + " bytes=" + byteSize + " url=" + url);
    }

    /** An event of a route region (a speed-limit sign): its id, the region kind, the action (1 enter, 2 exit) and where. */
    public static void logEvent(String id, byte kind, byte action, double latitude, double longitude) {
        Logger.debug("[EVT] region " + kind + " action " + action + ": id=" + id + " at " + latitude + "," + longitude);
    }

    /** A map tile's trace line: its state, the error code and where it happened. */
    public static void trace(MapTileInfo tile, int state, int errorCode, String where) {
        Logger.debug("[TILE] " + tile.getKey() + " state " + state + " error " + errorCode + ": " + where);
    }
}
