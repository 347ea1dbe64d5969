package com.evridor.common.data;

/**
 * A stretch of a polyline drawn in one colour.
 */
public class ColorSegment extends SegmentAttribute {

    private final int color;

    public ColorSegment(int endPointIndex, int color) {
        super(endPointIndex);
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
