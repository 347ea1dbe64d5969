package com.jalnetec.nb.data;

import com.jalnetec.nb.search.SearchFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie (or other event content) found by a search: name, MPAA rating, star rating (as the server
 * gives it, "3.5"), its description, its filter pairs (movie-id...), and the search filter that
 * finds the theaters showing it.
 */
public class EventContent {
    private final String name;
    private final String mpaaRating;
    private final String ratingStar;
    private final FormattedTextList formattedTextBlock;
    private final SearchFilter searchFilter;
    private final List<Pair> filters = new ArrayList<Pair>();

    public EventContent(String name, String mpaaRating, String ratingStar, FormattedTextList formattedTextBlock,
            SearchFilter searchFilter) {
        this.name = name;
        this.mpaaRating = mpaaRating;
        this.ratingStar = ratingStar;
        this.formattedTextBlock = formattedTextBlock;
        this.searchFilter = searchFilter;
    }

    public String getName() {
        return name;
    }

    public String getMPAARating() {
        return mpaaRating;
    }

    public String getRatingStar() {
        return ratingStar;
    }

    public FormattedTextList getFormattedTextBlock() {
        return formattedTextBlock;
    }

    public SearchFilter getSearchFilter() {
        return searchFilter;
    }

    public int getFilterCount() {
        return filters.size();
    }

    public Pair getFilter(int index) {
        return filters.get(index);
    }

    public void addFilter(Pair filter) {
        filters.add(filter);
    }
}
