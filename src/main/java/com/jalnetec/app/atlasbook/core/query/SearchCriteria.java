package com.jalnetec.app.atlasbook.core.query;

import com.jalnetec.nb.search.event.EventSearchParameters;
import com.jalnetec.nb.search.event.MovieSearchParameters;

/**
 * What a search of the older screens looks for and where: the kind of search (places, movies 2,
 * events 3), the spatial mode (1 around the device, 2 around a picked place given by its
 * coordinates, 7 in a picked country), the category and text, the sort order, and the movie or event
 * parameters.
 */
public class SearchCriteria {
    private byte searchType;
    private int spatialMode = 1;
    private double latitude;
    private double longitude;
    private boolean hasPosition;
    private String category;
    private String searchText;
    private byte sortType;
    private boolean sortFlag;
    private MovieSearchParameters movieParameters;
    private EventSearchParameters eventParameters;

    public byte getSearchType() {
        return searchType;
    }

    public void setSearchType(byte searchType) {
        this.searchType = searchType;
    }

    public int getSpatialMode() {
        return spatialMode;
    }

    public void setSpatialMode(int spatialMode) {
        this.spatialMode = spatialMode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        hasPosition = true;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        hasPosition = true;
    }

    /** Whether the search centre was given by coordinates. */
    public boolean hasPosition() {
        return hasPosition;
    }

    public void setHasPosition(boolean hasPosition) {
        this.hasPosition = hasPosition;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public byte getSortType() {
        return sortType;
    }

    public void setSortType(byte sortType) {
        this.sortType = sortType;
    }

    /** True to sort by distance rather than by relevance. */
    public boolean getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(boolean sortFlag) {
        this.sortFlag = sortFlag;
    }

    public MovieSearchParameters getMovieParameters() {
        return movieParameters;
    }

    public void setMovieParameters(MovieSearchParameters movieParameters) {
        this.movieParameters = movieParameters;
    }

    public EventSearchParameters getEventParameters() {
        return eventParameters;
    }

    public void setEventParameters(EventSearchParameters eventParameters) {
        this.eventParameters = eventParameters;
    }
}
