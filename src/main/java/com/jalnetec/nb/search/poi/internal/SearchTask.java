/*
 * Network search request that keeps its PoiExtendedDetailSearch, which getRequest returns by
 * casting the inherited request data.
 */
package com.jalnetec.nb.search.poi.internal;

import ltk.sdk.RequestListener;
import ltk.sdk.SearchNetworkRequest;
import ltk.sdk.PoiExtendedDetailSearch;

class SearchTask extends SearchNetworkRequest {
	
	SearchTask(PoiExtendedDetailSearch pebsr, RequestListener requestListener) {
		super(pebsr, requestListener);
	}

	public PoiExtendedDetailSearch getRequest() {
		return (PoiExtendedDetailSearch) requestData;
	}
}
