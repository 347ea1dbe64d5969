package com.jalnetec.nb.search.event;

import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.event.internal.MovieSearchFilter;

/**
 * What a movie search asks for, as the older screens set it: showing type or start time, sort
 * order, genres, language, and the filter of one movie; kept as the SDK's movie search filter, whose
 * pairs the request sends.
 */
public class MovieSearchParameters {
    private final GpsPoint referencePoint;
    private final MovieSearchFilter filter = new MovieSearchFilter();
    private String language;

    public MovieSearchParameters(GpsPoint referencePoint) {
        this.referencePoint = referencePoint;
    }

    public GpsPoint getReferencePoint() {
        return referencePoint;
    }

    /** NowInTheater, OpeningThisWeek or ComingSoon. */
    public void setShowingType(String showingType) {
        filter.setShowing(showingType);
    }

    /** The showing day, GPS seconds; it replaces the showing type. */
    public void setStartTime(long startTime) {
        filter.setStartTime(startTime);
    }

    /** MostPopular, MostRecent or Alphabetical. */
    public void setSorting(String sorting) {
        filter.setSortBy(sorting);
    }

    public void addGenre(String genre) {
        filter.setGenre(genre);
    }

    public void clearAllGenres() {
        filter.clearGenre();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public SearchFilter getSearchFilter() {
        return filter;
    }

    /** Adds another filter's pairs, such as a movie's movie-id. */
    public void addFilter(SearchFilter other) {
        filter.addFilters(other);
    }

    /** Narrows the search to the movie that this filter names. */
    public void setSearchID(SearchFilter movie) {
        filter.addFilters(movie);
    }
}
