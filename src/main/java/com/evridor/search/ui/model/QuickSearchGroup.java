/*
 * Builds quick-search entries from a suggestion list, taking the group name from that list when it
 * is set.
 */
package com.evridor.search.ui.model;

import com.evridor.common.data.SuggestionList;

import java.util.ArrayList;
import java.util.List;

public class QuickSearchGroup
{
    private SuggestionList       suggestionList;
    private String               name;
    private List                 quickSearchList = new ArrayList();

    public QuickSearchGroup(SuggestionList suggestionList)
    {
        this.setSuggestionList(suggestionList);
    }

    public String getName()
    {
        return this.name;
    }

    public List getQuickSearchList()
    {
        if (suggestionList == null)
        {
            return null;
        }
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes when this runs again.
        quickSearchList.clear();
        for (int i = 0; i < suggestionList.getResultCount(); i++)
        {
            QuickSearch quickSearch = new QuickSearch(suggestionList.getSuggestMatch(i));
            quickSearchList.add(quickSearch);
        }
        return quickSearchList;
    }

    public SuggestionList getSuggestionList()
    {
        return suggestionList;
    }

    public void setSuggestionList(SuggestionList suggestionList)
    {
        this.suggestionList = suggestionList;
        // The name is copied here, so it reflects the list's name at the time of setting.
        this.name = suggestionList.getName();
    }
}
