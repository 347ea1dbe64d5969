package com.jalnetec.app.nexgen.mapsearch.ui.views;

import com.evridor.common.data.Location;
import com.evridor.common.data.StaticPOI;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;

import java.util.Date;

/**
 * A place detail over the map as the result detail state drives it: the slots it pages through,
 * the card, location or map point it opens (a search for it answers to the listener), and its
 * header, paging and scrolling.
 */
public interface DetailPanel {
    /** The slots {items, extra} with the one at index shown, the dates of events, and the view mode. */
    void setItemsWithDates(Object items, Object extra, int index, Date[] dates, int viewMode);

    void setItems(Object items, Object extra);

    void selectCard(Card card, SearchListener listener);

    void selectCard(Card card);

    void showLocation(Location location, SearchListener listener);

    void showPoi(StaticPOI poi, SearchListener listener);

    void showSelected(Card card);

    void unselect();

    void setVisible(boolean visible);

    void setEnabled(boolean enabled);

    void setActive(boolean active);

    void setHeaderVisible(boolean visible);

    void setTitleVisible(boolean visible);

    void setScrollable(boolean scrollable);

    void setPage(int page);

    float getScrollOffset();

    boolean isEmpty();

    void setPaused(boolean paused);

    void pause();

    void refresh();

    void clear();

    void reset();
}
