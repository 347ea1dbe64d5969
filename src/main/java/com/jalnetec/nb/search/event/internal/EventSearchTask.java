/*
 * Network request type for event searches; it only passes the query and listener to
 * SearchNetworkRequest.
 */
package com.jalnetec.nb.search.event.internal;

import com.jalnetec.nb.search.BaseSearchRequest;

import ltk.sdk.RequestListener;
import ltk.sdk.SearchNetworkRequest;

class EventSearchTask extends SearchNetworkRequest {

	EventSearchTask(BaseSearchRequest request, RequestListener listener) {
		super(request, listener);
	}
}
