package com.evridor.search.event;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link VenuePerformancesSearchRequest}. */
public interface VenuePerformancesSearchListener extends LTKListener {

    void onVenuePerformancesSearch(VenuePerformancesSearchInformation information, VenuePerformancesSearchRequest request);
}
