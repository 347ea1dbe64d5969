package com.evridor.search.ui.widget.favorite2;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl;

/**
 * The control of the {@link AddFavoriteView}. Resolves selected suggestions
 * into cards and notifies the place selection listener.
 */
public class AddFavoriteControl {

    /**
     * Listener interface for clients who can be notified when the
     * selected place changed.
     */
    public interface OnPlaceSelectedListener {

        /**
         * Called when the selected place changed.
         * 
         * @param card the selected place
         */
        void onPlaceSelected(Card card);
    }

    private AddFavoriteView addFavoriteView;
    private SuggestionBoxControl suggestionBoxControl;
    private LTKContext ltkContext;
    private LocationProvider locationProvider;
    private OnPlaceSelectedListener onPlaceSelectedListener;
    private SearchListener searchListener;
    /**
     * Stays null until setMyLocation is called; while it is null the view hides the my-location
     * row.
     */
    private Card myLocation;


    /**
     * Construct a controller for the given view.
     * 
     * @param ltkContext - The ltk context.
     * @param locationProvider - The location provider.
     * @param addFavoriteView - The view this control belongs to.
     */
    AddFavoriteControl(LTKContext ltkContext,
            LocationProvider locationProvider, AddFavoriteView addFavoriteView) {
        this.addFavoriteView = addFavoriteView;
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
    }

    /**
     * Get the card represented by the suggestion and report it as the
     * selected place.
     * 
     * @param suggestion - The suggestion to resolve.
     */
    void selectSuggestion(final Suggestion suggestion) {
        // suggestionBoxControl must be set first; AddFavoriteView.initialize sets it in
        // setupSearchBox. The card comes back through the listener, not as a return value.
        suggestionBoxControl.getCardBySuggestion(suggestion,
                new SearchListenerAdapter(searchListener) {
                    @Override
                    public void onSearchResult(LTKRequest ltkRequest,
                            SingleSearchInformation searchInfo, Card[] items) {
                        // The wrapped listener sees the result before the place is reported.
                        super.onSearchResult(ltkRequest, searchInfo, items);
                        // Only the first card of the result is reported as the selected place.
                        AddFavoriteControl.this.onPlaceSelected(items[0]);
                    }
                });
    }

    /**
     * Set the suggestion box control to use when we search for suggestion.
     * 
     * @param control - Suggestion Box control
     */
    void setSuggestionBoxControl(SuggestionBoxControl control) {
        this.suggestionBoxControl = control;
    }

    /**
     * Get current location to show.
     * 
     * @return Card which is represent the current location.
     */
    public Card getMyLocation() {
        return myLocation;
    }

    /**
     * Set a place to current location.
     * 
     * @param place - The place that will be set as current place.
     */
    public void setMyLocation(Place place) {
        // Each call wraps the place in a new Card, and the view is refreshed at once so the row
        // shows the new address.
        myLocation = new Card(place);
        addFavoriteView.updateMyLocationView();
    }

    /**
     * Set a listener to this AddFavoriteControl.
     * 
     * @param onPlaceSelectedListener The listener to be invoked.
     */
    public void setOnPlaceSelectedListener(
            OnPlaceSelectedListener onPlaceSelectedListener) {
        this.onPlaceSelectedListener = onPlaceSelectedListener;
    }

    /**
     * Invoke the {@link OnPlaceSelectedListener#onPlaceSelected} if we
     * currently has the listener.
     * 
     * @param card - The selected card will we send to the listener.
     */
    void onPlaceSelected(Card card) {
        // Without a listener the selection is dropped.
        if (onPlaceSelectedListener != null) {
            onPlaceSelectedListener.onPlaceSelected(card);
        }
    }

    /**
     * Set a key word to the search place text box.
     * 
     * @param query - the query that will be set
     */
    public void setSearchKeyWord(String query) {
        // This goes through the view's suggestion box, so the view must already be initialized.
        addFavoriteView.getSuggestionBoxView().setQuery(query, false);
    }

    /**
     * Set SearchListener for this AddFavorite control
     * 
     * @param searchListener - The listener that will be set
     */
    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
