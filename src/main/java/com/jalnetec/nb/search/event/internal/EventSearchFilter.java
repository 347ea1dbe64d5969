/*
 * Builds the key/value filter for an event search: event type and rating are added as pairs, and
 * event-content-id is returned as its id key.
 */
package com.jalnetec.nb.search.event.internal;

import com.jalnetec.nb.data.Pair;

public class EventSearchFilter extends EventFilter {

	public void setEventType(String eventType) {
		addFilter(new Pair("event-type", eventType));
	}

	public void setRating(String rating) {
		addFilter(new Pair("rating", rating));
	}

	@Override
	protected String getIdKey() {
		return "event-content-id";
	}

	public EventSearchFilter() {
		setSource((byte) 0);
	}

	public void clearEventType() {
		// removes every "event-type" entry, one per call
		while (removeFilterByKey("event-type"))
			;
	}

}
