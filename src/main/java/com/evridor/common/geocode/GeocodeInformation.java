package com.evridor.common.geocode;

import com.evridor.common.data.MapLocation;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;

/** One page of the locations that an address lookup found, best first; the next or previous page is asked from it. */
public class GeocodeInformation {
    final SingleSearchRequest request;
    final SingleSearchInformation results;

    GeocodeInformation(SingleSearchRequest request, SingleSearchInformation results) {
        this.request = request;
        this.results = results;
    }

    public int getResultCount() {
        return results.getResultCount();
    }

    public MapLocation getLocation(int index) {
        return results.getPOI(index).getPlace().getLocation();
    }

    public boolean hasMoreResults() {
        return results.hasMoreResults();
    }
}
