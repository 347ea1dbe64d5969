/*
 * Draws the GPS avatar's accuracy circle as a map overlay and claims touches that land on the
 * avatar. interceptTouch and onTouch share one hit test, so a touch taken in intercept is also
 * accepted in onTouch, which passes the avatar's position to the listener.
 */
package com.jalnetec.ui.tilemap.android;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

/** The GPS avatar's accuracy circle on the map; a tap on the avatar goes to the listener. */
class AvatarLayer extends MapOverlayHandler {

    private GPSAvatarView avatarView;

    private AvatarListener listener;

    AvatarLayer(TileMapView map) {
        super(map);
    }

    void setAvatarView(GPSAvatarView avatarView) {
        this.avatarView = avatarView;
        refresh();
    }

    void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    @Override
    void draw(Canvas canvas, TileMapView map) {
        if (visible && avatarView != null && avatarView.getGPSPosition() != null) {
            avatarView.drawAccuracyCircle(canvas);
        }
    }

    /** Whether the event (view coordinates) is within the avatar's icon around its position. */
    private boolean onAvatar(MotionEvent event, TileMapView map) {
        // A hidden layer, no avatar or no fix never claims a touch.
        if (!visible || avatarView == null || avatarView.getGPSPosition() == null) {
            return false;
        }
        Point point = map.getProjection().toPixels(new com.jalnetec.app.nexgen.map2.GeoPoint(
                avatarView.getGPSPosition().getLatitude(), avatarView.getGPSPosition().getLongitude()), null);
        // Moves the touch into the projection's pixel space: view coordinate plus scroll, minus
        // half the view size.
        int x = (int) event.getX() + map.getScrollX() - map.getWidth() / 2;
        int y = (int) event.getY() + map.getScrollY() - map.getHeight() / 2;
        // A square hit box: half the avatar's larger side plus 1. A 40x30 avatar gives a reach of
        // 21, so the box spans 43 pixels.
        int reach = Math.max(avatarView.getWidth(), avatarView.getHeight()) / 2 + 1;
        return Math.abs(x - point.x) <= reach && Math.abs(y - point.y) <= reach;
    }

    @Override
    boolean interceptTouch(MotionEvent event, TileMapView map) {
        return onAvatar(event, map);
    }

    @Override
    boolean onTouch(MotionEvent event, TileMapView map) {
        if (!onAvatar(event, map)) {
            return false;
        }
        if (listener != null) {
            listener.onAvatarTapped(avatarView.getGPSPosition());
        }
        return true;
    }
}
