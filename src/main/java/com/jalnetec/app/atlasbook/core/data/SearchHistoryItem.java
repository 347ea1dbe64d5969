package com.jalnetec.app.atlasbook.core.data;

/** One saved search: the category searched in (its code, "" for all) and the text searched. */
public class SearchHistoryItem {
    private final String category;
    private final String term;

    public SearchHistoryItem(String category, String term) {
        this.category = category;
        this.term = term;
    }

    public String getCategory() {
        return category;
    }

    public String getTerm() {
        return term;
    }
}
