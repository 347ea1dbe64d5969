package com.evridor.search.singlesearch;

import com.evridor.common.LTKObject;
import com.evridor.common.data.SuggestionList;

/** The lists of suggested interests (categories) the server keeps for the user. */
public interface SuggestionListInformation extends LTKObject {

    int getResultCount();

    SuggestionList getSuggestionList(int index);
}
