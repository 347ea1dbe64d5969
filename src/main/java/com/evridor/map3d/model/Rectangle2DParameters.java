package com.evridor.map3d.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;

/**
 * Represents all parameters can be set to a rectangle.
 *
 */
public class Rectangle2DParameters {
    private Coordinates center;
    /**
     * Always a two-element array, with the width at index 0 and the height at index 1. getSize()
     * returns this array itself, so writes to it change the rectangle.
     */
    private float[] size;
    private float heading;
    private Bitmap bitmap;
    private boolean visible;
    /**
     * When set through the chained setters, at most one of bitmap and texture is non-null. Each
     * constructor sets only one of them.
     */
    private Texture texture;

    /**
     * Creates a Rectangle2DParameters object with all default parameters.
     */
    public Rectangle2DParameters() {
        // Heading stays 0 and visible stays false, and both bitmap and texture stay null.
        center = new Coordinates();
        size = new float[2];
    }

    /**
     * The int heading is widened to float. heading(float) also accepts fractional degrees such as
     * 45.5.
     */
    public Rectangle2DParameters(Coordinates center, float w, float h,
            int heading, Bitmap bitmap, boolean visible) {
        this.center = center;
        size = new float[2];
        size[0] = w;
        size[1] = h;
        this.heading = heading;
        this.bitmap = bitmap;
        this.visible = visible;
    }

    public Rectangle2DParameters(Coordinates center, float w, float h,
            int heading, Texture texture, boolean visible) {
        this.center = center;
        size = new float[2];
        size[0] = w;
        size[1] = h;
        this.heading = heading;
        this.texture = texture;
        this.visible = visible;
    }

    /**
     * Sets the image for the specified rectangle.
     * Note: bitmap and texture can not be set both.
     *
     * @param bitmap an image to set into a specified rectangle.
     * @return this instance.
     * @category Set
     */
    public Rectangle2DParameters bitmap(Bitmap bitmap) {
        // Passing null never throws. To switch from a texture to a bitmap, call texture(null)
        // first. Replacing one bitmap with another is allowed.
        if (bitmap != null && texture != null) {
            throw new RuntimeException(
                    "Cannot set both bitmap and texture for Rectangle2D!");
        }

        this.bitmap = bitmap;
        return this;
    }

    /**
     * Sets the center of the rectangle.
     * 
     * @param center the center of the rectangle.
     * @return this instance.
     * @category Set
     */
    public Rectangle2DParameters center(Coordinates center) {
        this.center = center;
        return this;
    }

    /**
     * Gets the image that was set into the rectangle, which was previously set using Rectangle2DParameters.bitmap. Return null if texture is set to Rectangle2DParameters object.
     *
     * @return the image which is set into the corresponding rectangle object.
     * @category Get
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Gets the center of the rectangle.
     * 
     * @return the center of the rectangle.
     * @category Get
     */
    public Coordinates getCenter() {
        return center;
    }

    /**
     * Gets clockwise geographical heading angle of the rectangle, in degrees from geographic north. 0 degrees represents North, 90 represents East, 180 represents South, and 270 represents West.
     * 
     * @return the clockwise geographical heading angle of the rectangle.
     * @category Get
     */
    public float getHeading() {
        return heading;
    }

    /**
     * Gets the size of the rectangle. It should be with non-negative float number.
     * 
     * @return the size of the rectangle.
     * @category Get
     */
    public float[] getSize() {
        return size;
    }

    /**
     * Gets the texture that is set for the rectangle.
     * 
     * @return the texture which is set for the rectangle.
     * @category Get
     */
    public Texture getTexture() {
        return texture;
    }

    /**
     * Sets the clockwise geographical heading angle of the rectangle object from the geographic north in degrees. 0 degrees represents North, 90 represents East, 180 represents South, and 270 represents West.
     * 
     * @param heading the clockwise geographical heading angle of the rectangle.
     * @return this instance.
     * @category Set
     */
    public Rectangle2DParameters heading(float heading) {
        this.heading = heading;
        return this;
    }

    /**
     * Gets the visibility of this rectangle.
     * 
     * @return the visibility of this rectangle.
     * @category Get
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the size of the rectangle, include width and height. A non-negative float number should be set for the size.
     * 
     * @param w the width of the rectangle.
     * @param h the height of the rectangle.
     * @return this instance.
     * @category Set
     */
    public Rectangle2DParameters size(float w, float h) {
        // We assume that w >= 0.f, h >= 0.f.
        size[0] = w;
        size[1] = h;
        return this;
    }

    /**
     * Sets the texture that must be a Texture object of this API for the rectangle.
     * Note: bitmap and texture cannot be set both.
     * 
     * @param texture the texture for corresponding rectangle object.
     * @return this instance.
     * @category Set
     */
    public Rectangle2DParameters texture(Texture texture) {
        // The same rule as bitmap(Bitmap), mirrored: clear the bitmap with bitmap(null) before
        // setting a texture.
        if (texture != null && bitmap != null) {
            throw new RuntimeException(
                    "Cannot set both bitmap and texture for Rectangle2D!");
        }

        this.texture = texture;
        return this;
    }

    /**
     * Sets the visibility of this rectangle.
     * 
     * @param visible the visibility of this rectangle.
     * @return this instance.
     * @category Set
     */
    public Rectangle2DParameters visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
