package com.evridor.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

/** One page of events and the places where they are held. */
public interface EventSearchInformation extends LTKObject {

    EventContent getEventContent(int index);

    int getEventContentCount();

    EventPOI getPOI(int index);

    int getPOICount();

    int getResultCount();

    boolean hasMoreResults();
}
