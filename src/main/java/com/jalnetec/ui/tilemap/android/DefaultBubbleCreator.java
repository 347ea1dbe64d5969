package com.jalnetec.ui.tilemap.android;

import android.content.Intent;

import com.jalnetec.app.util.CommonUtils;

/**
 * The map's bubble: the place's name over its address (a place without a name shows its address
 * alone), pointing at the item; its type is the item's.
 */
class DefaultBubbleCreator implements BubbleCreator {

    private final TileMapView map;

    DefaultBubbleCreator(TileMapView map) {
        this.map = map;
    }

    public TextBubbleLayout createBubble(MapBubble bubble) {
        String name = bubble.place.getName() == null ? "" : bubble.place.getName();
        String address = CommonUtils.formatLocation(bubble.place.getLocation(), false);
        String text1 = name.length() > 0 ? name : address;
        String text2 = name.length() > 0 ? address : "";
        Intent intent = bubble.intent != null ? bubble.intent : new Intent();
        return new TextBubbleLayout(map.getContext(), text1, text2, bubble.anchor(map.getProjection()), map,
                bubble.type, intent, bubble.place);
    }
}
