package com.jalnetec.ui.tilemap.android;

import android.view.ScaleGestureDetector;

/** A pinch zooms the map by the whole levels the fingers spread or closed by (each level doubles). */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private final TileMapView map;

    private float scale;

    ScaleListener(TileMapView map) {
        this.map = map;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scale = 1f;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        int levels = (int) Math.round(Math.log(scale) / Math.log(2));
        if (levels != 0 && map.getRenderer().isGesturesEnabled()) {
            map.getRenderer().setZoomLevel(map.getZoomLevel() + levels);
        }
    }
}
