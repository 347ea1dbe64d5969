package com.evridor.map3d.model;

/**
 * Represents the parameters for the circle which indicates a circle area around a pin or marker.
 *
 */
public class RadiusParameters {
    /**
     * Both values are required by the only constructor. The width is a whole number and the fill
     * is an ARGB8888 color, so a colorFill of 0 is fully transparent. Neither value is
     * range-checked.
     */
    private int width;
    private int colorFill;

    /**
     * Creates a RadiusParameters instance by the width and fill color of the circle.
     * 
     * @param width the width of the circle's border.
     * @param colorFill the radius circle that is filled with a specified color. It should be with color type of ARGB8888.
     */
    public RadiusParameters(int width, int colorFill) {
        this.width = width;
        this.colorFill = colorFill;
    }

    /**
     * Sets the fill color of the circle.
     * 
     * @param colorFill the fill color of the circle. It is with color type of ARGB8888.
     * @return this instance.
     * @category Set
     */
    public RadiusParameters colorFill(int colorFill) {
        this.colorFill = colorFill;
        return this;
    }

    /**
     * Gets the fill color of the circle.
     * 
     * @return the fill color of the circle. It is with color type of ARGB8888.
     * @category Get
     */
    public int getColorFill() {
        return colorFill;
    }

    /**
     * Gets the width of the circle's border.
     * 
     * @return the width of the circle's border
     * @category Get
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the width of the circle's border.
     * 
     * @param width the width of the circle's border.
     * @return this instance.
     * @category Set
     */
    public RadiusParameters width(int width) {
        this.width = width;
        return this;
    }

}
