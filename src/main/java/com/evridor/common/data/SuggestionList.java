package com.evridor.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of suggestions, such as a group of explore shortcuts ("Food & More"). Shortcut
 * lists are stored serialized.
 */
public class SuggestionList implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final List matches = new ArrayList();

    /**
     * @param internalListObject a navbuilder SuggestionList; anything else throws
     *        ClassCastException
     */
    public SuggestionList(Object internalListObject) {
        com.jalnetec.nb.search.singlesearch.SuggestionList list =
                (com.jalnetec.nb.search.singlesearch.SuggestionList) internalListObject;
        name = list.getName();
        for (int i = 0; i < list.getResultCount(); i++) {
            matches.add(new SuggestMatch(list.getSuggestMatch(i)));
        }
    }

    /**
     * @param suggestMatches the {@link SuggestMatch} entries, in order
     */
    public SuggestionList(String name, List suggestMatches) {
        this.name = name;
        matches.addAll(suggestMatches);
    }

    public String getName() {
        return name;
    }

    public int getResultCount() {
        return matches.size();
    }

    public SuggestMatch getSuggestMatch(int index) {
        return (SuggestMatch) matches.get(index);
    }
}
