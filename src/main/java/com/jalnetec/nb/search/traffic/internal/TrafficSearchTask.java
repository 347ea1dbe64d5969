/*
 * Search network request for TrafficSearchHandler that passes the query and callback listener
 * straight to SearchNetworkRequest.
 */
package com.jalnetec.nb.search.traffic.internal;

import com.jalnetec.nb.search.BaseSearchRequest;

import ltk.sdk.RequestListener;
import ltk.sdk.SearchNetworkRequest;

class TrafficSearchTask extends SearchNetworkRequest {

    TrafficSearchTask(BaseSearchRequest query, RequestListener listener) {
        super(query, listener);
    }

}
