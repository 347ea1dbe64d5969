/*
 * Logging helpers for map objects. Every method except logRequestDetails has an empty body and
 * does nothing. logRequestDetails writes one Android debug line describing a MapTileInfo.
 */
package ltk.sdk;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;

public class TileLog extends BaseLog {
    public static void logMatrix(String tag, Matrix matrix) {
    }

    public static void logPointF(String tag, PointF point) {
    }

    public static void logBdl(String tag, AutoPinParams params) {
    }

    public static void logRb(String tag, Payload payload) {
    }

    public static void logJ(String tag, Layer2 layer) {
    }

    public static void logAnh(String tag, GeometryUtil geometry) {
    }

    public static void logAev(String tag, ScreenTile tile) {
    }

    public static void logBbpAev(String tag, TileLayer layer, ScreenTile tile) {
    }

    public static void logAvp(String tag, TileIndex index) {
    }

    public static void logBbj(String tag, MapTileInfo info) {
    }

    /**
     * Builds "prefix: (x, y, zoom, type, layer, priority, status)". For example, prefix req with x
     * 3, y 5 and zoom 12 starts the line with "req: (3, 5, 12, ", and the closing bracket follows
     * the status.
     */
    public static void logRequestDetails(String tag, String prefix, MapTileInfo info) {
        StringBuffer buffer;
        (buffer = new StringBuffer()).append(prefix).append(": ");
        buffer.append("(");
        buffer.append(info.getX()).append(", ");
        buffer.append(info.getY()).append(", ");
        buffer.append(info.getZoomLevel()).append(", ");
        buffer.append(info.getTileType()).append(", ");
        buffer.append(info.getLayerName()).append(", ");
        buffer.append(info.getPriority()).append(", ");
        buffer.append(info.getStatus()).append(")");
        Log.d(tag, buffer.toString());
    }
}
