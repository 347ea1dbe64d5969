package com.evridor.search.movie;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link TheaterSearchRequest}. */
public interface TheaterSearchListener extends LTKListener {

    void onTheaterSearch(TheaterSearchInformation information, TheaterSearchRequest request);
}
