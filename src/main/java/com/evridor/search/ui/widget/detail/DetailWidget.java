package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.widget.Widget;

public interface DetailWidget extends Widget {

    /**
     * Receives clicks from detail rows, such as events and local deals.
     */
    void setViewlEventsListener(DetailViewlEventsListener detailViewEventsListener);

    /**
     * Height of the empty space above the detail view, the area that the empty-space click
     * listener covers.
     */
    void setTopEmptySpace(int height);

    /**
     * Sets the click listener for the empty space above detail view.
     * 
     * @param listener The click listener for the empty space.
     */
    void setOnEmptySpaceClickListener(View.OnClickListener listener);
}
