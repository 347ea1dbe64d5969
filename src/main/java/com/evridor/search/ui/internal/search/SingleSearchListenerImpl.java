package com.evridor.search.ui.internal.search;

import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Base of the kit's SingleSearchListener adapters: logs each event of the request with the time it took since
 * the request started; the adapters add what the widgets get.
 */
abstract class SingleSearchListenerImpl extends TimedRequestListener implements SingleSearchListener {

	SingleSearchListenerImpl() {
		super("SingleSearchListenerImpl");
	}

	@Override
	public void onSingleSearch(SingleSearchInformation result, SingleSearchRequest request) {
		logResult();
	}
}
