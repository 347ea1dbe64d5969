package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/** One theater with the showtimes of its movies. */
public interface TheaterShowtimeSearchInformation extends LTKObject {

    EventPOI getEventPOI();

    boolean hasMoreResults();
}
