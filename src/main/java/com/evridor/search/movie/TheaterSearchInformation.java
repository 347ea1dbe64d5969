/*
 * Exposes one page of theater POIs by index, its result count, and whether further pages exist.
 */
package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/** One page of theaters. */
public interface TheaterSearchInformation extends LTKObject {

    EventPOI getPOI(int index);

    int getResultCount();

    boolean hasMoreResults();
}
