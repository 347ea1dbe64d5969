package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;

/** Told of a map-tile source request's course and given the sources the server named. */
public interface MapTileSourceListener extends NBListener {
    void onMapTileSource(MapTileSourceInformation sources, LaneInformation2 request);
}
