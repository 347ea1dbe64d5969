package com.evridor.search.movie;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link TheaterShowtimeSearchRequest}. */
public interface TheaterShowtimeSearchListener extends LTKListener {

    void onTheaterShowtimesSearch(TheaterShowtimeSearchInformation information, TheaterShowtimeSearchRequest request);
}
