/*
 * Collects the points and drawing settings of a map polygon through chained calls, each returning
 * this object, and exposes the settings through getters.
 */
package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

import java.util.ArrayList;
import java.util.List;

public class NavPolygonParameters {
    /**
     * Points keep the order they are added in, and duplicates are kept.
     */
    private final List<Coordinates> points = new ArrayList<Coordinates>();
    private int borderColor;
    private float borderWidth;
    private int fillColor;
    private float zOrder;
    /**
     * The numeric settings start at 0 and visible starts at false until their setters are called.
     */
    private boolean visible;

    public NavPolygonParameters addPoint(Coordinates point) {
        points.add(point);
        return this;
    }

    /**
     * Copies the given list's elements in, so later changes to that list do not reach this object.
     */
    public NavPolygonParameters addPoints(List<Coordinates> points) {
        this.points.addAll(points);
        return this;
    }

    public NavPolygonParameters borderColor(int color) {
        borderColor = color;
        return this;
    }

    public NavPolygonParameters borderWidth(float width) {
        borderWidth = width;
        return this;
    }

    public NavPolygonParameters fillColor(int color) {
        fillColor = color;
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getZOrder() {
        return zOrder;
    }

    public boolean isVisible() {
        return visible;
    }

    public NavPolygonParameters visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public NavPolygonParameters zOrder(float z) {
        zOrder = z;
        return this;
    }

}
