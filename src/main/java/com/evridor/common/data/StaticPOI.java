package com.evridor.common.data;

/**
 * A point of interest drawn on the map itself (tapped on the map, not found by a search): its id,
 * name and position, and the region used to search for its details.
 */
public class StaticPOI {

    private final String id;
    private final String name;
    private final SearchRegion searchRegion;
    private double latitude;
    private double longitude;

    public StaticPOI(String id, String name, SearchRegion searchRegion) {
        this.id = id;
        this.name = name;
        this.searchRegion = searchRegion;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SearchRegion getSearchRegion() {
        return searchRegion;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
