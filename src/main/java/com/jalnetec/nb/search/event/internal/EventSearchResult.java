package com.jalnetec.nb.search.event.internal;

import com.jalnetec.nb.data.AnchoredLocation;
import com.jalnetec.nb.data.SearchResponse;
import com.jalnetec.nb.data.SearchResult3;

import java.util.Vector;

import ltk.sdk.POISearchResult;

/**
 * POIs, summaries and event contents are kept in separate lists in the order added, so their
 * counts can differ.
 */
public class EventSearchResult extends POISearchResult {

	private Vector pois = new Vector(1);
	private Vector summaries = new Vector(1);
	private Vector eventContents = new Vector(1);

	/**
	 * Package-private setters, so only code in this package fills in a result.
	 */
	void setHasMore(boolean hasMore) {
		moreResults = hasMore;
	}

	void addPoi(AnchoredLocation poi) {
		pois.addElement(poi);
	}

	/**
	 * Add a event content to the Result
	 * @param s	The EventContent instance
	 */
	public void addEventContent(SearchResult3 s) {
		eventContents.addElement(s);
	}

	/**
	 * Add a result summary section to the Result
	 */
	public void addSummary(SearchResponse rs) {
		summaries.addElement(rs);
	}

	/**
	 * Get a POI object in this result
	 *
	 * @param i The index
	 * @return the specified POI object
	 */
	@Override
	public AnchoredLocation getPOI(int i) {
		// An index outside 0 to getPOICount()-1 throws ArrayIndexOutOfBoundsException from
		// Vector.elementAt; the other getters behave the same.
		return (AnchoredLocation) pois.elementAt(i);
	}

	/**
	 * Get a summary item in this result
	 * 
	 * @param i
	 *            The index
	 * @return the specified summary object
	 */
	@Override
	public SearchResponse getSummary(int i) {
		return (SearchResponse) summaries.elementAt(i);
	}

	/**
	 * Get a event content in this result
	 * 
	 * @param i
	 *            The index
	 * @return the specified event content object
	 */
	@Override
	public SearchResult3 getEventContent(int i) {
		return (SearchResult3) eventContents.elementAt(i);
	}

	/**
	 * Get the number of EventContents in this result
	 *
	 * @return the number of EventContents in this Result
	 */
	@Override
	public int getEventCount() {
		return eventContents.size();
	}

	/**
	 * Get the number of POIs in this result
	 *
	 * @return the number of POIs in this Result
	 */
	@Override
	public int getPOICount() {
		return pois.size();

	}

	void setTag(Object tag) {
		resultTag = tag;
	}
	
	@Override
	public int getSummaryCount() {
		return summaries.size();
	}
}
