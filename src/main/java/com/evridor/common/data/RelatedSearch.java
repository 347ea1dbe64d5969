package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.search.singlesearch.SingleSearchContext;

/**
 * A search the server offers along with a result (for example the showtimes of a movie): its
 * title line and the filter that runs it. It wraps a {@link SingleSearchContext}.
 */
public class RelatedSearch implements LTKObject {

    private final SingleSearchContext internalSearch;

    /**
     * @param internalSearchObject a SingleSearchContext; anything else throws ClassCastException
     */
    public RelatedSearch(Object internalSearchObject) {
        internalSearch = (SingleSearchContext) internalSearchObject;
    }

    public Object getInternalObject() {
        return internalSearch;
    }

    /**
     * @return the filter, or null when the search has none
     */
    public SearchFilter getSearchFilter() {
        com.jalnetec.nb.search.SearchFilter filter = internalSearch.getSearchFilter();
        return filter == null ? null : new SearchFilter(filter);
    }
}
