package com.jalnetec.app.atlasbook;

import com.vznavigator.Tablet.R;

/** The attribute sets the older views read from their layouts. */
public final class Styleables {

    /** WeavableTextView's four text parts, joined in this order. */
    public static final int[] WeavableTextView = R.styleable.WeavableTextView;
    /** The tray handle: duration, edge, handle and content ids, maximum fraction, backgrounds. */
    public static final int[] Tray = R.styleable.Tray;
    /** The tile map: wrap around, map mode. */
    public static final int[] TileMapView = R.styleable.TileMapView;

    private Styleables() {
    }
}
