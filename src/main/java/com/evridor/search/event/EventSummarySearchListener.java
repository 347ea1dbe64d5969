package com.evridor.search.event;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link EventSummarySearchRequest}. */
public interface EventSummarySearchListener extends LTKListener {

    void onEventSummarySearch(EventSummarySearchInformation information, EventSummarySearchRequest request);
}
