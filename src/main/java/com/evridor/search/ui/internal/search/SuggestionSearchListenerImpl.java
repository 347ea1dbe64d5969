package com.evridor.search.ui.internal.search;

import com.evridor.search.singlesearch.SuggestionSearchListener;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.singlesearch.SuggestionSearchRequest;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Base of the kit's SuggestionSearchListener adapters: logs each event of the request with the time it took since
 * the request started; the adapters add what the widgets get.
 */
abstract class SuggestionSearchListenerImpl extends TimedRequestListener implements SuggestionSearchListener {

	SuggestionSearchListenerImpl() {
		super("SuggestionSearchListenerImpl");
	}

	@Override
	public void onSuggestionSearch(SuggestionSearchInformation result, SuggestionSearchRequest request) {
		logResult();
	}
}
