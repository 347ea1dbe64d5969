/*
 * Fetches the next page of an existing movie search for the movie result list. run reads the SDK
 * request and the last page that MovieSearchThread stored in the list's cache entry, shows dialog
 * 3927451 and starts a follow-on request. onMovieSearch appends the new movies to the same entry,
 * stores the new request and page for the next call, removes the dialog and moves forward. Cancel,
 * error and timeout all go through failed, and every answer is handled on the UI thread.
 */
package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.movie.MovieSearchInformation;
import com.evridor.search.movie.MovieSearchListener;
import com.evridor.search.movie.MovieSearchRequest;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;

/**
 * Past the last cached movie, the next page of the movie search is asked for through the SDK; its
 * movies join the cache entry and the list shows them, or the list's error dialog says it failed.
 */
class RefreshRunnable implements Runnable, MovieSearchListener {
    private final MovieResultList list;

    RefreshRunnable(MovieResultList list) {
        this.list = list;
    }

    @Override
    public void run() {
        CacheEntry entry = list.getCache();
        // These keys are written by MovieSearchThread and rewritten below, so each call continues
        // from the last page fetched.
        MovieSearchRequest request = (MovieSearchRequest) entry.getValue(MovieSearchThread.REQUEST);
        MovieSearchInformation page = (MovieSearchInformation) entry.getValue(MovieSearchThread.PAGE_GIVEN);
        // With nothing stored or no further page, dialog 3927452 is shown and no request starts;
        // 3927451 is not shown on this path, so there is nothing to remove.
        if (request == null || page == null || !page.hasMoreResults()) {
            list.showDialog(3927452);
            return;
        }
        list.showDialog(3927451);
        // The request is built from the previous request and page rather than from the criteria,
        // with this object as its listener.
        new MovieSearchRequest(AppContext.getInstance().getEngine().getLtkContext(), request, page, (byte) 2, this)
                .startRequest();
    }

    @Override
    public void onMovieSearch(final MovieSearchInformation information, final MovieSearchRequest request) {
        list.runOnUiThread(new Runnable() {
            public void run() {
                CacheEntry entry = list.getCache();
                // addMovies keys new movies from the table's current size, so with 20 cached
                // movies the next page starts at key 20 and the earlier entries stay.
                MovieSearchThread.addMovies(information, entry.getContents());
                entry.setHasMore(information.hasMoreResults());
                entry.setValue(MovieSearchThread.REQUEST, request);
                entry.setValue(MovieSearchThread.PAGE_GIVEN, information);
                // The wait dialog goes first; showNext then runs with the added movies already in
                // the entry.
                list.removeDialog(3927451);
                list.showNext();
            }
        });
    }

    private void failed() {
        list.runOnUiThread(new Runnable() {
            public void run() {
                list.removeDialog(3927451);
                list.showDialog(3927463);
            }
        });
    }

    /**
     * Start, progress and completion need no action, because the result arrives through
     * onMovieSearch.
     */
    public void onRequestStart(LTKRequest request) {
    }

    public void onRequestProgress(int progress, LTKRequest request) {
    }

    public void onRequestComplete(LTKRequest request) {
    }

    /**
     * Cancel, error and timeout share failed(), which replaces the wait dialog with the error
     * dialog.
     */
    public void onRequestCancelled(LTKRequest request) {
        failed();
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
        failed();
    }

    public void onRequestTimeOut(LTKRequest request) {
        failed();
    }
}
