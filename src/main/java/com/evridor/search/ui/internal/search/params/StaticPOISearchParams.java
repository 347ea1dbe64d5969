package com.evridor.search.ui.internal.search.params;

import com.evridor.common.data.StaticPOI;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * The details of a POI the map shows on its own (a static POI tapped on the map).
 */
public class StaticPOISearchParams extends SearchParams {

	private StaticPOI staticPOI;

	public StaticPOISearchParams(SearchCallback searchCallback, StaticPOI staticPOI) {
		super(searchCallback);
		this.staticPOI = staticPOI;
	}

	public StaticPOI getStaticPOI() {
		return staticPOI;
	}
}
