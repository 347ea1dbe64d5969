package com.evridor.common.data;

import com.evridor.common.LTKObject;

import java.util.List;

/**
 * One suggestion for what the user types: up to three lines of text, its distance, its kind
 * (poi, address, category…) and the search filter that runs it. Shortcuts made by the app are
 * suggestions too; the default ones can't be deleted. Shortcut lists are stored serialized. It wraps a
 * {@link com.jalnetec.nb.search.singlesearch.SuggestMatch}.
 */
public class SuggestMatch implements LTKObject, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final com.jalnetec.nb.search.singlesearch.SuggestMatch internalMatch;
    private boolean nonDeletable;

    /**
     * @param internalMatchObject a navbuilder SuggestMatch; anything else throws
     *        ClassCastException
     */
    public SuggestMatch(Object internalMatchObject) {
        internalMatch = (com.jalnetec.nb.search.singlesearch.SuggestMatch) internalMatchObject;
    }

    /**
     * @param searchFilterBytes the filter in its stored form ({@link SearchFilter#toByteArray()}),
     *        or no bytes for none
     */
    public SuggestMatch(float distance, String line1, String line2, String line3, String type,
            byte[] searchFilterBytes) {
        SearchFilter filter = SearchFilter.fromByteArray(searchFilterBytes);
        internalMatch = new com.jalnetec.nb.search.singlesearch.SuggestMatch(distance, line1, line2,
                line3, type, filter == null ? null
                        : (com.jalnetec.nb.search.SearchFilter) filter.getInternalObject());
    }

    public SuggestMatch(float distance, String line1, String line2, String line3, String type,
            byte[] searchFilterBytes, List iconIds) {
        this(distance, line1, line2, line3, type, searchFilterBytes);
        internalMatch.setIconIds(iconIds);
    }

    public Object getInternalObject() {
        return internalMatch;
    }

    public float getDistance() {
        return internalMatch.getDistance();
    }

    public String getLine1() {
        return internalMatch.getLine1();
    }

    public String getLine2() {
        return internalMatch.getLine2();
    }

    public String getLine3() {
        return internalMatch.getLine3();
    }

    /** @return one of the MATCH_TYPE_ numbers of the internal match, 0 for an unknown kind */
    public int getMatchType() {
        return internalMatch.getMatchType();
    }

    public String getMatchTypeString() {
        return internalMatch.getMatchTypeString();
    }

    public List getIconIds() {
        return internalMatch.getIconIds();
    }

    /**
     * @return the filter, or null when the match has none
     */
    public SearchFilter getSearchFilter() {
        com.jalnetec.nb.search.SearchFilter filter = internalMatch.getSearchFilter();
        return filter == null ? null : new SearchFilter(filter);
    }

    /**
     * @return the filter in its stored form, or no bytes when the match has none
     */
    public byte[] getSearchFilterByteArray() {
        SearchFilter filter = getSearchFilter();
        return filter == null ? new byte[0] : filter.toByteArray();
    }

    public boolean isNonDeletable() {
        return nonDeletable;
    }

    public void setNonDeletable(boolean nonDeletable) {
        this.nonDeletable = nonDeletable;
    }

    /**
     * @return true for a default shortcut: its filter says isDefault=true
     */
    public boolean isDefault() {
        com.jalnetec.nb.search.SearchFilter filter = internalMatch.getSearchFilter();
        return filter != null && "true".equals(filter.getValue("isDefault"));
    }
}
