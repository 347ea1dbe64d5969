package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/** The handle of one map-tile source request: running until its outcome releases it. */
public class MapTileSourceRequest implements LaneInformation2 {
    private MapTileRequestListener request;

    synchronized void start(MapTileRequestListener request) {
        this.request = request;
        request.start();
    }

    synchronized void release() {
        request = null;
    }

    @Override
    public synchronized void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public synchronized boolean isRequestInProgress() {
        return request != null;
    }
}
