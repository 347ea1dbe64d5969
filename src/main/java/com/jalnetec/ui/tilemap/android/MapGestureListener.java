package com.jalnetec.ui.tilemap.android;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.nb.data.Location;

/**
 * Finger gestures on the tile map (pan and zoom only while the renderer takes gestures): drag pans, fling glides, a tap goes to the layers, a double tap
 * zooms in one level, a long press picks the place under the finger (the cross hair marks it and
 * the core's map listeners are told).
 */
class MapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TileMapView map;

    MapGestureListener(TileMapView map) {
        this.map = map;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        map.scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!map.getRenderer().isGesturesEnabled()) {
            return false;
        }
        map.scrollBy((int) distanceX, (int) distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!map.getRenderer().isGesturesEnabled()) {
            return false;
        }
        int size = map.getMapSize();
        map.scroller.fling(map.getScrollX(), map.getScrollY(), (int) -velocityX, (int) -velocityY, -size, size,
                -size / 2, size / 2);
        map.postInvalidate();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        map.dispatchTouch(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!map.getRenderer().isGesturesEnabled()) {
            return false;
        }
        map.getRenderer().setZoomLevel(map.getZoomLevel() + 1);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        GeoPoint point = map.getProjection().fromPixels((int) e.getX() + map.getScrollX() - map.getWidth() / 2,
                (int) e.getY() + map.getScrollY() - map.getHeight() / 2);
        map.getRenderer().setCrossHair(point);
        Location location = new Location();
        location.setLatLon(point.latitude, point.longitude);
        AppContext.getInstance().getEventManager().onMapLocation(location);
    }
}
