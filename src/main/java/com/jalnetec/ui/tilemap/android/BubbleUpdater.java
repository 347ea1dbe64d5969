package com.jalnetec.ui.tilemap.android;

import android.view.View;

/**
 * Puts the bubble of an item at the map's child 0 (the next layout places it over the item), or,
 * for none, the empty placeholder there.
 */
class BubbleUpdater implements Runnable {

    private final TileMapView map;

    private final MapBubble bubble;

    BubbleUpdater(TileMapView map, MapBubble bubble) {
        this.map = map;
        this.bubble = bubble;
    }

    public void run() {
        View view = bubble == null ? new View(map.getContext()) : map.bubbleCreator.createBubble(bubble);
        map.removeViewAt(0);
        map.addView(view, 0);
        if (bubble != null) {
            map.selectedBubble = bubble;
            bubble.setNeedsLayout(false);
        }
        map.requestLayout();
        map.invalidate();
    }
}
