package com.evridor.search.event;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link EventSearchRequest}. */
public interface EventSearchListener extends LTKListener {

    void onEventSearch(EventSearchInformation information, EventSearchRequest request);
}
