/*
 * Presents a venue search reply, a POISearchResult, as an indexed list of EventPOI objects with a
 * count and a paging flag. getResultCount gives the number of POIs, which bounds the indexes a
 * caller should pass to getPOI. None of the methods check the wrapped result for null, so it must
 * be a non-null POISearchResult from construction on.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.AnchoredLocation;

import ltk.sdk.POISearchResult;

class VenueSearchInformationImpl implements VenueSearchInformation {
	//POISearchResult
	private POISearchResult mResults;

	public VenueSearchInformationImpl(Object results) {
		mResults = (POISearchResult) results;
	}

	@Override
	public Object getInternalObject() {
		return mResults;
	}

	@Override
	public EventPOI getPOI(int index) {
		EventPOI eventPoi = null;

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "VenueSearchInformationImpl.getPOI()",
			        new StringBuilder().append(index).toString());
		}

		POISearchResult result = (POISearchResult) mResults;
		// No range or null check happens here: the index and the returned location go unchanged to
		// the SDK result and the EventPOI constructor, so callers keep the index between 0 and
		// getResultCount() minus 1.
		AnchoredLocation nbAnchoredLocation = result.getAnchoredLocation(index);
		eventPoi = new EventPOI(nbAnchoredLocation);

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "VenueSearchInformationImpl.getPOI()", "");
		}

		return eventPoi;
	}

	@Override
	public int getResultCount() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "VenueSearchInformationImpl.getResultCount()", "");
		}
		POISearchResult result = (POISearchResult) mResults;
		// Counts POI entries, not events at those venues.
		int results = result.getPOICount();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "VenueSearchInformationImpl.getResultCount()",
			        new StringBuilder().append(results).toString());
		}

		return results;
	}

	@Override
	public boolean hasMoreResults() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "VenueSearchInformationImpl.hasMoreResults()", "");
		}

		POISearchResult result = (POISearchResult) mResults;
		boolean results = result.hasMoreResults();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "VenueSearchInformationImpl.hasMoreResults()", new StringBuilder().append(results).toString());
		}

		return results;
	}
}
