package com.jalnetec.ui.tilemap.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.jalnetec.app.atlasbook.core.AppContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The map's tiles: the street layer (first) and the satellite layer (second). It keeps the tile
 * images the loader hands it, keyed "zoom/x/y", and draws those of the shown layer at the map's zoom.
 */
class PlaceLayer extends MapOverlayHandler {

    private final Map streetTiles = new HashMap();

    private final Map satelliteTiles = new HashMap();

    private boolean satelliteMap;

    private boolean satelliteAvailable;

    private PlaceLayerListener listener;

    PlaceLayer(TileMapView map) {
        super(map);
    }

    boolean isSatelliteMap() {
        return satelliteMap;
    }

    void setSatelliteMap(boolean satelliteMap) {
        this.satelliteMap = satelliteMap;
        refresh();
    }

    /** True once the server gave a tile of the satellite layer. */
    boolean hasSatelliteLayer() {
        return satelliteAvailable;
    }

    void setListener(PlaceLayerListener listener) {
        this.listener = listener;
    }

    /** Whether the tile of that layer is held already. */
    synchronized boolean hasTile(boolean satellite, String key) {
        return (satellite ? satelliteTiles : streetTiles).containsKey(key);
    }

    /**
     * Keeps a tile image: imgDataMetaInfo is the tile's key "zoom/x/y"; an image that doesn't
     * decode is dropped.
     */
    void addPlaceData(boolean isSecond, byte[] imgData, byte[] imgDataMetaInfo, String imgType, String imgVersion) {
        Bitmap tile = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        if (tile == null) {
            return;
        }
        String key = new String(imgDataMetaInfo);
        synchronized (this) {
            (isSecond ? satelliteTiles : streetTiles).put(key, tile);
            if (isSecond) {
                satelliteAvailable = true;
            }
        }
        if (listener != null) {
            listener.onTileAdded(isSecond, key);
        }
        refresh();
    }

    /** Draws the held tiles of the shown layer at the map's zoom, on each copy of the world in view. */
    @Override
    synchronized void draw(Canvas canvas, TileMapView map) {
        if (!visible) {
            return;
        }
        int offset = AppContext.getInstance().getMapConfig().getTileZoomOffset();
        int tileSize = 1 << offset;
        int mapSize = map.getMapSize();
        String prefix = map.getZoomLevel() + "/";
        Rect view = new Rect(map.getScrollX() - map.getWidth() / 2, map.getScrollY() - map.getHeight() / 2,
                map.getScrollX() + map.getWidth() / 2, map.getScrollY() + map.getHeight() / 2);
        for (Iterator it = (satelliteMap ? satelliteTiles : streetTiles).entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            if (!key.startsWith(prefix)) {
                continue;
            }
            String[] xy = key.substring(prefix.length()).split("/");
            int top = Integer.parseInt(xy[1]) * tileSize - mapSize / 2;
            for (int copy = -1; copy <= 1; copy++) {
                int left = Integer.parseInt(xy[0]) * tileSize - mapSize / 2 + copy * mapSize;
                Rect tile = new Rect(left, top, left + tileSize, top + tileSize);
                if (Rect.intersects(tile, view)) {
                    canvas.drawBitmap((Bitmap) entry.getValue(), null, tile, paint);
                }
            }
        }
    }

    /** Tiles take no taps. */
    @Override
    boolean onTouch(MotionEvent event, TileMapView map) {
        return false;
    }

    @Override
    boolean interceptTouch(MotionEvent event, TileMapView map) {
        return false;
    }
}
