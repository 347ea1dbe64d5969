/*
 * Runs the movie and theater searches behind a MovieTheaterListView and writes their results into
 * it. A first search per list stores the returned request and search information. The "more"
 * searches reuse those to fetch the next page, but only while that information reports more
 * results. Separate flags for first-page and next-page searches stop a second call while one is
 * running, and the timeout, cancel, error and result callbacks each clear the flag they guard.
 * After each list change an optional OnDataUpdatedListener is told, while item taps and swipes are
 * relayed to the optional click and view-event listeners.
 */
package com.evridor.search.ui.widget.movie;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.Location;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;

import java.util.Date;

/**
 * This control allows to manage the movie and theater list view.
 */
public class MovieTheaterControl {
    /**
     * Handed to every search adapter and callback built here; it stays null until
     * setSearchListener is called.
     */
    private SearchListener          searchListener;

    /**
     * Paging state of the latest results; while null, hasMoreMovieResults and
     * hasMoreTheaterResults return false and the "more" searches do nothing.
     */
    SingleSearchInformation       theaterInformation;
    SingleSearchInformation       movieInformation;
    /**
     * Request of the latest theater page, reused as the base of the next-page theater search.
     */
    LTKRequest                      theaterRequest;

    LTKRequest                      movieRequest;

    private OnMovieClickListener    movieClickListener;

    private OnTheaterClickListener  theaterClickListener;
    
    private OnMovieTheaterViewEventsListener viewEventListener;

    /**
     * Target of every result; getDates, getMovies and getTheaters read the current lists back from
     * it.
     */
    MovieTheaterListView            listView;

    OnDataUpdatedListener           dataUpdatedListener;

    /**
     * Guards the next-page theater search; it is set once the request is created and cleared on
     * every outcome.
     */
    boolean                         moreTheatersLoading = false;

    boolean                         moreMoviesLoading   = false;

    /**
     * Copied into the parameters of every search built here; true unless setWantAdvertisement
     * changes it.
     */
    private boolean                 wantAdvertisement = true;

    /**
     * Guards the first-page theater search, so a repeated tab click cannot start a duplicate
     * request.
     */
    boolean                         theatersLoading = false;

    boolean                         moviesLoading = false;
    
    private LTKContext              ltkContext;

    private LocationProvider        locationProvider;

    /**
     * Used to turn timeouts and search errors into messages shown in the lists.
     */
    Context mContext;

    public MovieTheaterControl(Context context, LTKContext ltkContext, LocationProvider locationProvider, MovieTheaterListView movieTheaterListView) {
        listView = movieTheaterListView;
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        mContext = context;
    }

    /**
     * Shared by a first movie result and setMovies. It stores the paging state, then updates the
     * list with false as the last flag, where next-page results pass true. The listener receives
     * this page's content, not the whole list.
     */
    final void updateMovies(LTKRequest nextAvailableMoviesRequest, SingleSearchInformation info,
            EventSummary[] movies, ProxMatchContent[] proxMatchContent, int type) {
        movieRequest = nextAvailableMoviesRequest;
        movieInformation = info;
        listView.updateMovieList(movies, proxMatchContent, type, false);
        if (dataUpdatedListener != null) {
            dataUpdatedListener.onMoviesUpdated(proxMatchContent);
        }
    }

    /**
     * Starts the first theater search unless one is already running. The adapter stores the result
     * and fills the list, and the callback clears theatersLoading on every outcome.
     */
    void searchTheaters() {
        if (theatersLoading) {
            return;
        }
        theatersLoading = true;
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Theaters Start: ");
        SearchListener theaterResultListener = new SearchListenerAdapter(searchListener) {

            @Override
            public void onTheatersResult(LTKRequest theaterRequest, SingleSearchInformation theaterInfo,
                    EventSummary[] movies, Card[] theaters) {
                // The base adapter runs first, then the request and information are kept for
                // searchMoreTheaters and the list is updated with both flags false.
                super.onTheatersResult(theaterRequest, theaterInfo, movies, theaters);
                MovieTheaterControl.this.theaterRequest = theaterRequest;
                MovieTheaterControl.this.theaterInformation = theaterInfo;
                listView.updateTheaterList(movies, theaters, false, false);
                if (dataUpdatedListener != null) {
                    dataUpdatedListener.onTheatersUpdated(getTheaters());
                }
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Theaters Results Returned: ");
            }
        };

        // Each override lets the base callback handle the outcome, then clears theatersLoading so
        // a later tab click can search again.
        SearchCallback searchCallback = new SearchCallback(theaterResultListener) {

            @Override
            public void onRequestTimeOut(LTKRequest request) {
                super.onRequestTimeOut(request);
                theatersLoading = false;
            }

            @Override
            public void onSearchCanceled() {
                super.onSearchCanceled();
                theatersLoading = false;
            }

            @Override
            public void onSearchError(SearchException error, LTKRequest request) {
                super.onSearchError(error, request);
                theatersLoading = false;
            }

            @Override
            public void onSearchResult(SearchResult result) {
                super.onSearchResult(result);
                theatersLoading = false;
            }
        };

        SingleSearchParams singleSearchParams = new SingleSearchParams(searchCallback);
        singleSearchParams.setWantAdvertisement(isWantAdvertisement());
        // Tags the request as a tab click on the theaters list based on the user's location.
        InvocationContext invocationContext = new InvocationContext();
        invocationContext.setSourceModule("search");
        invocationContext.setScreenId("theaters-list");
        invocationContext.setInputSource("user-location");
        invocationContext.setInvocationMethod("tab-click");
        singleSearchParams.setInvocationContext(invocationContext);
        SearchHelper.searchTheaters(ltkContext, locationProvider, singleSearchParams);
    }

    /**
     * Empty: pausing or resuming neither starts nor cancels a search.
     */
    void onResume() {
    }

    void onPause() {
    }

    public void clearMovies() {
        listView.clearMovies();
    }

    public void clearTheaters() {
        listView.clearTheaters();
    }

    public Date[] getDates() {
        return listView.getDates();
    }

    public ProxMatchContent[] getMovies() {
        return listView.getMovies();
    }

    public Card[] getTheaters() {
        return listView.getTheaters();
    }

    public boolean hasMoreMovieResults() {
        // False until a movie result or setMovies has stored search information.
        return movieInformation == null ? false : movieInformation.hasMoreResults();
    }

    public boolean hasMoreTheaterResults() {
        return theaterInformation == null ? false : theaterInformation.hasMoreResults();
    }

    /**
     * @return the wantAdvertisement
     */
    public boolean isWantAdvertisement() {
        return wantAdvertisement;
    }

    /**
     * Starts the first movie search of a category unless one is running. type is kept for the
     * result, so the list is updated with the same category that was searched.
     */
    void searchMovies(final int type) {
        if (moviesLoading) {
            return;
        }
        moviesLoading = true;
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Moives Start: ");
        SearchListener movieResultListener = new SearchListenerAdapter(searchListener) {

            @Override
            public void onMoviesResult(LTKRequest request, SingleSearchInformation movieInfo,
                    ResultDescription resultDesc, EventSummary[] movies, ProxMatchContent[] theaterMovies,
                    Card[] sponsoredCards) {
                super.onMoviesResult(request, movieInfo, resultDesc, movies, theaterMovies, sponsoredCards);
                movieRequest = request;
                updateMovies(request, movieInfo, movies, theaterMovies, type);
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Moives Result Returned: ");
            }
        };

        SearchCallback searchCallback = new SearchCallback(movieResultListener) {

            @Override
            public void onRequestTimeOut(LTKRequest request) {
                super.onRequestTimeOut(request);
                moviesLoading = false;
            }

            @Override
            public void onSearchCanceled() {
                super.onSearchCanceled();
                moviesLoading = false;
            }

            @Override
            public void onSearchError(SearchException error, LTKRequest request) {
                super.onSearchError(error, request);
                moviesLoading = false;
            }

            @Override
            public void onSearchResult(SearchResult result) {
                super.onSearchResult(result);
                moviesLoading = false;
            }
        };

        MovieTheaterSearchParams movieTheaterSearchParams = new MovieTheaterSearchParams(searchCallback);
        movieTheaterSearchParams.setWantAdvertisement(isWantAdvertisement());

        // set the movie type to search
        switch (type) {
            // For example, type 2 from the type selector sends ComingSoon; any value outside 0 to
            // 2 leaves the movie type unset.
            case 0:
                movieTheaterSearchParams.setMovieType("NowInTheater");
                break;
            case 1:
                movieTheaterSearchParams.setMovieType("OpeningThisWeek");
                break;
            case 2:
                movieTheaterSearchParams.setMovieType("ComingSoon");
                break;
        }
        movieTheaterSearchParams.setInvocationContext(new InvocationContext("search", "movies-list", "server-movies", "drop-down"));
        SearchHelper.searchMovies(ltkContext, locationProvider, movieTheaterSearchParams);
    }

    /**
     * With no movie click listener set, the tap is only logged.
     */
    void onMovieClick(ProxMatchContent[] movies, Date[] dates, int itemPos) {
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Movie Item Click: ");
        if(movieClickListener != null){
            movieClickListener.onMovieClick(movies, dates, itemPos);
        }
    }
    
    public void onSwipeTogo(Card theater){
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Swipe togo start: ");
        if (viewEventListener != null) {
            viewEventListener.onSwipeTogo(theater);
        }
    }

    void onTheaterClick(Card[] theaterList, int itemPos) {
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "On Movie Item Click: ");
        if(theaterClickListener != null)
            theaterClickListener.onTheaterClick(theaterList, itemPos);
    }

    /**
     * Fetches the next page of movies only when a stored request and information exist, the
     * information reports more results and no next-page search is running; otherwise the call does
     * nothing. This callback wraps searchListener directly and handles the outcome itself.
     */
    public void searchMoreMovies(final int type) {
        if (movieRequest != null && movieInformation != null && movieInformation.hasMoreResults() && !moreMoviesLoading) {
            SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Movies Start: ");
            SearchCallback searchCallback = new SearchCallback(searchListener) {

                @Override
                public void onRequestTimeOut(LTKRequest request) {
                    // Timeouts and errors show a message in the movie list, while a cancel only
                    // clears the flag.
                    listView.showMovieError(mContext.getString(R.string.ltk_suk_request_timeout));
                    moreMoviesLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Movies Result Time Out: ");
                }

                @Override
                public void onSearchCanceled() {
                    moreMoviesLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Movies Result Canceled: ");
                }

                @Override
                public void onSearchError(SearchException error, LTKRequest request) {
                    listView.showMovieError(SearchException.getReadableErrorMsg(mContext, error));
                    moreMoviesLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Movies Result Error: ");
                }

                @Override
                public void onSearchRequestCreated(LTKRequest request) {
                    super.onSearchRequestCreated(request);
                    // The flag is raised once the request exists and is checked on entry to
                    // searchMoreMovies.
                    moreMoviesLoading = true;
                }

                @Override
                public void onSearchResult(SearchResult result) {
                    super.onSearchResult(result);
                    // The paging state is replaced with the new page's, so the next call continues
                    // from it. The list is updated with true as the last flag, and the listener
                    // receives the whole list read back from the view.
                    movieInformation = result.getSingleSearchInformation();
                    movieRequest = result.getMovieSingleSearchRequest();
                    listView.updateMovieList(result.getEventSummary(), result.getProxMatchContent(), type, true);
                    if (dataUpdatedListener != null) {
                        dataUpdatedListener.onMoviesUpdated(getMovies());
                    }
                    moreMoviesLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Movies Result Returned: ");
                }
            };
            SingleSearchParams singleSearchParams = new SingleSearchParams(searchCallback);
            singleSearchParams.setWantAdvertisement(isWantAdvertisement());
            // The next page is built from the stored request and information, not from a new
            // query.
            singleSearchParams.setMovieSingleSearchRequest(movieRequest);
            singleSearchParams.setSearchInfo(movieInformation);
            // When the stored request carries an internal object, its invocation context is
            // refreshed with a list-more origin and the last known location.
            if (movieRequest.getInternalObject() != null) {
                InvocationContext invocationContext = new InvocationContext();
                invocationContext.setSourceModule("search");
                invocationContext.setInputSource("server-movies");
                invocationContext.setInvocationMethod("list-more");
                invocationContext.setScreenId("movies-list");
                Location location = locationProvider.requestLastLocation();
                invocationContext.setPoint(new Coordinates(location.getLatitude(), location.getLongitude()));

                // Only these two request types receive the new context; for any other type it is
                // built but not applied.
                if (movieRequest instanceof MovieSingleSearchRequest) {
                    MovieSingleSearchRequest movieSingleSearchRequest = (MovieSingleSearchRequest) movieRequest;
                    movieSingleSearchRequest.updateInvocationContext(invocationContext);
                } else if (movieRequest instanceof SingleSearchRequest) {
                    SingleSearchRequest singleSearchRequest = (SingleSearchRequest) movieRequest;
                    singleSearchRequest.updateInvocationContext(invocationContext);
                }

            }
            SearchHelper.searchNextMovies(ltkContext, locationProvider, singleSearchParams);
        }
    }

    /**
     * Same flow as searchMoreMovies for theaters: it needs a stored request and information
     * reporting more results, and it shows errors in the theater list.
     */
    public void searchMoreTheaters() {
        if (theaterRequest != null && theaterInformation != null && theaterInformation.hasMoreResults() && !moreTheatersLoading) {

            SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Start: ");
            SearchCallback searchCallback = new SearchCallback(searchListener) {

                @Override
                public void onRequestTimeOut(LTKRequest request) {
                    listView.showTheaterError(mContext.getString(R.string.ltk_suk_request_timeout));
                    moreTheatersLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Result Time Out: ");
                }

                @Override
                public void onSearchCanceled() {
                    moreTheatersLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Result Canceled: ");
                }

                @Override
                public void onSearchError(SearchException error, LTKRequest request) {
                    listView.showTheaterError(SearchException.getReadableErrorMsg(mContext, error));
                    moreTheatersLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Result Error: ");
                }

                @Override
                public void onSearchRequestCreated(LTKRequest request) {
                    super.onSearchRequestCreated(request);
                    moreTheatersLoading = true;
                }

                @Override
                public void onSearchResult(SearchResult result) {
                    super.onSearchResult(result);
                    theaterInformation = result.getSingleSearchInformation();
                    theaterRequest = result.getTheaterSingleSearchRequest();
                    // Unlike the first page, both flags are true here, and the listener gets the
                    // whole theater list from the view.
                    listView.updateTheaterList(result.getEventSummary(), result.getCards(), true, true);
                    if (dataUpdatedListener != null) {
                        dataUpdatedListener.onTheatersUpdated(getTheaters());
                    }
                    moreTheatersLoading = false;
                    SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Result Returned: ");
                }
            };

            SingleSearchParams singleSearchParams = new SingleSearchParams(searchCallback);
            singleSearchParams.setWantAdvertisement(isWantAdvertisement());
            singleSearchParams.setTheaterSingleSearchRequest(theaterRequest);
            singleSearchParams.setSearchInfo(theaterInformation);
            // Refreshes the stored request's invocation context with a theaters-list origin and
            // the last known location when it carries an internal object.
            if (theaterRequest.getInternalObject() != null) {
                InvocationContext invocationContext = new InvocationContext();
                invocationContext.setSourceModule("search");
                invocationContext.setInputSource("server-theaters");
                invocationContext.setInvocationMethod("list-more");
                invocationContext.setScreenId("theaters-list");
                Location location = locationProvider.requestLastLocation();
                invocationContext.setPoint(new Coordinates(location.getLatitude(), location.getLongitude()));
                if (theaterRequest instanceof TheaterSingleSearchRequest) {
                    TheaterSingleSearchRequest request = (TheaterSingleSearchRequest) theaterRequest;
                    request.updateInvocationContext(invocationContext);
                } else if (theaterRequest instanceof SingleSearchRequest) {
                    SingleSearchRequest singleSearchRequest = (SingleSearchRequest) theaterRequest;
                    singleSearchRequest.updateInvocationContext(invocationContext);
                }
            }
            SearchHelper.searchNextTheaters(ltkContext, locationProvider, singleSearchParams);
        }
    }

    /**
     * Fills the movie list from results obtained elsewhere, always as type 0, the value
     * searchMovies sends as NowInTheater. It stores the paging state so searchMoreMovies can
     * continue from them.
     */
    public void setMovies(LTKRequest movieRequest, SingleSearchInformation movieInfo, EventSummary[] movies,
            ProxMatchContent[] theaterMovies) {
        updateMovies(movieRequest, movieInfo, movies, theaterMovies, 0);
    }

    public void setOnDataUpdatedListener(OnDataUpdatedListener dataUpdatedListener) {
        this.dataUpdatedListener = dataUpdatedListener;
    }

    public void setOnMovieClickListener(OnMovieClickListener movieClickListener) {
        this.movieClickListener = movieClickListener;
    }

    public void setOnTheaterClickListener(OnTheaterClickListener theaterClickListener) {
        this.theaterClickListener = theaterClickListener;
    }
    
    public void setOnViewEventListener(OnMovieTheaterViewEventsListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Fills the theater list from results obtained elsewhere and stores paging state for
     * searchMoreTheaters. The update passes true as the last flag, where a first search passes
     * false.
     */
    public void setTheaters(LTKRequest theaterRequest, SingleSearchInformation theaterInfo, EventSummary[] movies,
            Card[] theaters) {
        this.theaterRequest = theaterRequest;
        this.theaterInformation = theaterInfo;
        listView.updateTheaterList(movies, theaters, false, true);
        if (dataUpdatedListener != null) {
            dataUpdatedListener.onTheatersUpdated(getTheaters());
        }
    }

    /**
     * @param wantAdvertisement
     *            the wantAdvertisement to set
     */
    public void setWantAdvertisement(boolean wantAdvertisement) {
        this.wantAdvertisement = wantAdvertisement;
    }

    /**
     * Told when a movie of the list is tapped: the movies listed, their dates and the index.
     */
    public interface OnMovieClickListener {
        void onMovieClick(ProxMatchContent[] movies, Date[] dates, int index);
    }

    /**
     * Told when a theater of the list is tapped: the theaters listed and the index.
     */
    public interface OnTheaterClickListener {
        void onTheaterClick(Card[] theaters, int index);
    }

    /**
     * Told when a theater is swiped to go there.
     */
    public interface OnMovieTheaterViewEventsListener {
        void onSwipeTogo(Card theater);
    }

    /**
     * Told when the movies or theaters listed have changed.
     */
    public interface OnDataUpdatedListener {
        void onMoviesUpdated(ProxMatchContent[] movies);

        void onTheatersUpdated(Card[] theaters);
    }
}
