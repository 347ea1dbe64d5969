package com.jalnetec.ui.tilemap.android;

/** Makes the text bubble view shown over a tapped map item. */
public interface BubbleCreator {

    TextBubbleLayout createBubble(MapBubble bubble);
}
