package com.evridor.navigation.widget.map;

import java.util.ArrayList;
import java.util.List;

/**
 * All values start at 0 or false, so a new polygon is invisible with no border width until set.
 */
public class NavPolygon {

    /**
     * This list is owned here and never replaced. setPoints copies entries into it.
     */
    private final List points = new ArrayList<>();

    private int borderColor;
    
    private float borderWidth;
    

    private int fillColor;

    private float zOrder;
    
    private boolean visible;
    
   
    /**
     * @param visible the visible to set
     */
    public void setIsVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @param fillColor the fillColor to set
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * @param borderWidth the borderWidth to set
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * @param borderColor the borderColor to set
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * @param zOrder the zOrder to set
     */
    public void setZOrder(float zOrder) {
        this.zOrder = zOrder;
    }

    /**
     * @return the borderColor
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * @return the borderWidth
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * @return the color
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * @return the zOrder
     */
    public float getZOrder() {
        return zOrder;
    }

    /**
     * @return the visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @param points the points to set
     */
    public void setPoints(List points) {
        // Clears, then copies the caller's entries, so later changes to that list do not reach
        // this polygon. A null argument throws after the clear, leaving the points empty.
        this.points.clear();
        this.points.addAll(points);
    }
}
