package com.jalnetec.nb.search;

/**
 * This interface represents the result count data
 * 
 * 
 */
public interface ResultCountListener {
    /**
     * set the total number of results
     * 
     * @param results
     *        total number of results
     */
    public void setTotalCount(int results);

    /**
     * set the current page number of search request
     * 
     * @param currentPage
     *        current page number of search request
     */
    public void setCurrentPage(int currentPage);

    /**
     * Set the total number of pages
     * 
     * @param pgCount
     *        total number of pages
     */
    public void setPageCount(int pgCount);

    /**
     * returns total number of results
     * 
     * @return total number of results
     */
    public int getTotalCount();

    /**
     * returns current page number of search request
     * 
     * @return current page number of search request
     */
    public int getCurrentPage();

    /**
     * Returns total number of pages
     * 
     * @return total number of pages
     */
    public int getPageCount();
}
