package com.jalnetec.app.atlasbook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * This is an {@code TextView} features the autolink.
 *
 */
public class LinkedTextView extends TextView {

    private int autoLinkMask;

    public LinkedTextView(Context context) {
        super(context);
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] { android.R.attr.autoLink }/* idx: 0 */);
        // Falls back to Linkify.ALL when the layout sets no autoLink attribute.
        autoLinkMask = a.getInt(0 /* idx */, Linkify.ALL);
        a.recycle();
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] { android.R.attr.autoLink }/* idx: 0 */);
        autoLinkMask = a.getInt(0 /* idx */, Linkify.ALL);
        a.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Stop Linkify from screwing around with the provided spans: the stored mask is applied
        // to the view's own copy once it is set
        setAutoLinkMask(0 /* None */);
        super.setText(text, type);
        Linkify.addLinks(this, autoLinkMask);
    }

}
