/*
 * Receives the SDK fuel search reply and passes it to the caller's FuelSearchListener as a
 * FuelSearchInformationImpl, together with the FuelSearchRequest that created this forwarder in
 * its initSearch.
 */
package com.evridor.map.search.fuel;

import com.evridor.common.internal.NbiLogger;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.LTKRequestForwarder;

import ltk.sdk.FuelSearchReplyListener;
import ltk.sdk.FuelSearchResult;
import ltk.sdk.SearchExecutor;

class FuelSearchListenerImpl extends LTKRequestForwarder implements FuelSearchReplyListener {

	public FuelSearchListenerImpl(FuelSearchRequest request, FuelSearchListener listener) {
		super(request, listener);
	}

	/**
	 * The SearchExecutor argument is not passed on; only the result and the stored request reach
	 * the listener.
	 */
	@Override
	public void onFuelSearch2(FuelSearchResult result, SearchExecutor searchExecutor) {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 2, "FuelSearchListenerImpl.onFuelSearch()", "");
		}
		((FuelSearchListener) mListener).onFuelSearch(new FuelSearchInformationImpl(result),
		        ((FuelSearchRequest) mRequest));
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 3, "FuelSearchListenerImpl.onFuelSearch()", "");
		}
	}
}
