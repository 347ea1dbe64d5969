/*
 * Holds the outcome of one search, pairing the request that was sent with the information object
 * it returned, and turns that information into UI model arrays on demand. Each constructor fills
 * one request/information pair, which SearchCallback uses to tell the result kind apart. The array
 * getters build their array from the single search or suggestion search information on the first
 * call and cache it in a field, so later calls return the same array; the setters replace these
 * cached values directly. getLtkRequest exposes whichever request is set as a common LTKRequest.
 */
package com.evridor.search.ui.internal.search;

import android.content.Context;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.singlesearch.SuggestionListRequest;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.singlesearch.SuggestionSearchRequest;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.LocationHistory;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * INTERNAL CLASS : DO NOT USE
 */

public class SearchResult {
    private MovieSingleSearchRequest movieSingleSearchRequest;
    private SingleSearchRequest singleSearchRequest;
    private SuggestionListRequest suggestionListRequest;
    private SuggestionSearchRequest suggestionSearchRequest;
    private TheaterSingleSearchRequest theaterSingleSearchRequest;

    private SingleSearchInformation singleSearchInformation;
    private SuggestionListInformation suggestionListInformation;
    private SuggestionSearchInformation suggestionSearchInformation;

    /**
     * Lazily filled caches; once non-null, including an empty array, they are never rebuilt from
     * the information.
     */
    private Card[] cards;
    private ProxMatchContent[] proxMatchContent;
    private EventSummary[] eventSummary;
    private LocationHistory[] locationHistory;
    private Suggestion[] suggestions;
    private ResultDescription resultDescription;

    public SearchResult() {

    }

    /**
     * Each constructor sets only its own pair, so all other requests, information objects and
     * caches start null.
     */
    public SearchResult(SingleSearchInformation inSingleSearchInformation,
            MovieSingleSearchRequest inMovieSingleSearchRequest) {
        singleSearchInformation = inSingleSearchInformation;
        movieSingleSearchRequest = inMovieSingleSearchRequest;
    }

    public SearchResult(SingleSearchInformation inSingleSearchInformation,
            SingleSearchRequest inSingleSearchRequest) {
        singleSearchInformation = inSingleSearchInformation;
        singleSearchRequest = inSingleSearchRequest;
    }

    public SearchResult(SingleSearchInformation inSingleSearchInformation,
            TheaterSingleSearchRequest inTheaterSingleSearchRequest) {
        singleSearchInformation = inSingleSearchInformation;
        theaterSingleSearchRequest = inTheaterSingleSearchRequest;
    }

    public SearchResult(SuggestionListInformation inSuggestionListInformation,
            SuggestionListRequest inSuggestionListRequest) {
        suggestionListInformation = inSuggestionListInformation;
        suggestionListRequest = inSuggestionListRequest;
    }

    public SearchResult(SuggestionSearchInformation inSuggestionSearchInformation,
            SuggestionSearchRequest inSuggestionSearchRequest) {
        suggestionSearchInformation = inSuggestionSearchInformation;
        suggestionSearchRequest = inSuggestionSearchRequest;
    }

    public Card[] getCards() {
        // Built only when single search information exists and nothing is cached; otherwise
        // returns the cached value, which stays null for suggestion results unless setCards was
        // called.
        if (singleSearchInformation != null && cards == null) {
            List<Card> cardList = new ArrayList<Card>();

            for (int i = 0; i < singleSearchInformation.getResultCount(); i++) {
                POI poi = singleSearchInformation.getPOI(i);
                // Each POI becomes one card in result order, with all of its related searches
                // added to it, so result i maps to cards[i].
                Card card = new Card();
                card.setPoi(poi);
                for (int j = 0; j < poi.getRelatedSearchCount(); j++) {
                    RelatedSearch relatedSearch = poi.getRelatedSearch(j);
                    card.addRelatedSearch(relatedSearch);
                }

                cardList.add(card);
            }
            // A result count of 0 gives and caches an empty array, not null.
            cards = cardList.toArray(new Card[] {
            });
            return cards;
        }

        return cards;
    }

    public EventSummary[] getEventSummary() {
        // Same lazy pattern as getCards, copying the prox match summaries in their order.
        if (singleSearchInformation != null && eventSummary == null) {
            List<EventSummary> eventSummaryList = new ArrayList<EventSummary>();
            for (int i = 0; i < singleSearchInformation.getProxMatchSummaryCount(); i++) {
                EventSummary summary = singleSearchInformation.getProxMatchSummary(i);
                eventSummaryList.add(summary);
            }
            eventSummary = eventSummaryList.toArray(new EventSummary[] {
            });

            return eventSummary;
        }

        return eventSummary;
    }

    public LocationHistory[] getLocationHistory(Context context) {
        // The Context is used only on the first build; later calls return the cached history
        // whatever context is passed.
        if (singleSearchInformation != null && locationHistory == null) {
            List<LocationHistory> list = new ArrayList<LocationHistory>();
            for (int i = 0; i < singleSearchInformation.getResultCount(); i++) {
                POI poi = singleSearchInformation.getPOI(i);
                LocationHistory item = new LocationHistory();
                Place place = new Place();
                // Fuel POIs take their fuel place instead of the plain place.
                if (poi instanceof FuelPOI) {
                    place.copy(((FuelPOI) poi).getFuelPlace());
                } else {
                    place.copy(poi.getPlace());
                }
                item.setPlace(place);
                item.setName(place.getName());

                // The formatted distance gets the localized "away" string appended, and that
                // combined text is what the history item shows.
                String distance = DistanceUtils.formatDistance(context, poi.getDistance(), true,
                        100.0, true, false, false);
                distance = distance + context.getString(R.string.ltk_suk_away);

                item.setDistance(distance);

                list.add(item);
            }

            locationHistory = list.toArray(new LocationHistory[] {
            });
            return locationHistory;
        }

        return locationHistory;
    }

    public LTKRequest getLtkRequest() {
        // Checked in this order; a suggestion list request is never returned, so a result holding
        // only suggestion list data yields null here.
        if (singleSearchRequest != null) {
            return singleSearchRequest;
        } else if (movieSingleSearchRequest != null) {
            return movieSingleSearchRequest;
        } else if (theaterSingleSearchRequest != null) {
            return theaterSingleSearchRequest;
        } else if (suggestionSearchRequest != null) {
            return suggestionSearchRequest;
        } else {
            return null;
        }
    }

    public MovieSingleSearchRequest getMovieSingleSearchRequest() {
        return movieSingleSearchRequest;
    }

    /**
     * The events (movies) of the prox match contents, in their order; empty when there are none.
     */
    public EventContent[] getEventContents() {
        // Not cached: it reads the cached prox match content but builds a new array on every call.
        ProxMatchContent[] contents = getProxMatchContent();
        List<EventContent> list = new ArrayList<EventContent>();
        if (contents != null) {
            for (ProxMatchContent content : contents) {
                // Null entries and entries without an event content are skipped, so contents [A
                // with event, null, B without event] give a one-element array holding A's event.
                if (content != null && content.getEventContent() != null) {
                    list.add(content.getEventContent());
                }
            }
        }
        return list.toArray(new EventContent[0]);
    }

    public ProxMatchContent[] getProxMatchContent() {
        if (singleSearchInformation != null && proxMatchContent == null) {
            List<ProxMatchContent> list = new ArrayList<ProxMatchContent>();

            for (int i = 0; i < singleSearchInformation.getProxMatchContentCount(); i++) {
                ProxMatchContent content = singleSearchInformation.getProxMatchContent(i);
                list.add(content);
            }

            proxMatchContent = list.toArray(new ProxMatchContent[] {
            });
            return proxMatchContent;
        }

        return proxMatchContent;
    }

    public ResultDescription getResultDescription() {
        // When the information has no description the field stays null, so the check repeats on
        // each call and returns null each time.
        if (singleSearchInformation != null && resultDescription == null) {
            if (singleSearchInformation.getResultDescription() != null) {
                ResultDescription description = new ResultDescription(
                        singleSearchInformation.getResultDescription());

                resultDescription = description;
            }

            return resultDescription;
        }

        return resultDescription;
    }

    public SingleSearchInformation getSingleSearchInformation() {
        return singleSearchInformation;
    }

    public SingleSearchRequest getSingleSearchRequest() {
        return singleSearchRequest;
    }

    public SuggestionListInformation getSuggestionListInformation() {
        return suggestionListInformation;
    }

    public SuggestionListRequest getSuggestionListRequest() {
        return suggestionListRequest;
    }

    public SuggestionSearchInformation getSuggestionSearchInformation() {
        return suggestionSearchInformation;
    }

    public SuggestionSearchRequest getSuggestionSearchRequest() {
        return suggestionSearchRequest;
    }

    public Suggestion[] getSuggestions() {
        // Built from suggestion search information only; each suggest match from index 0 up to the
        // result count becomes one Suggestion, in order.
        if (suggestionSearchInformation != null && suggestions == null) {
            int count = suggestionSearchInformation.getResultCount();
            List<Suggestion> list = new ArrayList<Suggestion>();
            for (int i = 0; i < count; i++) {
                SuggestMatch match = suggestionSearchInformation.getSuggestMatch(i);
                Suggestion suggestion = new Suggestion(match);
                list.add(suggestion);
            }
            suggestions = list.toArray(new Suggestion[] {
            });
            return suggestions;
        }

        return suggestions;
    }

    public TheaterSingleSearchRequest getTheaterSingleSearchRequest() {
        return theaterSingleSearchRequest;
    }

    public void setCards(Card[] cards) {
        // A non-null value is returned as-is by getCards from then on, while null lets the next
        // getCards rebuild the array from the information.
        this.cards = cards;
    }

    public void setEventSummary(EventSummary[] eventSummary) {
        this.eventSummary = eventSummary;
    }

    public void setLocationHistory(LocationHistory[] locationHistory) {
        this.locationHistory = locationHistory;
    }

    public void setProxMatchContent(ProxMatchContent[] proxMatchContent) {
        this.proxMatchContent = proxMatchContent;
    }

    public void setResultDescription(ResultDescription resultDescription) {
        this.resultDescription = resultDescription;
    }

    public void setSingleSearchInformation(SingleSearchInformation singleSearchInformation) {
        // Caches built from an earlier information object are not cleared, so arrays already built
        // keep the old data.
        this.singleSearchInformation = singleSearchInformation;
    }

    public void setSingleSearchRequest(SingleSearchRequest singleSearchRequest) {
        this.singleSearchRequest = singleSearchRequest;
    }

    public void setSuggestionListInformation(SuggestionListInformation suggestionListInformation) {
        this.suggestionListInformation = suggestionListInformation;
    }

    public void setSuggestionListRequest(SuggestionListRequest suggestionListRequest) {
        this.suggestionListRequest = suggestionListRequest;
    }

    public void setSuggestionSearchInformation(SuggestionSearchInformation suggestionSearchInformation) {
        this.suggestionSearchInformation = suggestionSearchInformation;
    }

    public void setSuggestionSearchRequest(SuggestionSearchRequest suggestionSearchRequest) {
        this.suggestionSearchRequest = suggestionSearchRequest;
    }

    public void setSuggestions(Suggestion[] suggestions) {
        this.suggestions = suggestions;
    }
}
