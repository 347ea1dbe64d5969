package com.evridor.search.ui.internal.search.params;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * What every search that SearchHelper runs needs: the callback that gets its events, an optional
 * fixed region (without one the search waits for a location), the slice size, whether
 * advertisements are wanted, the invocation context reported with the request and the route the
 * search runs along.
 */
public class SearchParams {

	/** The slice size a search asks for when the caller sets none. */
	public static final int DEFAULT_RESULT_COUNT = 20;

	private SearchCallback searchCallback;
	private SearchRegion region;
	private int resultCount = DEFAULT_RESULT_COUNT;
	private boolean wantAdvertisement;
	private InvocationContext invocationContext;
	private byte[] routeId;

	public SearchParams(SearchCallback searchCallback) {
		this.searchCallback = searchCallback;
	}

	public SearchParams(SearchCallback searchCallback, SearchRegion region) {
		this.searchCallback = searchCallback;
		this.region = region;
	}

	public SearchCallback getSearchCallback() {
		return searchCallback;
	}

	public SearchRegion getRegion() {
		return region;
	}

	public void setRegion(SearchRegion region) {
		this.region = region;
	}

	public int getResultCount() {
		return resultCount;
	}

	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}

	public boolean isWantAdvertisement() {
		return wantAdvertisement;
	}

	public void setWantAdvertisement(boolean wantAdvertisement) {
		this.wantAdvertisement = wantAdvertisement;
	}

	public InvocationContext getInvocationContext() {
		return invocationContext;
	}

	public void setInvocationContext(InvocationContext invocationContext) {
		this.invocationContext = invocationContext;
	}

	public byte[] getRouteId() {
		return routeId;
	}

	public void setRouteId(byte[] routeId) {
		this.routeId = routeId;
	}
}
