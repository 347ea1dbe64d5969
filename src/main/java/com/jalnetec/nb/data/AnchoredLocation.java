package com.jalnetec.nb.data;

public class AnchoredLocation extends SearchResult2  {
	protected SimpleEventContainer location;
	
	public AnchoredLocation(SimpleEventContainer location, double searchTime) {
		super(location, searchTime);
		setLocation(location);
	}
	
	/**
	 * The same container becomes the route, so getRoute and getLocation stay in step.
	 */
	public void setLocation(SimpleEventContainer location) {
		this.location = location;
		setRoute(location);
	}

	/** The place keeps the result's filter too: a venue's performances are asked for by its id. */
	@Override
	public void setSearchFilter(com.jalnetec.nb.search.SearchFilter searchFilter) {
		super.setSearchFilter(searchFilter);
		location.setSearchFilter(searchFilter);
	}

	@Override
	public EventContainer getRoute() {
		return super.getRoute();
	}

	/**
	 * 
	 * @return the location
	 */
	public SimpleEventContainer getLocation() {
		return location;
	}
}
