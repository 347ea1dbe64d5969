package com.jalnetec.ui.tilemap.android;

import android.graphics.Point;

import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.app.nexgen.resources.util.TileMath;

/**
 * Between latitude/longitude and the map's drawing coordinates at the zoom and scroll it was made
 * at: pixels from the map centre, where the scroll position is the view centre. Points are taken
 * on the copy of the world nearest to the view, as the map wraps around horizontally.
 */
public class MapProjection {

    private final int tileZoom;

    private final int mapSize;

    private final int scrollX;

    MapProjection(TileMapView map) {
        tileZoom = map.getTileZoom();
        mapSize = map.getMapSize();
        scrollX = map.getScrollX();
    }

    public Point toPixels(GeoPoint point, Point out) {
        if (out == null) {
            out = new Point();
        }
        int[] pixel = TileMath.latLonToPixel(point.getLatitudeE6(), point.getLongitudeE6(), tileZoom, null);
        int x = pixel[1] - mapSize / 2;
        // the copy of the world nearest to the view
        if (x - scrollX > mapSize / 2) {
            x -= mapSize;
        } else if (scrollX - x > mapSize / 2) {
            x += mapSize;
        }
        out.set(x, pixel[0] - mapSize / 2);
        return out;
    }

    /** The point at drawing coordinates (x, y). */
    public GeoPoint fromPixels(int x, int y) {
        int px = ((x + mapSize / 2) % mapSize + mapSize) % mapSize;
        return new GeoPoint(TileMath.pixelToLatitude(y + mapSize / 2, tileZoom),
                TileMath.pixelToLongitude(px, tileZoom));
    }
}
