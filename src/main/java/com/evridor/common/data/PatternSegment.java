package com.evridor.common.data;

import android.graphics.Bitmap;

/**
 * PatternSegment defines a SegmentAttribute that is drawn with a bitmap pattern
 * and carries a distance value.
 */
public class PatternSegment extends SegmentAttribute{

    /**
     * Neither field is validated, and the bitmap may be null.
     */
    private float distance;
    private Bitmap bitmap;
    /**
     * Constructs a SegmentAttribute of PatternSegment type with a base height, the pattern segment's bitmap and a distance.
     * 
     * @param baseHeight
     *          Segment attribute base height.
     * @param bitmap
     *          Bitmap of the pattern segment.
     * @param distance
     *          Distance of the pattern segment.
     */
    public PatternSegment(int baseHeight, Bitmap bitmap, float distance) {
        super(baseHeight);

        this.bitmap = bitmap;
        this.distance = distance;
    }

    /**
     * Returns the bitmap of this pattern segment.
     * 
     * @return Bitmap object of this pattern segment.  See setBitmap(bitmap).
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the distance of this pattern segment.
     * 
     * @return Distance of this pattern segment. See setBitmap(float).
     */
    public float getDistance() {
        return distance;
    }
    /**
     * Sets the distance of this pattern segment.
     * 
     * @param distance distance value of this object.
     */
    public void setBitmap(float distance) {
        this.distance = distance;
    }

    /**
     * Sets the bitmap object of this pattern segment.
     * 
     * @param bitmap A bitmap object.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
