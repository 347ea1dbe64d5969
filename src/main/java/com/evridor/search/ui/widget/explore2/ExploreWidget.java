package com.evridor.search.ui.widget.explore2;

import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

/**
 * Implemented by ExploreView, whose initialize() from Widget must run before any of these methods.
 * The scroller, the grid and the control they use are created there. setEditMode also updates the
 * remove markers and notifies the edit-mode listener.
 */
public interface ExploreWidget extends Widget {
    /**
     * Returns edit mode indicator.
     *
     * @return true if it's in edit mode; false otherwise.
     */
    boolean isEditMode();

    /**
     * Changes edit mode.
     *
     * @param editMode
     *      edit mode
     */
    void setEditMode(boolean editMode);

    /**
     * Sets a listener to receive notifications when this view's
     * edit mode state changes.
     *
     * @param l
     *      The listener.
     * @see {@link setEditMode(boolean)}
     * @see {@link isEditMode()}
     */
    void setOnEditModeChandeListener(MainPanelView.OnEditModeChandeListener l);

    /**
     * Sets the listener for shortcut view click.
     *
     * @param l
     *      The listener.
     */
    void setOnQuickSearchClickListener(ExploreView.OnQuickSearchClickListener l);

    /**
     * Sets the quick searches to display.
     *
     * @param shortcuts
     *      Quick searches to display.
     */
    void setQuickSearchs(QuickSearch[] shortcuts);

    /**
     * Enables and disables scrolling capability for this view.
     *
     * @param b
     *      Whether to enable scrooling
     */
    void setScrollingEnabled(boolean b);

    /**
     * Smooths scroll this view to the specified position.
     *
     * @param x
     *      The x position to scroll to.
     * @param y
     *      The y position to scroll to.
     */
    void smoothScrollTo(int x, int y);
}
