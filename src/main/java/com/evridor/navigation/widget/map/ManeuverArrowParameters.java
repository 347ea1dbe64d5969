package com.evridor.navigation.widget.map;

import java.util.List;

/**
 * Mutable holder for one maneuver arrow's drawing values. Nothing is range-checked, so callers are
 * responsible for widths, lengths and draw order. The points list is kept by reference, not
 * copied, so the caller's later edits show through.
 */
public class ManeuverArrowParameters {

    private List points;

    private int color;

    private int drawOrder;

    private int maneuverWidth;

    private int arrowWidth;

    private int arrowLength;

    private boolean uTurn;

    private boolean isHeader;

    /**
     * Stores every argument as given, with no checks.
     */
    public ManeuverArrowParameters(List points, int color, int drawOrder,
            int maneuverWidth, int arrowWidth, int arrowLength, boolean uTurn,
            boolean isHeader) {
        this.points = points;
        this.color = color;
        this.drawOrder = drawOrder;
        this.maneuverWidth = maneuverWidth;
        this.arrowWidth = arrowWidth;
        this.arrowLength = arrowLength;
        this.uTurn = uTurn;
        this.isHeader = isHeader;
    }

    /**
     * @return the arrowLength
     */
    public int getArrowLength() {
        return arrowLength;
    }

    /**
     * @return the arrowWidth
     */
    public int getArrowWidth() {
        return arrowWidth;
    }

    /**
     * @return the color
     */
    public int getColor() {
        return color;
    }

    /**
     * @return the drawOrder
     */
    public int getDrawOrder() {
        return drawOrder;
    }

    /**
     * @return the maneuverwidth
     */
    public int getManeuverwidth() {
        return maneuverWidth;
    }

    /**
     * @return the points
     */
    public List getPoints() {
        // Returns the stored list itself, so changes made through it affect this object.
        return points;
    }

    /**
     * @return the isHeader
     */
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * @return the uTurn
     */
    public boolean isUTurn() {
        return uTurn;
    }

    /**
     * @param arrowLength the arrowLength to set
     */
    public void setArrowLength(int arrowLength) {
        this.arrowLength = arrowLength;
    }

    /**
     * @param arrowWidth the arrowWidth to set
     */
    public void setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    /**
     * @param color the color to set
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * @param drawOrder the drawOrder to set
     */
    public void setDrawOrder(int drawOrder) {
        this.drawOrder = drawOrder;
    }

    /**
     * @param isHeader the isHeader to set
     */
    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    /**
     * @param maneuverwidth the maneuverwidth to set
     */
    public void setManeuverwidth(int maneuverwidth) {
        this.maneuverWidth = maneuverwidth;
    }

    /**
     * @param points the points to set
     */
    public void setPoints(List points) {
        // Replaces the reference; the caller's list is shared, not copied.
        this.points = points;
    }

    /**
     * @param uTurn the uTurn to set
     */
    public void setUTurn(boolean uTurn) {
        this.uTurn = uTurn;
    }
}
