package com.evridor.search;

import com.evridor.common.LTKRequest;

/**
 * The base of the search requests that a caller starts, cancels and asks about (fuel, movies,
 * theaters, events, venues, images).
 */
public abstract class SearchRequest implements LTKRequest {

    protected SearchRequest() {
    }
}
