package com.evridor.common.data;

/**
 * How a stretch of a polyline is drawn; the stretch ends at the point with index endPointIndex.
 */
public class SegmentAttribute {

    private final int endPointIndex;

    public SegmentAttribute(int endPointIndex) {
        this.endPointIndex = endPointIndex;
    }

    public int getEndPointIndex() {
        return endPointIndex;
    }
}
