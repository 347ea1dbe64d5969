package com.jalnetec.app.atlasbook.core.query;

/**
 * What a search of the older screens asks for: the text or category, where (a point, or the
 * location type and spatial mode of the drop-down), the kind of search and result, its sort, and
 * the parameters of a movie or event search. The search request (8043 and the others) reads it.
 */
public class SearchCriteria {

    private String searchText;
    private String category;
    private double latitude;
    private double longitude;
    private boolean hasPosition;
    private int spatialMode;
    private int locationType;
    private int searchType;
    private int searchMode;
    private int requestType;
    private int sortType;
    private int sortFlag;
    private Object searchParameters;
    private Object eventCategories;

    public void setSearchText(String text) {
        searchText = text;
    }

    public void setKeyword(String keyword) {
        searchText = keyword;
    }

    public void setTerm(String term) {
        searchText = term;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        hasPosition = true;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        hasPosition = true;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setHasPosition(boolean hasPosition) {
        this.hasPosition = hasPosition;
    }

    public boolean hasPosition() {
        return hasPosition;
    }

    /** How the place to search around is given (1: current location, 2: a point). */
    public void setSpatialMode(int mode) {
        spatialMode = mode;
    }

    public int getSpatialMode() {
        return spatialMode;
    }

    public void setLocationType(int type) {
        locationType = type;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setSearchType(int type) {
        searchType = type;
    }

    public void setType(int type) {
        searchType = type;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchMode(int mode) {
        searchMode = mode;
    }

    public void setMode(int mode) {
        searchMode = mode;
    }

    public int getSearchMode() {
        return searchMode;
    }

    public void setRequestType(int type) {
        requestType = type;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setSortType(int type) {
        sortType = type;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortFlag(int flag) {
        sortFlag = flag;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    /** The parameters of a movie or event search (their own search parameter types). */
    public void setSearchParameters(Object parameters) {
        searchParameters = parameters;
    }

    public void setMovieParameters(Object parameters) {
        searchParameters = parameters;
    }

    public Object getSearchParameters() {
        return searchParameters;
    }

    public void setEventCategories(Object categories) {
        eventCategories = categories;
    }

    public Object getEventCategories() {
        return eventCategories;
    }
}
