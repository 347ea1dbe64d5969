package com.jalnetec.app.atlasbook;

import com.vznavigator.Tablet.R;

/**
 * The attribute lists of the older version's custom views, in the order each view reads them.
 */
public final class Styleables {

    /** WeavableTextView: its four text parts, joined in this order. */
    public static final int[] WeavableTextView = R.styleable.WeavableTextView;

    /** TrayHandle: duration, position, handle id, content id, max fraction, collapsed and expanded background. */
    public static final int[] Tray = R.styleable.Tray;

    /** TileMapView: wrap around, map mode. */
    public static final int[] TileMapView = R.styleable.TileMapView;

    private Styleables() {
    }
}
