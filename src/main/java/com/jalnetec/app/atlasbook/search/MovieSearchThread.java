package com.jalnetec.app.atlasbook.search;

import com.jalnetec.nb.search.event.MovieSearchParameters;
import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.movie.MovieSearchInformation;
import com.evridor.search.movie.MovieSearchListener;
import com.evridor.search.movie.MovieSearchRequest;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.nb.data.EventContent;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.event.internal.MovieSearchFilter;

import java.util.Hashtable;

/**
 * The movie search of the movies screen, off the UI thread: the SDK's movie search (the title, and
 * the showing and order the wizard chose) around the chosen place. The movies found open in the
 * movie list; each keeps the filter (its movie-id) that finds the theaters showing it. The entry keeps
 * the SDK's request and page for the next page ({@link RefreshRunnable}).
 */
class MovieSearchThread extends Thread {
    private final FindMoviesView screen;
    private final SearchCriteria criteria;

    MovieSearchThread(FindMoviesView screen, String name, SearchCriteria criteria) {
        super(name);
        this.screen = screen;
        this.criteria = criteria;
    }

    static final String REQUEST = "SDK_MOVIE_REQUEST";
    static final String PAGE_GIVEN = "SDK_MOVIE_PAGE";

    @Override
    public void run() {
        screen.dialogs.setRequestPending(true);
        new Movies(criteria).start();
    }

    /** The movies of a page, as the movie list keeps them (name, ratings, the filter of its theaters). */
    static void addMovies(MovieSearchInformation information, Hashtable results) {
        int first = results.size();
        for (int i = 0; i < information.getResultCount(); i++) {
            com.evridor.common.data.EventContent found = information.getEventContent(i);
            String movieId = found.getPairValue(com.evridor.common.data.EventContent.EVENT_CONTENT_PAIR_KEY_MOVIE_ID);
            MovieSearchFilter theaters = new MovieSearchFilter();
            if (movieId != null) {
                theaters.putFilter(new Pair("movie-id", movieId));
            }
            EventContent movie = new EventContent(found.getName(), found.getPairValue("mpaa-rating"),
                    String.valueOf(found.getRatingStar()), null, theaters);
            if (movieId != null) {
                movie.addFilter(new Pair("movie-id", movieId));
            }
            results.put(Integer.valueOf(first + i), movie);
        }
    }

    private class Movies extends SdkSearch implements MovieSearchListener {
        Movies(SearchCriteria criteria) {
            super(criteria, screen.dialogs, 8040);
        }

        @Override
        protected void start(LTKContext ltk, SearchRegion region) {
            SearchFilter wanted = ((MovieSearchParameters) criteria.getSearchParameters()).getSearchFilter();
            String showing = wanted.getValue("showing");
            String text = criteria.getSearchText() == null ? null : criteria.getSearchText().trim();
            new MovieSearchRequest(ltk, region, text, null, null, null,
                    showing == null ? MovieSearchRequest.MOVIE_SHOWING_NOW_IN_THEATER : showing,
                    wanted.getValue("sort-by"), BusinessSearch.PAGE, 0, this).startRequest();
        }

        @Override
        public void onMovieSearch(MovieSearchInformation information, MovieSearchRequest request) {
            Hashtable results = new Hashtable();
            addMovies(information, results);
            CacheEntry entry = found((byte) 22, results, information.hasMoreResults(), new String[] {
                    "MOVIE_PLAY_TIME", screen.movieList.getFirstRowText() });
            entry.setValue(REQUEST, request);
            entry.setValue(PAGE_GIVEN, information);
        }
    }
}
