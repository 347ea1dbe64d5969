package com.jalnetec.nb.data;

import com.jalnetec.nb.search.SearchFilter;

import java.util.Vector;

/**
 * The object encapsulates the outcome of a search request. When the geospatial constraints are used, the
 * SearchResponse contains secondary data (such as distance ).
 */

public class SearchResponse
{

	private Category route;

	private SearchFilter searchFilter;

	private String type;

	private Vector hits;

	/**
	 * Stored as passed and independent of the hits. Use getHitCount() for the number of hits
	 * actually added.
	 */
	private int count;

	private long time;

	private long utcOffset;

	public SearchResponse(int count,long time,long utcOffset)
	{
		// The hits list starts empty and is never null. Hits keep the order in which they were
		// added.
		this.hits = new Vector(1);

		this.count = count;

		this.time = time;
		
		this.utcOffset = utcOffset;

	}

	/**
	 * add a hit to this response collection.
	 */
	public void addHit(SearchResult3 locationResponse)
	{
		this.hits.addElement(locationResponse);
	}

	/**
	 * set the route of this response
	 */

	public void setRoute(Category route)
	{
		this.route = route;
	}

	/**
	 * set the search filter of this response
	 */

	public void setSearchFilter(SearchFilter filter)
	{
		this.searchFilter = filter;
	}



	/**
	 * Needs a search filter to be set first, otherwise it throws NullPointerException. Only
	 * getFilter(String) tolerates a missing filter.
	 */
	public Pair getFilterPair(int index)
	{
		return this.searchFilter.getFilter(index);
	}


	/**
	 * set the type
	 */

	public void setType(String s)
	{
		this.type = s;
	}

	/**
	 * obtain the hit at the assigned index of this response.
	 *
	 * @param n -
	 *            ordinal int from 0
	 * @return the requested hit
	 */
	public SearchResult3 getHit(int n)
	{
		return (SearchResult3) this.hits.elementAt(n);
	}

	/**
	 * @return the count passed when this response was created
	 */
	public int getCount()
	{
		return this.count;
	}

	/**
	 * get the filter value with the given name, or null if there is no search filter.
	 */
	public String getFilter(String name)
	{
		// Returns null both when no filter is set and whenever the filter itself yields null for
		// this name.
		return this.searchFilter != null ? this.searchFilter.getValue(name) : null;
	}

	public int getFilterCount()
	{
		// Throws NullPointerException when setSearchFilter has not been called with a filter.
		return this.searchFilter.getFilterCount();

	}

	/**
	 * @return the time of this response
	 */

	public long getTime()
	{
		return this.time;
	}

	/**
	 * get the type
	 */

	public String getType()
	{
		return this.type;
	}

	/**
	 * get the UTC offset.
	 */

	public long getUtcOffset()
	{
		return this.utcOffset;
	}

	/**
	 * get the search filter
	 */

	public SearchFilter getSearchFilter()
	{
		return this.searchFilter;
	}

	/**
	 * get the route of this response
	 */

	public Category getRoute()
	{
		return this.route;
	}

	/**
	 * @return the number of hits collected by this response
	 */
	public int getHitCount()
	{
		return this.hits.size();
	}
}
