/*
 * Wraps a POISearchResult for a venue-performances reply and exposes only the first venue in it,
 * plus the paging flag. Unlike the event classes, its methods do not check the wrapped result for
 * null, so the constructor must be given a non-null POISearchResult before getPOI or
 * hasMoreResults is called.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.AnchoredLocation;

import ltk.sdk.POISearchResult;

class VenuePerformancesSearchInformationImpl implements
		VenuePerformancesSearchInformation {
	//POISearchResult
	private POISearchResult mResults;

	public VenuePerformancesSearchInformationImpl(Object results) {
		mResults = (POISearchResult) results;
	}

	@Override
	public Object getInternalObject() {
		return mResults;
	}

	@Override
	public EventPOI getPOI() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "VenuePerformancesSearchInformationImpl.getPOI()", "");
		}
		POISearchResult result = (POISearchResult) mResults;
		EventPOI eventPoi = null;
		// Only index 0 is read, so with zero POIs, or a null first location, the method returns
		// null rather than an EventPOI.
		if (result.getPOICount() > 0) {
			AnchoredLocation nbAnchoredLocation = result.getAnchoredLocation(0);
			if (nbAnchoredLocation != null) {
				eventPoi = new EventPOI(nbAnchoredLocation);
			}
		}

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "VenuePerformancesSearchInformationImpl.getPOI()", "");
		}
		return eventPoi;
	}

	@Override
	public boolean hasMoreResults() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "VenuePerformancesSearchInformationImpl.hasMoreResults()", "");
		}

		POISearchResult result = (POISearchResult) mResults;
		// Whether more pages exist is decided entirely by the wrapped SDK result.
		boolean hasMoreResults = result.hasMoreResults();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "VenuePerformancesSearchInformationImpl.hasMoreResults()",
			        String.valueOf(hasMoreResults));
		}

		return hasMoreResults;
	}
}
