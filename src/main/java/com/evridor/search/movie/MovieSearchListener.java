package com.evridor.search.movie;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link MovieSearchRequest}. */
public interface MovieSearchListener extends LTKListener {

    void onMovieSearch(MovieSearchInformation information, MovieSearchRequest request);
}
