/*
 * Paged venues: read by index below the result count, with a flag for further pages.
 */
package com.evridor.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/** One page of venues. */
public interface VenueSearchInformation extends LTKObject {

    EventPOI getPOI(int index);

    int getResultCount();

    boolean hasMoreResults();
}
