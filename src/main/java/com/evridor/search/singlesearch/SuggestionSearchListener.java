package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link SuggestionSearchRequest}. */
public interface SuggestionSearchListener extends LTKListener {

    void onSuggestionSearch(SuggestionSearchInformation information, SuggestionSearchRequest request);
}
