package com.jalnetec.app.atlasbook;

import com.vznavigator.Tablet.R;

/** The attribute sets the older views read from their layouts. */
public final class Styleable {

    /** WeavableTextView's four text parts, joined in this order. */
    public static final int[] WeavableTextView = R.styleable.WeavableTextView;

    private Styleable() {
    }
}
