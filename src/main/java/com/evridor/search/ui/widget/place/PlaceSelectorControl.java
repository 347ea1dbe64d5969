/*
 * Turns a picked suggestion, or a set of cards, into one Card and passes it to the
 * OnPlaceSelectedListener. Suggestions are resolved through the suggestion box, so
 * setSuggestionBox must be called first. Cards whose place has a non-empty search filter go
 * through a details search with SearchHelper before they are reported. Search events are also
 * passed to the optional SearchListener through the adapter and callback wrappers. That listener
 * is captured when each search starts, while the place listener is read only when results arrive.
 */
package com.evridor.search.ui.widget.place;

import android.content.Context;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.favorite2.AddFavoriteControl.OnPlaceSelectedListener;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl;

public class PlaceSelectorControl {
    private OnPlaceSelectedListener placeSelectedListener;

    private SuggestionBoxControl suggestionBox;

    private SearchListener searchListener;

    private LTKContext ltkContext;

    private LocationProvider locationProvider;

    /**
     * Package-private; used only to build the no-result toast.
     */
    Context context;

    public PlaceSelectorControl(Context context,
                    LTKContext ltkContext,
                    LocationProvider locationProvider) {

        this.locationProvider = locationProvider;
        this.ltkContext = ltkContext;
        this.context = context;

    }

    /**
     * Reports the first card found; when no place listener is set, or the result is null or empty,
     * a short no-result toast appears instead.
     */
    void onSuggestionSelected(Suggestion suggestion) {
        suggestionBox.getCardBySuggestion(suggestion,
                        new SearchListenerAdapter(searchListener) {
                            @Override
                            public void onSearchResult(LTKRequest request,
                                            SingleSearchInformation searchInfo, final Card[] cards) {
                                // Forwards the event to the wrapped SearchListener before this
                                // class handles it.
                                super.onSearchResult(request, searchInfo, cards);
                                if (placeSelectedListener != null
                                                && cards != null
                                                && cards.length >= 1) {
                                    placeSelectedListener.onPlaceSelected(cards[0]);
                                } else {

                                    Toast.makeText(
                                                    PlaceSelectorControl.this.context,
                                                    PlaceSelectorControl.this.context
                                                                    .getResources()
                                                                    .getString(
                                                                                    R.string.ltk_suk_no_result),
                                                    Toast.LENGTH_SHORT)
                                                    .show();
                                }
                            }
                        });
    }

    void setSuggestionBox(SuggestionBoxControl sb) {
        this.suggestionBox = sb;
    }

    void notifyCardsSelected(Card[] cards) {
        // Does nothing for a null or empty array or a missing listener; only the first card's
        // place is checked for a filter.
        if (placeSelectedListener != null && cards != null && cards.length != 0) {
            SearchFilter filter = cards[0].getPlace().getSearchFilter();
            // A filtered place is searched in detail, and the result is reported only if exactly
            // one card comes back; other counts are dropped without a toast.
            if (filter != null && filter.getFilterCount() != 0) {
                // The place needs a details search before it can be reported
                SearchCallback callback = new SearchCallback(searchListener) {
                    @Override
                    public void onSearchResult(SearchResult result) {
                        super.onSearchResult(result);

                        Card card[] = result.getCards();
                        if (placeSelectedListener != null && card != null && card.length == 1) {
                            Card cardFound = card[0];
                            placeSelectedListener.onPlaceSelected(cardFound);
                        }
                    }
                };

                SingleSearchParams param = new SingleSearchParams(callback);
                param.setPlace(cards[0].getPlace());
                SearchHelper.searchDetails(ltkContext, locationProvider, param);
            } else {
                // Without a filter, a card is reported only when exactly one was passed, so a
                // multi-card selection reports nothing.
                if (placeSelectedListener != null && cards != null && cards.length == 1)
                    placeSelectedListener.onPlaceSelected(cards[0]);
            }
        }
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        this.placeSelectedListener = listener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

}
