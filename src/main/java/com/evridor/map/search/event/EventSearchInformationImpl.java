/*
 * Adapts a search reply, held as a POISearchResult, into the event-search view, where each
 * accessor reads from the wrapped result and converts raw entries into EventContent or EventPOI
 * objects. Every accessor checks for a null result first and then answers null, 0 or false instead
 * of throwing. When NbiConfig.flagSG is set, each logged method writes a record with code 0 before
 * its work and one with code 1 after it, the second often carrying the returned value.
 * EventSummarySearchInformationImpl extends this class and reads the same field.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

class EventSearchInformationImpl implements EventSearchInformation {
	/**
	 * Protected so the summary subclass can read it; it may be null, which every accessor here
	 * treats as an empty result.
	 */
	protected POISearchResult results;//poisearchresult

	public EventSearchInformationImpl(Object results) {
		// The cast fails with ClassCastException for any non-null argument that is not a
		// POISearchResult; null passes through unchanged.
		this.results = (POISearchResult) results;
	}

	@Override
	public EventContent getEventContent(int index) {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSearchInformationImpl.getEventContent()", new StringBuilder().append(index).toString());
		}

		EventContent eventContent = null;
		// The index goes straight to the wrapped result, with no range check in this class.
		eventContent = results == null ? null : new EventContent(results.getEventContent(index));

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "EventSearchInformationImpl.getEventContent()", "");
		}

		return eventContent;
	}

	@Override
	public int getEventContentCount() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSearchInformationImpl.getEventContentCount()", "");
		}

		int eventContentCount = 0;
		eventContentCount = results == null ? 0 : results.getEventCount();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall(
			        (byte) 1,
			        "EventSearchInformationImpl.getEventContentCount()",
			        new StringBuilder().append(eventContentCount).toString());
		}

		return eventContentCount;
	}

	@Override
	public Object getInternalObject() {
		return results;
	}

	@Override
	public EventPOI getPOI(int index) {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSearchInformationImpl.getPOI()",
			        new StringBuilder().append(index).toString());
		}

		EventPOI eventPoi = null;
		eventPoi = results == null ? null : new EventPOI(results.getAnchoredLocation(index));

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "EventSearchInformationImpl.getPOI()", "");
		}

		return eventPoi;
	}

	@Override
	public int getPOICount() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSearchInformationImpl.getPOICount()", "");
		}

		int poiCount = 0;
		poiCount = results == null ? 0 : results.getPOICount();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "EventSearchInformationImpl.getPOICount()",
			        new StringBuilder().append(poiCount).toString());
		}

		return poiCount;
	}

	@Override
	public int getResultCount() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSearchInformationImpl.getResultCount()", "");
		}

		int resultCount = 0;
		// Counts events across all POIs rather than POI entries: with three anchored locations
		// holding 2, 0 and 5 events, the loop returns 7. Each anchored location and its
		// getLocation() must be non-null, since both are dereferenced.
		if (results != null) {
			for (int i = 0; i < results.getPOICount(); i++) {
				resultCount += results.getAnchoredLocation(i).getLocation().getEventsCount();
			}
		}

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "EventSearchInformationImpl.getResultCount()",
			        new StringBuilder().append(resultCount).toString());
		}

		return resultCount;
	}

	@Override
	public boolean hasMoreResults() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSearchInformationImpl.hasMoreResults()", "");
		}

		boolean hasMoreResults = false;
		hasMoreResults = results == null ? false : results.hasMoreResults();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "EventSearchInformationImpl.hasMoreResults()",
			        new StringBuilder().append(hasMoreResults).toString());
		}

		return hasMoreResults;
	}
}
