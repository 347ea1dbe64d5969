/*
 * Wraps either a suggestion or a bare category code as one quick-search entry. Equality and
 * hashing both key on the suggestion's first line, ignoring case. Category codes come from the
 * match's icon ids when a suggestion is present, and from the stored code otherwise.
 */
package com.evridor.search.ui.model;

import com.evridor.common.data.SuggestMatch;

import java.util.Arrays;
import java.util.List;

public class QuickSearch
{
    private Suggestion suggestion;
    private String categoryCode;

    public QuickSearch(SuggestMatch suggestMatch)
    {
        suggestion = new Suggestion(suggestMatch);
    }

    public QuickSearch(Suggestion suggestion)
    {
        this.suggestion = suggestion;
    }

    public QuickSearch(String categoryCode)
    {
        this.categoryCode = categoryCode;
    }

    /**
     * Two null names never count as equal, so entries without a name match only themselves, which
     * hashCode mirrors by falling back to identity.
     */
    private boolean namesEqual(String thisName, String thatName)
    {
        if ((null == thisName && null == thatName)
                || (null == thisName && null != thatName)
                || (null != thisName && null == thatName))
        {
            return false;
        }

        return thisName.equalsIgnoreCase(thatName);
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == null)
            return false;

        if (this == object)
            return true;

        if (getClass() != object.getClass())
            return false;

        QuickSearch that = (QuickSearch) object;

        return namesEqual(this.getName(), that.getName());
    }

    /**
     * Consistent with equals: case-insensitive over the name, identity when there is no name.
     */
    @Override
    public int hashCode()
    {
        String name = suggestion == null ? null : suggestion.getLine1();
        if (name == null)
            return System.identityHashCode(this);

        int hash = 0;
        for (int i = 0; i < name.length(); i++)
        {
            // Folding each char through upper then lower case matches how equalsIgnoreCase
            // compares, so names equal under it hash alike; for example "Ab" and "aB" both give
            // 31*97+98 = 3105.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return hash;
    }

    public String getCategoryCodeString()
    {
        // Arrays.toString formats the codes, so {"a","b"} becomes "[a, b]" and a null array
        // becomes "null".
        return Arrays.toString(getCategoryCodes());
    }

    public String[] getCategoryCodes()
    {
        if (suggestion == null)
        {
            // The single element may itself be null if the code passed in was null.
            return new String[] { categoryCode };
        }

        return getIcons();
    }

    public String[] getIcons()
    {
        if (suggestion != null && suggestion.getSuggestMatch() != null
                && suggestion.getSuggestMatch().getIconIds() != null)
        {
            List iconList = suggestion.getSuggestMatch().getIconIds();
            return (String[]) iconList.toArray(new String[0]);
        }

        return null;
    }

    public String getName()
    {
        return suggestion.getLine1();
    }

    public SuggestMatch getSuggestMatch()
    {
        return suggestion.getSuggestMatch();
    }


    public Suggestion getSuggestion()
    {
        return suggestion;
    }

    public boolean hasCategoryID(String categoryId)
    {
        boolean hasCategoryId = false;

        // Matching is exact and case-sensitive against the icon ids; with no suggestion or no
        // icons the result is false.
        String[] categoryIds = getIcons();
        if (categoryIds != null)
        {
            for (String tempCategoryId : categoryIds)
            {
                if (tempCategoryId.equals(categoryId))
                {
                    return true;
                }
            }
        }

        return hasCategoryId;
    }

    public void setSuggestion(Suggestion suggestion)
    {
        this.suggestion = suggestion;
    }
}
