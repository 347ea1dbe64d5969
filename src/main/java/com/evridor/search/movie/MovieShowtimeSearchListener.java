package com.evridor.search.movie;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link MovieShowtimeSearchRequest}. */
public interface MovieShowtimeSearchListener extends LTKListener {

    void onMovieShowtimesSearch(MovieShowtimeSearchInformation information, MovieShowtimeSearchRequest request);
}
