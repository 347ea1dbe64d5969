package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link SuggestionListRequest}. */
public interface SuggestionListListener extends LTKListener {

    void onSuggestionList(SuggestionListInformation information, SuggestionListRequest request);
}
