package com.jalnetec.nb.search.event.internal;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;

/**
 * Base for venue-like filters: each subclass picks the key its id lives under, and times are
 * stored as decimal strings.
 */
public abstract class VenueSearchFilter extends SearchFilter {

	protected static final String START_TIME_KEY = "start-time";
	protected static final String END_TIME_KEY = "end-time";
	private final static String DEFAULT_RESULT_STYLE = "all";

	public VenueSearchFilter() {
		resultStyle = DEFAULT_RESULT_STYLE;
	}
	
	public String getId() {
		return this.getValue(getIdKey());
	}
	
	public void setId(String id) {
		putFilter(new Pair(getIdKey(), id));
	}
	
	protected abstract String getIdKey();
	
	/**
	 * Tries, in order, this class's key, the source's own key if it is a venue filter, then
	 * venue-id, movie-id, theater-id and event-content-id. The first non-null value wins; if none
	 * is found this filter is left unchanged.
	 */
	public void copyIdFrom(SearchFilter filter) {
		String id = filter.getValue(getIdKey());
		if (id != null) {
			setId(id);
			return;
		}

		boolean handled = false;
		if (filter instanceof VenueSearchFilter) {
			VenueSearchFilter vfilter = (VenueSearchFilter) filter;
			id = vfilter.getValue(vfilter.getIdKey());
			if (id != null) {
				setId(id);
				handled = true;
			}
		}
		
		// Also reached when the source is a venue filter whose own key holds no value.
		if (!handled) {
			id = filter.getValue("venue-id");
			if (id != null) {
				setId(id);
				return;
			}
			id = filter.getValue("movie-id");
			if (id != null) {
				setId(id);
				return;
			}
			id = filter.getValue("theater-id");
			if (id != null) {
				setId(id);
				return;
			}
			id = filter.getValue("event-content-id");
			if (id != null) {
				setId(id);
				return;
			}
		}
	}
	
	/**
	 * Set event start time
	 * @param startTime start time
	 */
	public void setStartTime(long startTime) {
		putFilter(new Pair(START_TIME_KEY, String.valueOf(startTime)));
	}
	
	/**
	 * Get event start time
	 * @return start time, or -1 if none is set
	 */
	public long getStartTime() {
		// A stored -1 reads the same as no start time.
		String s = getValue(START_TIME_KEY);
		if (s != null)
			return Long.parseLong(s);
		else
			return -1;
	}
	
	/**
	 * Set event end time
	 * @param endTime end time
	 */
	public void setEndTime(long endTime) {
		putFilter(new Pair(END_TIME_KEY, String.valueOf(endTime)));
	}
	
	/**
	 * Get event end time
	 * @return end time, or -1 if none is set
	 */
	public long getEndTime() {
		String s = getValue(END_TIME_KEY);
		if (s != null)
			return Long.parseLong(s);
		else
			return -1;
	}
	
}
