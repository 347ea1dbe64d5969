/*
 * Adapts one Suggestion to SuggestionSearchInformation for the card search in performSearch. It
 * reports one result, no further results and no internal object.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.ui.model.Suggestion;

class SuggestionSearchInfo implements SuggestionSearchInformation {
    Suggestion suggestion;
    final SuggestionBoxControl control;

    SuggestionSearchInfo(SuggestionBoxControl control, Suggestion suggestion)    {
        this.control = control;
        this.suggestion = suggestion;
    }

    @Override
	public Object getInternalObject()    {
        return null;
    }

    @Override
	public int getResultCount()    {
        return 1;
    }

    @Override
	public SuggestMatch getSuggestMatch(int i)    {
        // The index is ignored: since the result count is 1, only index 0 is expected, and
        // performSearch sets that index with setSuggestIndex(0).
        return suggestion.getSuggestMatch();
    }

    @Override
	public boolean hasMoreResults()    {
        return false;
    }
}
