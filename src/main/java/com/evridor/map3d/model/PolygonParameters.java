package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This class represents methods of different attributes' setters of a polygon.
 * The area between the polygon's vertices is filled by a specified color.
 * This class handles setting a visible of the polygon, a zOrder higher. 
 * Each anchor may be within the range of the map and all points must be entered in the expected order.
 *
 *
 */
public class PolygonParameters {

    private float borderWidth;

    private int borderColor;

    private int fillColor;

    /**
     * Unlike CircleParameters, the z order here is a float, so fractional values such as 1.5 are
     * kept.
     */
    private float zOrder; 
    
    /**
     * Defaults to false, so a new polygon stays hidden until visible(true) is called. Width and
     * colors default to 0, and a color of 0 is fully transparent in ARGB.
     */
    private boolean visible;
    
    /**
     * Points are kept in insertion order, with duplicates and nulls kept as well. Nothing here
     * closes the ring by repeating the first point.
     */
    @SuppressWarnings("rawtypes")
	private List points = new ArrayList();

    /**
     * Initializes a newly allocated Polygon object.
     */
    public PolygonParameters() {

    }

    /**
     * Adds a point to the polygon model.
     * 
     * @param point the coordinates of the point to add.
     * @return The polygon parameters itself.
     * @category Set
     */
    @SuppressWarnings("unchecked")
    public PolygonParameters addPoint(Coordinates point) {
        // Appends after any points already added. This class offers no way to remove or replace a
        // point.
        points.add(point);
        
        return this;
    }

    /**
     * Adds points to the polygon model.
     * 
     * @param points the coordinates to add.
     * @return The polygon parameters itself.
     * @category Set
     */   
    @SuppressWarnings("unchecked")
	public PolygonParameters addPoints(List points) {
        // Appends every element of the list in its own order. A null list throws
        // NullPointerException, and because the list is raw, its elements are not checked to be
        // Coordinates.
        this.points.addAll(points);
        
        return this;
    }

    /**
     * Sets the border color of the polygon.
     *
     * @param borderColor the color of polygon's border.
     * @return This parameters itself.
     * @category Set
     */
    public PolygonParameters borderColor(int borderColor) {
        this.borderColor = borderColor;
        
        return this;
    }

    /**
     * Sets the border width of the polygon.
     *
     * @param borderWidth the width of polygon's border.
     * @return This parameters itself.
     * @category Set
     */
    public PolygonParameters borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        
        return this;
    }

    /**
     * Sets the fill color of the polygon. This is done by filling the polygon's area with a specified color.
     *
     * @param fillColor the color of polygon's fill.
     * @return This parameters itself.
     * @category Set
     */
    public PolygonParameters fillColor(int fillColor) {
        this.fillColor = fillColor;
        
        return this;
    }

    /**
     * Gets the border color of the polygon.
     *
     * @return the color of the polygon's border where it is in ARGB format.     
     * @category Get
     */    
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Gets the border width of the polygon.
     *
     * @return the width of the polygon's border.    
     * @category Get
     */     
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Gets the fill color of the polygon.
     *
     * @return the fill color of the polygon where it is in ARGB format.    
     * @category Get
     */
    public int getFillColor() {
        return fillColor;
    }
    
    /**
     * Gets the Z Order of the polygon.
     *
     * @return the zOrder of the polygon.
     * @category Get
     */     
    public float getZOrder() {
        return zOrder;
    }      
    
    /**
     * Gets the status of the Visible of the polygon.
     *
     * @return the visible of the polygon.
     * @category Get
     */        
    public boolean isVisible() {
        
        return visible;        
    }

    /**
     * Sets the Visible of the Polygon.
     *
     * @param visible the value of Visible, true for visible and false for not visible.
     * @return This parameters itself.
     * @category Set
     */    
    public PolygonParameters visible(boolean visible) {
        this.visible = visible;
        
        return this;
    }

    /**
     * Sets the Z Order of the Polygon.
     *
     * @param zOrder Z Order of the polygon.
     * @return This parameters itself.
     * @category Set
     */   
    public PolygonParameters zOrder(float zOrder) {
        this.zOrder = zOrder;
        
        return this;
    }      

}
