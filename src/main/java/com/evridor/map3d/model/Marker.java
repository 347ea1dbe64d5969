package com.evridor.map3d.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;

/**
 * This class represents a marker, which indicates a location on a map. 
 * The marker is drawn as bitmap and anchored at the geographic location with respect to the image anchor.
 * The margin is used to give spacing in between the markers. The left, right, top, and bottom margins are 
 * given by a single margin value. Note that, by default, the icon will be anchored at the center of the bottom edge.
 * 
 */
public class Marker {

    // Default values of icon anchor
    private static float defaultAnchorX = 0.5f;  // Center
    /**
     * Anchors are fractions of the bitmap size. With these defaults, a 40x60 bitmap is pinned at
     * pixel (20, 60), the middle of its bottom edge.
     */
    private static float defaultAnchorY = 1.0f;  // Bottom
    private Coordinates position;
    private Bitmap bitmap;
    private float anchorX;
    private float anchorY;
    private float margin;
    private int id;

    /**
     * Only position and anchor get values here. The bitmap stays null, and margin and id stay 0
     * until set.
     */
    public Marker() {
        this.position = new Coordinates();
        this.anchorX = defaultAnchorX;
        this.anchorY = defaultAnchorY;
    }

    /**
     * Creates a marker by providing raw members.
     * 
     * @param position the coordinates of the marker's anchor.
     * @param bitmap the icon of the marker.
     * @param anchorX the horizontal position of the bitmap with respect to the specified entry point.
     * @param anchorY the vertical position of the bitmap with respect to the specified entry point.
     * @param margin the margin of the marker.
     * @param id the ID of the marker.
     */
    public Marker(Coordinates position, Bitmap bitmap,
            float anchorX, float anchorY, float margin, int id) {
        // The raw constructor does not fall back to the default anchor, so callers must pass 0.5
        // and 1.0 themselves to keep bottom-center anchoring. All values are stored unchecked.
        this.position = position;
        this.bitmap = bitmap;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.margin = margin;
        this.id = id;
    }

    /**
     * Sets the relative offset of the pivotal point in the bitmap (measured in fractions of the bitmap size).
     * 
     * @param anchorX the horizontal position of the bitmap with respect to the specified entry point.
     * @param anchorY the vertical position of the bitmap with respect to the specified entry point.
     * @return this instance.
     * @category Set
     */
    public Marker anchor(float anchorX, float anchorY) {
        // Both fractions are replaced together. Values outside 0 to 1 are stored as given and
        // place the anchor point outside the bitmap.
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    /**
     * Sets the bitmap of the marker's icon.
     * 
     * @param bitmap the icon of the marker.
     * @return this instance.
     * @category Set
     */
    public Marker bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * Gets the anchor value of the marker on the X axis.
     * 
     * @return the anchor value of the marker on the X axis.
     * @category Get
     */
    public float getAnchorX() {
        return anchorX;
    }

    /**
     * Gets the anchor value of the marker on the Y axis.
     * 
     * @return the anchor value of the marker on the Y axis.
     * @category Get
     */
    public float getAnchorY() {
        return anchorY;
    }

    /**
     * Gets the bitmap of the marker's icon.
     * 
     * @return the bitmap of the marker's icon.
     * @category Get
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Gets the ID of the marker.
     * 
     * @return the ID of the marker.
     * @category Get
     */
    public int getId() {
        return id;
    }

    /**
     * Gets the margin value of the marker.
     * 
     * @return the margin value of the marker.
     * @category Get
     */
    public float getMargin() {
        return margin;
    }

    /**
     * Gets the coordinates of the marker's anchor.
     * 
     * @return the coordinates of the marker's anchor.
     * @category Get
     */
    public Coordinates getPosition() {
        return position;
    }

    /**
     * Sets the ID of the marker.
     * 
     * @param id the ID of the marker.
     * @return this instance.
     * @category Set
     */
    public Marker id(int id) {
        this.id = id;
        return this;
    }

    /**
     * Sets the margin of the marker. Free spacing around the corresponding border.
     * 
     * @param margin the margin of the marker.
     * @return this instance.
     * @category Set
     */
    public Marker margin(float margin) {
        // A single value applies to all four sides, so margin(4) gives 4 on the left, right, top
        // and bottom alike.
        this.margin = margin;
        return this;
    }

    /**
     * Sets the coordinates of the marker's anchor.
     * 
     * @param position the coordinates of the marker's anchor.
     * @return this instance.
     * @category Set
     */
    public Marker position(Coordinates position) {
        this.position = position;
        return this;
    }
}
