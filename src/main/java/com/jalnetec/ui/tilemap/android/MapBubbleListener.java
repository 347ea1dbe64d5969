package com.jalnetec.ui.tilemap.android;

/** When the map lays out an item's bubble, the avatar map's own location bubble gives way. */
public class MapBubbleListener {

    private final AvatarTileMapView avatarMap;

    public MapBubbleListener(AvatarTileMapView avatarMap) {
        this.avatarMap = avatarMap;
    }

    void onBubbleLayout() {
        avatarMap.getBubbleLayout().setVisibility(android.view.View.GONE);
    }
}
