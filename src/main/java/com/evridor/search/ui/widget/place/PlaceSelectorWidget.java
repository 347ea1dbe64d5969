package com.evridor.search.ui.widget.place;

import android.view.View.OnClickListener;

import com.evridor.common.data.Place;
import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.recent.RecentsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

/**
 * Picks a place for another module: a search box, the recent places and the rows for the user's
 * location and a dropped pin.
 */
public interface PlaceSelectorWidget extends Widget {

    RecentsView getRecentsWidget();

    SuggestionBoxView getSuggestionBoxWidget();

    void setDropedPin(Place place);

    void setMyLocation(Place place);

    void setOnLeftArrowClickListener(OnClickListener listener);

    void setShowHeader(boolean isShown);

    void setTitle(String title);
}
