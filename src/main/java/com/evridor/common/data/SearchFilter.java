package com.evridor.common.data;

import com.evridor.common.LTKObject;

/**
 * The key/value pairs and result style that a search sends, so that a result can be searched
 * again. It wraps a {@link com.jalnetec.nb.search.SearchFilter}.
 */
public class SearchFilter implements LTKObject {

    private final com.jalnetec.nb.search.SearchFilter internalFilter;

    public SearchFilter() {
        this(new com.jalnetec.nb.search.SearchFilter() {
            private static final long serialVersionUID = 1L;
        });
    }

    /**
     * @param internalFilterObject a navbuilder SearchFilter; anything else throws
     *        ClassCastException
     */
    public SearchFilter(Object internalFilterObject) {
        internalFilter = (com.jalnetec.nb.search.SearchFilter) internalFilterObject;
    }

    public Object getInternalObject() {
        return internalFilter;
    }

    /**
     * Appends a pair; an earlier pair with the same key stays.
     */
    public void addKeyValuePair(String key, String value) {
        internalFilter.addFilter(new com.jalnetec.nb.data.Pair(key, value));
    }

    /**
     * Replaces the value of the first pair with this key, or appends the pair.
     */
    public void updateSearchPair(String key, String value) {
        internalFilter.putFilter(new com.jalnetec.nb.data.Pair(key, value));
    }

    public int getFilterCount() {
        return internalFilter.getFilterCount();
    }

    public Pair getSearchPair(int index) {
        return new Pair(internalFilter.getFilter(index));
    }

    public String getResultStyle() {
        return internalFilter.getResultStyle();
    }

    public void setResultStyle(String resultStyle) {
        internalFilter.setResultStyle(resultStyle);
    }

    public String toString() {
        return internalFilter.toString();
    }
}
