package com.evridor.search.event;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link VenueSearchRequest}. */
public interface VenueSearchListener extends LTKListener {

    void onVenueSearch(VenueSearchInformation information, VenueSearchRequest request);
}
