package ltk.sdk;

/** The handle of one map-tile source request: running from start until its outcome releases it. */
public class MapTileSourceRequest extends RunningRequest {
}
