/*
 * Venue search filter whose item id is stored under theater-id.
 */
package com.jalnetec.nb.search.event.internal;

public class TheaterSearchFilter extends VenueSearchFilter {

	@Override
	protected String getIdKey() {
		return "theater-id";
	}
}
