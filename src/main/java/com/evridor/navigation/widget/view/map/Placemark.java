/*
 * Holds a map position, two text lines and a selected flag. The text lines are fixed by the
 * constructor, while the position and the selection can change later through setters.
 */
package com.evridor.navigation.widget.view.map;

import com.evridor.common.data.Point;

/**
 * Pair of two-line strings with a position and a selection state.
 * 
 */
public class Placemark {

    /**
     * Starts false, and only setSelected changes it.
     */
    private boolean      selected = false;

    private Point        position;

    private final String line1;
    private final String line2;

    /**
     * Builds an instance with its properties.
     * 
     */
    public Placemark(Point position, String line1, String line2) {
        this.position = position;
        this.line1 = line1;
        this.line2 = line2;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public Point getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Replaces the stored reference only, with no check on the new value.
     */
    public void setPosition(Point position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
