package com.evridor.search.singlesearch;

import com.evridor.common.LTKObject;
import com.evridor.common.data.SuggestMatch;

/** One page of suggestions for the text typed so far. */
public interface SuggestionSearchInformation extends LTKObject {

    int getResultCount();

    SuggestMatch getSuggestMatch(int index);

    boolean hasMoreResults();
}
