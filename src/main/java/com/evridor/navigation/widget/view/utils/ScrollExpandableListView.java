/*
 * Extends the expandable list so that one registered listener receives the list's horizontal and
 * vertical scroll offsets each time the view reports a scroll change. Setting a new listener
 * replaces the old one, and setting null stops the reports.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ScrollExpandableListView extends ExpandableListView {

    /**
     * Hears the list's scroll offsets after each scroll.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int horizontalOffset, int verticalOffset);
    }


    private OnScrollChangedListener scrollChangedListener;

    public ScrollExpandableListView(Context context) {
        super(context);
    }

    public ScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            // The listener gets the computed scroll offsets, not the l and t arguments of this
            // callback. It is called only after the superclass has handled the change.
            scrollChangedListener.onScrollChanged(computeHorizontalScrollOffset(),
                    computeVerticalScrollOffset());
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
