package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.resources.ui.base.FooterView;

/** What the footer asks of the main view's result list. */
public interface MainViewController {
    void setFooter(FooterView footer);

    boolean isListShown();

    boolean isGotoDisabled();

    void showMap(boolean showMap);

    /** The search controller shows the results over the map, and takes them away. */
    void show();

    void hide();

    /** Puts a search's results in the list: {cards, null}, {movies, events} or {theaters, events}. */
    void showResults(com.evridor.common.LTKRequest request,
            com.evridor.search.singlesearch.SingleSearchInformation info, Object[] results);
}
