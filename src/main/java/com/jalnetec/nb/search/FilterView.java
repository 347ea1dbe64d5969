package com.jalnetec.nb.search;

/**
 * This class represents information about filters in a response to a search
 * query.
 */
public class FilterView {
	/**
	 * Kept by reference, so later changes to the filter show through this view.
	 */
	private SearchFilter filters;
    /**
     * Creates new instance of filters information
     * 
     * @param fil
     */
    public FilterView(SearchFilter fil) {
        filters = fil;
    }

    /**
     * Returns value of a filter
     * 
     * @param name
     *            Filter's name
     * @return Filter's value
     */
    public String getValue(String name) {
        return filters.getValue(name);
    }

    /**
     * Returns the search name of the filters
     * 
     * @return Search name
     */
    public String getName() { 
        // Null when no "name" filter exists; otherwise the first name entry.
        return filters.getValue("name"); 
    } 
}
