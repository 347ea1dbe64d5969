package com.jalnetec.app.nexgen.mapsearch.ui.views;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;

/**
 * The result list over the map as the map view states drive it: its items and header, its
 * selection, focus and animation, and its opening and closing.
 */
public interface RouteOverlay {
    /** Puts a search's slots in the list: {cards, null}, {movies, events} or {theaters, events}. */
    void setItems(LTKRequest request, SingleSearchInformation info, Object[] slots);

    void setMultiple(boolean multiple);

    void setHeaderText(String text);

    void setHeaderShown(boolean shown);

    boolean isShowingDetail();

    boolean hasSelection();

    void setSelectedIndex(int index);

    void clearSelection();

    void setScrollEnabled(boolean enabled);

    boolean isPending();

    void setFocused(boolean focused);

    void setAnimated(boolean animated, boolean expanded);

    void setHighlighted(boolean highlighted);

    void setOptions(boolean first, boolean second);

    void show();

    void close();

    void refresh();
}
