package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of cards from an adapter. An item whose size changed (a picture that loaded) asks the
 * grid to lay its items out again through rePopulateView.
 */
public class StaggeredGridView extends GridView {

    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Binds the visible items again and lays the grid out anew. */
    public void rePopulateView() {
        invalidateViews();
        requestLayout();
    }
}
