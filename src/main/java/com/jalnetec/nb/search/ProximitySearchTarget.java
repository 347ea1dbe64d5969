package com.jalnetec.nb.search;

import java.util.Vector;

/**
 * This interface represents the input data for a proximity search target.
 */
public interface ProximitySearchTarget {
    /**
     * Returns the searchName for the query
     * 
     * @return searchName
     */
    public String getSearchName();

    /**
     * Returns the entries of the proximity search target
     * 
     * @return vector of entries
     */
    public Vector getEntries();

    /**
     * to set the counts (total, current page and page count)
     * 
     * @param resultCount
     *            ResultCountListener instance
     */
    public void setCounts(ResultCountListener resultCount);

    /**
     * sets the searchName for the target
     * 
     * @param searchName
     *            Name to search for
     */
    public void setSearchName(String searchName);

}
