/*
 * Extends the event-search view with event summaries, reading the inherited results field and
 * keeping its null handling, so a null result gives a null summary and a count of 0.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventSummary;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

class EventSummarySearchInformationImpl extends EventSearchInformationImpl implements
		EventSummarySearchInformation {
	//this.results.poisearchresult
	public EventSummarySearchInformationImpl(Object results) {
		super(results);
	}

	@Override
	public EventSummary getEventSummary(int index) {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSummarySearchInformationImpl.getEventSummary()", new StringBuilder().append(index).toString());
		}

		EventSummary eventSummary = null;
		eventSummary = results == null ? null : new EventSummary(results.getEventSummary(index));

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
					"EventSummarySearchInformationImpl.getEventSummary()", "");
		}

		return eventSummary;
	}

	/**
	 * Overrides the inherited count, which sums events per POI, so callers of this type get the
	 * number of event summaries instead; for example, a reply with 4 summaries returns 4 whatever
	 * its POIs hold.
	 */
	@Override
	public int getResultCount() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "EventSummarySearchInformationImpl.getResultCount()", "");
		}

		int resultCount = 0;
		resultCount = results == null ? 0 : results.getEventSummaryCount();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "EventSummarySearchInformationImpl.getResultCount()",
			        new StringBuilder().append(resultCount).toString());
		}

		return resultCount;
	}
}
