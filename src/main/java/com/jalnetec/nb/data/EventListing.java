package com.jalnetec.nb.data;

import java.util.Vector;

/**
 * Wraps a search result with its performance times. Most getters delegate to details and throw
 * NullPointerException when it is null.
 */
public class EventListing{
    private SearchResult3 details;
	private Vector performances = new Vector(1);
	
	public EventListing(SearchResult3 event) {
		details = event;
	}	
    
    public void addPerformance(TimeRange timeRange) {
    	performances.addElement(timeRange);
    }   
    
    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0..count-1.
     */
    public TimeRange getPerformance(int index) {
    	return (TimeRange) performances.elementAt(index);
    }

	/**
	 * Two listings are equal only when their details are both null or equal and their performances
	 * match pairwise in the same order. Sizes are compared first so that mismatched lists skip the
	 * loop.
	 */
	public boolean equals(Object o) {
		if(o != null && o.getClass().equals(getClass())) {
			EventListing compare = (EventListing)o;
			if (performances.size() != compare.performances.size()) {
				return false;
			}
			// Rejects the case where this side's details is null but the other's is not; the next
			// test covers both being null.
			if (details != null || compare.details == null) {
				if (details == null || details.equals(compare.details))  {
					for (int i = 0, count = performances.size(); i < count; i++) {
						if (!performances.elementAt(i).equals(compare.performances.elementAt(i))) {
							return false;
						}
					}
					return true;
				}
			}
		}
		return false;
	}            
	
    /**
	 * Get the specified <code>Event</code> filter.
	 * 
	 * @return  <code>Event</code> filter at the specified index
	 */
	public Pair getEventFilter(int index) {
		return details.getFilterPair(index);
	}
	
    /**
	 * Get the specified <code>Event</code> filter count.
	 * 
	 * @return  <code>Event</code> filter count
	 */	
	public int getEventFilterCount() {
		return details.getFilterCount();
	}	
    
    /**
	 * Get the Event's number of performances .
	 * 
	 * @return  Event's number of performances 
	 */	
	public int getEventPerformancesCount() {
		return performances.size();
	}

	/**
	 * Get the filter value for the given key.
	 * 
	 * @return  the filter value
	 */
	public String getFilter(String text) {
		return details.getFilter(text);
	}
				
	/**
	 * Get the <code>Event's</code> MPAA Rating.
	 * 
	 * @return  <code>Event's</code> MPAA Rating
	 */
	public String getMPAARating() {
		return details.getMPAARating();
	}
	
	/**
	 * Get the event's name
	 * 
	 * @return the event's name
	 */
	public String getName() {
		return details.getName();
	}
	
	/**
	 * Get the event's Rating Star. 
	 * 
	 * @return  int specifying how many Rating Star stars to represent
	 * this event's rating.
	 */
	public int getRatingStar() {
		return details.getRatingStar();
	}
	
	/**
     * Get the event's URL.
     * 
     * @return the event's URL
     */
	public String getUrl() {
		return details.getUrl();
	}
	 
	
	/**
     * Does the event have a rating field
     * 
     * @return true or false
     */
	public boolean hasRating() {
		return details.hasRating();
	}
	
	/**
	 * details must be non-null here. Each TimeRange is copied as well, so the copy holds no
	 * performance object of this listing.
	 */
	synchronized public EventListing copy() {
		EventListing copy = new EventListing(details.copy());
		for(int i=0; i<getEventPerformancesCount(); i++) {
			TimeRange tr= getPerformance(i).copy();
			copy.addPerformance(tr);
		}		
		return copy;
	}

	/**
     * Get the generic search result
	 * 
	 * @return generic search result 
	 */
	public SearchResult3 getDetails() {
		return details;
	}

	public FormattedTextList getFormattedText() {
		return details.getExtra();
	}
}
