package com.jalnetec.nb.search;

/**
 * A page of search results. Actual search values are retrieved from
 * subclasses.
 */
public abstract class SearchResultsPage {
	/**
	 * Opaque paging pointer. BaseSearchRequest.setSearchStyle turns a null value here into its
	 * empty state.
	 */
	protected Object state;
	protected boolean exhausted;
    protected FilterView filterView;
	protected ExtraInfo extraInfo;

	protected SearchResultsPage() {
	}
    
    /**
     * Checks if there are more search results (without fetching more).
     * 
     * @return true if there are more search results, false otherwise
     */
    public boolean hasMoreResults() {
        // Exhausted defaults to false, so a page that never sets it reports more results.
        return exhausted == false;
    }

    /**
     * Returns the iteration state described by this response page. The iteration
     * state (or simply state) is a pointer (opaque object) to the particular
     * page.
     * 
     * @return the iteration state
     */
    public Object getState(){
        return state;
    }

    /**
     * Returns the filter view from server response
     * 
     * @return Filter view field as a FilterView object
     */
    public FilterView getFilterView() {
        return filterView;
    }
    /**
	 * Returns extra search information returned with the search response
	 * 
	 * @return ExtraInfo
	 */
    public ExtraInfo getExtraInfo(){
    	return extraInfo;
    }
}
