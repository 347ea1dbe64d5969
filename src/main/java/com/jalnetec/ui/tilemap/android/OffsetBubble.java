package com.jalnetec.ui.tilemap.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.jalnetec.nb.data.Place;

/** A map item drawn and bubbled shifted from its place by an offset in pixels; -1 means no offset. */
public class OffsetBubble extends MapBubble {

    int xOffset = -1;

    int yOffset = -1;

    public OffsetBubble(boolean selected, Place place, Bitmap icon, Bitmap selectedIcon, int type, Intent intent,
            int index) {
        super(selected, place, icon, selectedIcon, type, intent, index);
    }

    public void setOffset(int xOffset, int yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    Point anchor(MapProjection projection) {
        Point point = super.anchor(projection);
        point.offset(xOffset == -1 ? 0 : xOffset, yOffset == -1 ? 0 : yOffset);
        return point;
    }
}
