package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * Represents all parameters that can be set to a circle.
 *
 */
public class CircleParameters {

    /**
     * Read as ARGB8888, the default fill sets every channel to its maximum, which is opaque white.
     * The default stroke of 0 has alpha 0 and so is fully transparent.
     */
    private int fillColor = 0xFFFFFFFF;
    private int strokeColor = 0;
    private Coordinates center;
    private float radius;
    private int zOrder;
    /**
     * Defaults to false, so a circle built with the no-argument constructor stays hidden until
     * visible(true) is called.
     */
    private boolean visible;

    /**
     * Creates a CircleParameters instance with default parameters.
     */
    public CircleParameters() {
        // Only the center gets an object here. Radius and zOrder remain 0, and the colors keep
        // their field defaults.
        center = new Coordinates();
    }

    /**
     * Creates a CircleParameters instance by providing raw parameters.
     * 
     * @param center the coordinates of the circle's center.
     * @param radius the radius of the circle, in meters.
     * @param fillColor the color to fill the circle area.
     * @param strokeColor the color to fill the circle's border.
     * @param zOrder the circle's zOrder so that it can be sorted among other map objects.
     * @param visible the visibility of the circle.
     */
    public CircleParameters(Coordinates center, float radius,
            int fillColor, int strokeColor, int zOrder, boolean visible) {
        // All values are stored as given, with no check on the sign of the radius or on a null
        // center. The Coordinates object is held by reference, not copied.
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.zOrder = zOrder;
        this.visible = visible;
    }

    /**
     * Sets the coordinates of the circle's center.
     * 
     * @param center the coordinates of the circle's center.
     * @return this instance.
     * @category Set
     */
    public CircleParameters center(Coordinates center) {
        this.center = center;
        return this;
    }

    /**
     * Sets the color to fill in the circle area. It will be with color type of Color.ARGB8888.
     * 
     * @param fillColor the color to fill in the circle area.
     * @return this instance.
     * @category Set
     */
    public CircleParameters fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /**
     * Gets the coordinates of the circle's center.
     * 
     * @return the coordinates of the circle's center.
     * @category Get
     */
    public Coordinates getCenter() {
        return center;
    }

    /**
     * Gets the fill color of the circle. It will be with color type of Color.ARGB8888.
     * 
     * @return the fill color of the circle.
     * @category Get
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Gets the radius of the circle in meters.
     * 
     * @return the radius of the circle in meters.
     * @category Get
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Gets the color to fill in the circle's border. It will be with color type of Color.ARGB8888.
     * 
     * @return the color to fill in the circle's border.
     * @category Get
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Gets the z order of the circle. An object with higher zOrder will be drawn above the ones with lower zOrders.
     * 
     * @return the z order of the circle.
     * @category Get
     */
    public int getZOrder() {
        return zOrder;
    }

    /**
     * Gets the visibility of the circle. True means that it is visible, false, otherwise;
     * 
     * @return the visibility of the circle.
     * @category Get
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the radius of the circle. The radius will be in meters.
     * 
     * @param radius the radius of the circle. It should be greater and equal to 0.
     * @return this instance.
     * @category Set
     */
    public CircleParameters radius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Sets the color to fill in the circle's border. It will be with color type of Color.ARGB8888.
     * 
     * @param strokeColor the color to fill in the circle's border.
     * @return this instance.
     * @category Set
     */
    public CircleParameters strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Sets the visibility of this circle.
     * 
     * @param visible the visibility of the circle.
     * @return this instance.
     * @category Set
     */
    public CircleParameters visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Sets the zOrder of this circle. An object with higher zOrder will be drawn above the ones with lower zOrders.
     * 
     * @param zOrder the zOrder of this circle.
     * @return this instance.
     * @category Set
     */
    public CircleParameters zOrder(int zOrder) {
        // Higher values are drawn above lower ones. Any int is accepted, including negative
        // values.
        this.zOrder = zOrder;
        return this;
    }
}
