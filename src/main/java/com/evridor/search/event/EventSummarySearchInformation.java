/*
 * Paged event summaries: summaries are read by index below the result count, with a flag for
 * further pages.
 */
package com.evridor.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventSummary;

/** One page of event summaries. */
public interface EventSummarySearchInformation extends LTKObject {

    EventSummary getEventSummary(int index);

    int getResultCount();

    boolean hasMoreResults();
}
