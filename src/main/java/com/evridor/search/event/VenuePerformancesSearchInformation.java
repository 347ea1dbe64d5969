/*
 * Result of a venue performances search: one venue and a flag for more results.
 */
package com.evridor.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/** The performances of one venue. */
public interface VenuePerformancesSearchInformation extends LTKObject {

    EventPOI getPOI();

    boolean hasMoreResults();
}
