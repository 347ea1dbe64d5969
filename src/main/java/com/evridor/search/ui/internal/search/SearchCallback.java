/*
 * Relays search lifecycle events to an optional SearchListener and does nothing when no listener
 * is set. Timeout, cancel, error, start and suggestion events are passed straight on, mostly
 * without their LTKRequest argument. onSearchResult is the one step with logic: it picks a branch
 * by which request the SearchResult carries and pulls cards, summaries and prox match content from
 * it. It also gives cards a default input source and chooses between detail and list callbacks for
 * theaters, movies, plain results and suggestions.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

/**
 * INTERNAL CLASS : DO NOT USE
 */

public class SearchCallback {
    /**
     * May be null, either from the no-argument constructor or from setSearchListener(null); every
     * method checks it before calling.
     */
    private SearchListener searchListener;

    /**
     * Matched with contains against the first event summary's type, so any type string that
     * includes this text counts.
     */
    private static final String MOVIE_SHOWING_TYPE = "movie-showing";
    private static final String THEATER_TYPE = "theater";

    public SearchCallback() {
    }

    public SearchCallback(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public SearchListener getSearchListener() {
        return searchListener;
    }

    /**
     * callback for search request timeout
     */
    public void onRequestTimeOut(LTKRequest request) {
        if (searchListener != null) {
            searchListener.onRequestTimeout();
        }
    }

    /**
     * callback for search request is cancelled
     */
    public void onSearchCanceled() {
        if (searchListener != null) {
            searchListener.onSearchCanceled();
        }
    }

    /**
     * callback for error of a search request
     */
    public void onSearchError(SearchException ex, LTKRequest request) {
        if (searchListener != null) {
            searchListener.onSearchError(ex);
        }
    }

    /**
     * callback for creation of a search request
     */
    public void onSearchRequestCreated(LTKRequest request) {
        if (searchListener != null) {
            searchListener.onSearchRequestCreated(request);
        }

    }

    /**
     * callback for result from a search request
     */
    public void onSearchResult(SearchResult searchResult) {
        Suggestion[] suggestions = searchResult.getSuggestions();

        //  Reset the cheapest price.
        Fuel.resetCheapestPrice();

        // getCards builds and caches the array on the SearchResult, so input sources set below
        // stay on the same Card objects that later getCards calls return.
        Card[] cards = searchResult.getCards();
        ProxMatchContent[] proxMatchContent = searchResult.getProxMatchContent();
        EventSummary[] eventSummary = searchResult.getEventSummary();
        ResultDescription resultDescription = searchResult.getResultDescription();
        LTKRequest request = searchResult.getLtkRequest();
        SingleSearchInformation searchInformation = searchResult.getSingleSearchInformation();

        // Branches are tried in this order and only the first non-null request is used.
        if (searchResult.getSuggestionSearchRequest() != null) {
            if (searchListener != null) {
                searchListener.onSuggestionsResult(suggestions);
            }
        } else if (searchResult.getTheaterSingleSearchRequest() != null) {
            // Cards that already carry an input source keep it; only those with none get the
            // theater tag.
            for (Card card : cards) {
                if (card != null) {
                    if (card.getInputSource() == null) {
                        card.setInputSource("server-theaters");
                    }
                }
            }

            // Exactly one card goes to the detail callback; zero or several go to the theater list
            // together with the event summaries.
            if (cards != null && cards.length == 1) {
                if (searchListener != null) {
                    searchListener.onTheaterDetailResult(request, searchInformation, cards[0]);
                }
            } else {
                if (searchListener != null) {
                    searchListener.onTheatersResult(request, searchInformation, eventSummary,
                            cards);
                }
            }

        } else if (searchResult.getMovieSingleSearchRequest() != null) {
            // A movie request gives a detail only when the first summary is a showing and at least
            // one prox match content exists; the first content is then the detail, otherwise
            // everything goes to onMoviesResult.
            boolean isMovieDetailResult = (eventSummary != null && eventSummary.length > 0 &&
                    eventSummary[0].getType().contains(MOVIE_SHOWING_TYPE)
                    && proxMatchContent != null && proxMatchContent.length > 0);

            if (isMovieDetailResult) {
                if (searchListener != null) {
                    ProxMatchContent movieDetail = proxMatchContent[0];
                    searchListener.onMovieDetailResult(request, searchInformation,
                            movieDetail, cards);
                }
            } else {
                if (searchListener != null) {
                    searchListener.onMoviesResult(request, searchInformation, resultDescription,
                            eventSummary, proxMatchContent, cards);
                }
            }
        } else if (searchResult.getSingleSearchRequest() != null) {
            // Theater is tested before movie detail, so a first summary whose type contains
            // "theater" is always reported as a theater list.
            boolean isTheaterResult = (eventSummary != null && eventSummary.length > 0
                    && eventSummary[0].getType().contains(THEATER_TYPE));

            boolean isMovieDetailResult = (eventSummary != null && eventSummary.length > 0
                    && eventSummary[0].getType().contains(MOVIE_SHOWING_TYPE)
                    && proxMatchContent != null && proxMatchContent.length > 0);
            if (isTheaterResult) {
                for (Card card : cards) {
                    if (card != null) {
                        if (card.getInputSource() == null) {
                            card.setInputSource("server-theaters");
                        }
                    }
                }
                if (searchListener != null) {
                    searchListener.onTheatersResult(request, searchInformation, eventSummary,
                            cards);
                }
            } else if (isMovieDetailResult) {
                if (searchListener != null) {
                    ProxMatchContent movieDetail = proxMatchContent[0];
                    searchListener.onMovieDetailResult(request, searchInformation, movieDetail,
                            cards);
                }

            } else if (proxMatchContent != null && proxMatchContent.length > 0) {
                if (searchListener != null) {
                    searchListener.onMoviesResult(request, searchInformation, resultDescription,
                            eventSummary, proxMatchContent, cards);
                }
            } else {
                // Plain results: a card whose name is the empty string is tagged as an address and
                // any other name as a point of interest, so names "" and "Cafe" get
                // "server-address" and "server-poi"; existing input sources are kept.
                for (Card card : cards) {
                    if (card != null) {
                        if (card.getInputSource() == null) {
                            if ((card.getName().equals(""))) {
                                card.setInputSource("server-address");
                            } else {
                                card.setInputSource("server-poi");
                            }
                        }
                    }
                }
                if (searchListener != null) {
                    searchListener.onSearchResult(request, searchInformation, cards);
                }

            }
        } else if (searchResult.getSuggestionListInformation() != null) {
            if (searchListener != null) {
                // A suggestion list result is reported with null instead of an array, so listeners
                // must accept null here.
                searchListener.onSuggestionsResult(null);
            }
        }
    }

    /**
     * callback for start a search request
     */
    public void onSearchStart(LTKRequest request) {
        if (searchListener != null) {
            searchListener.onSearchStart();
        }

    }

    /**
     * callback for suggestion search error
     */
    public void onSuggestionSearchError(SearchException ex, LTKRequest request) {
        if (searchListener != null) {
            searchListener.onSuggestionSearchError(ex);
        }
    }

    /**
     * callback for suggestion search start
     */
    public void onSuggestionSearchStart(LTKRequest request) {
        if (searchListener != null) {
            searchListener.onSuggestionSearchStart();
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
