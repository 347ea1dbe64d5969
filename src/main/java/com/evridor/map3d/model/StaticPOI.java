package com.evridor.map3d.model;

/**
 * A static point of interest with an ID, a name and its coordinates.
 * 
 */
public class StaticPOI {
    /**
     * All fields are final and set only in the constructor, so an instance never changes. The id
     * and name may be null, and the coordinates are not range-checked.
     */
    private final String id;
    private final String name;
    private final double latitude;
    private final double longitude;

    public StaticPOI(String id, String name, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Gets the ID of the POI.
     * 
     * @return the ID of the POI.
     * @category Get
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the latitude of the POI.
     * 
     * @return the latitude of the POI.
     * @category Get
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Gets the longitude of the POI.
     * 
     * @return the longitude of the POI.
     * @category Get
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Gets the name of the POI.
     * 
     * @return the name of the POI.
     * @category Get
     */
    public String getName() {
        return name;
    }
}
