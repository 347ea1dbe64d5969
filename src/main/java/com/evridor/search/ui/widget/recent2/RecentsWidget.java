/*
 * Recents list controls for scrolling, the swipe toggles and smooth scrolling, implemented by
 * RecentsView.
 */
package com.evridor.search.ui.widget.recent2;

import com.evridor.search.ui.widget.Widget;

public interface RecentsWidget extends Widget {
    void setScrollingEnabled(boolean enable);

    void setSwipToDeleteEnabled(boolean enable);

    void setSwipToGoEnabled(boolean enable);

    void smoothScrollToPosition(int position);
}
