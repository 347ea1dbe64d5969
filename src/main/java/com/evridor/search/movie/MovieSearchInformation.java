package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

/** One page of movies and the theaters that show them. */
public interface MovieSearchInformation extends LTKObject {

    EventContent getEventContent(int index);

    EventPOI getPOI(int index);

    int getPOICount();

    int getResultCount();

    boolean hasMoreResults();
}
