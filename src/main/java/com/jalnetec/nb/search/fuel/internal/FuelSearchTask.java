/*
 * Network request type for fuel searches; it only passes the search and listener to
 * SearchNetworkRequest.
 */
package com.jalnetec.nb.search.fuel.internal;

import com.jalnetec.nb.search.BaseSearchRequest;

import ltk.sdk.RequestListener;
import ltk.sdk.SearchNetworkRequest;

class FuelSearchTask extends SearchNetworkRequest {

	FuelSearchTask(BaseSearchRequest request, RequestListener listener) {
		super(request, listener);
	}
}
