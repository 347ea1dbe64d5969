package com.evridor.common.data;

/**
 * A box on the map given by two opposite corners.
 */
public class BoundingBox {

    private final Coordinates point1;
    private final Coordinates point2;

    public BoundingBox(Coordinates point1, Coordinates point2) {
        this.point1 = point1;
        this.point2 = point2;
    }

    public Coordinates getPoint1() {
        return point1;
    }

    public Coordinates getPoint2() {
        return point2;
    }
}
