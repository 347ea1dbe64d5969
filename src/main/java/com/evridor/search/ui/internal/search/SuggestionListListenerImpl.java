package com.evridor.search.ui.internal.search;

import com.evridor.search.singlesearch.SuggestionListListener;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.singlesearch.SuggestionListRequest;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Base of the kit's SuggestionListListener adapters: logs each event of the request with the time it took since
 * the request started; the adapters add what the widgets get.
 */
abstract class SuggestionListListenerImpl extends TimedRequestListener implements SuggestionListListener {

	SuggestionListListenerImpl() {
		super("SuggestionListListenerImpl");
	}

	@Override
	public void onSuggestionList(SuggestionListInformation result, SuggestionListRequest request) {
		logResult();
	}
}
