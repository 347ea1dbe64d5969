/*
 * Two callbacks: a failure with its map tile info and exception, or a result Payload.
 */
package ltk.sdk;

public interface RouteCallback {
    public void onError(MapTileInfo mapTileInfo, Exception e);
    public void onResult(Payload result);
}
