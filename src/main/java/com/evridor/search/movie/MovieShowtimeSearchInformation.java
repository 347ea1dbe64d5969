package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

/** One page of theaters showing one movie, with their showtimes. */
public interface MovieShowtimeSearchInformation extends LTKObject {

    EventContent getEventContent();

    EventPOI getPOI(int index);

    int getResultCount();

    boolean hasMoreResults();
}
