package com.jalnetec.ui.tilemap.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The map's deferred requests: message 0 sets the zoom level in its obj once scrolling ended. */
class MapHandler extends Handler {

    private final TileMapView map;

    MapHandler(TileMapView map) {
        super(Looper.getMainLooper());
        this.map = map;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            map.setZoomLevel(((Integer) msg.obj).intValue());
        }
    }
}
