/*
 * Bridges the ltk fuel search callback to the caller's FuelSearchListener: it wraps the raw result
 * in a FuelSearchInformationImpl and passes the originating FuelSearchRequest, both listener and
 * request being those stored by the LTKRequestForwarder constructor.
 */
package com.evridor.search.fuel;

import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.common.internal.LTKRequestForwarder;

import ltk.sdk.FuelSearchResult;
import ltk.sdk.FuelSearchResultCallback;
import ltk.sdk.SearchEngine;

class FuelSearchListenerImpl extends LTKRequestForwarder implements FuelSearchResultCallback {

    public FuelSearchListenerImpl(FuelSearchRequest request, FuelSearchListener lsn) {
        super(request, lsn);
    }

    @Override
    public void onFuelSearch(FuelSearchResult results, SearchEngine searchEngine) {
        // The log calls around the listener call happen only when NbiConfig.flagSG is set.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "FuelSearchListenerImpl.onFuelSearch()", "");
        }

        ((FuelSearchListener) mListener).onFuelSearch(new FuelSearchInformationImpl(results),
                (FuelSearchRequest) mRequest);

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "FuelSearchListenerImpl.onFuelSearch()", "");
        }
    }
}
