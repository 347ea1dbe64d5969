package com.jalnetec.ui.tilemap.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of the tile map: it keeps its items, draws them on the map's canvas (in map drawing
 * coordinates, where the scroll position is the view centre) and takes the taps that fall on one.
 */
public abstract class MapOverlayHandler {

    final TileMapView map;

    List items = new ArrayList();

    boolean visible = true;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapOverlayHandler(TileMapView map) {
        this.map = map;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
        refresh();
    }

    void refresh() {
        map.postInvalidate();
    }

    synchronized void add(MapBubble item) {
        item.bind(map.getContext());
        items.add(item);
        refresh();
    }

    synchronized void clear() {
        items.clear();
        refresh();
    }

    List getMarkers() {
        return items;
    }

    /** Draws the items in list order. */
    synchronized void draw(Canvas canvas, TileMapView map) {
        if (!visible) {
            return;
        }
        MapProjection projection = map.getProjection();
        for (int i = 0; i < items.size(); i++) {
            ((MapBubble) items.get(i)).draw(canvas, projection, paint);
        }
    }

    /** The topmost item under the event's point (view coordinates), or null. */
    synchronized MapBubble find(MotionEvent event, TileMapView map) {
        if (!visible) {
            return null;
        }
        int x = (int) event.getX() + map.getScrollX() - map.getWidth() / 2;
        int y = (int) event.getY() + map.getScrollY() - map.getHeight() / 2;
        MapProjection projection = map.getProjection();
        for (int i = items.size() - 1; i >= 0; i--) {
            MapBubble item = (MapBubble) items.get(i);
            if (item.contains(x, y, projection)) {
                return item;
            }
        }
        return null;
    }

    /** Whether an item of this layer lies under the finger. */
    boolean interceptTouch(MotionEvent event, TileMapView map) {
        return find(event, map) != null;
    }

    /** A tap on an item selects it and opens its bubble; a tap elsewhere is left to the next layer. */
    boolean onTouch(MotionEvent event, TileMapView map) {
        MapBubble item = find(event, map);
        if (item == null) {
            return false;
        }
        map.clearSelection();
        item.selected = true;
        onTap(item);
        refresh();
        return true;
    }

    /** What a tap on an item does: its bubble opens. */
    void onTap(MapBubble item) {
        map.showBubble(item);
    }
}
