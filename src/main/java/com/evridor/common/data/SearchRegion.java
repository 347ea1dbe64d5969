package com.evridor.common.data;

/**
 * Where a search looks: around a center point, optionally within a bounding box.
 */
public class SearchRegion {

    private final Coordinates center;
    private BoundingBox boundingBox;

    public SearchRegion(double latitude, double longitude) {
        this.center = new Coordinates(latitude, longitude);
    }

    public Coordinates getCenter() {
        return center;
    }

    /**
     * @return the box the search is limited to, or null for none
     */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * @param boundingBox the box to limit the search to, or null for none
     */
    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }
}
