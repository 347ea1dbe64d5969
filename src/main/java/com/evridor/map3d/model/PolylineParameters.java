package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

import java.util.List;

/**
 * Everything MapController.addPolyline needs to draw a polyline: its points, the colour or
 * pattern of each stretch (SegmentAttribute list, each ending at a point index), width, z-order,
 * outline and end caps.
 */
public class PolylineParameters {

    /**
     * How an end of the polyline is drawn.
     */
    public abstract static class CapParameter {
    }

    /**
     * A round end of the given radius.
     */
    public static class RoundCapParameter extends CapParameter {
        private final int radius;

        public RoundCapParameter(int radius) {
            this.radius = radius;
        }

        public int getRadius() {
            return radius;
        }
    }

    /**
     * An arrowhead of the given width and length.
     */
    public static class ArrowCapParameter extends CapParameter {
        private final int width;
        private final int length;

        public ArrowCapParameter(int width, int length) {
            this.width = width;
            this.length = length;
        }

        public int getWidth() {
            return width;
        }

        public int getLength() {
            return length;
        }
    }

    /**
     * Latitude and longitude of each point, in turn.
     */
    private double[] points;
    private List segmentAttributes;
    private int unhighlightColor;
    private int zOrder;
    private float width;
    private CapParameter startCap;
    private CapParameter endCap;
    private int outlineColor;
    private byte outlineWidth;

    public PolylineParameters() {
    }

    public CapParameter getEndCap() {
        return endCap;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public byte getOutlineWidth() {
        return outlineWidth;
    }

    /**
     * The points as latitude, longitude pairs in one array.
     */
    public double[] getPoints() {
        return points;
    }

    public List getSegmentAttributes() {
        return segmentAttributes;
    }

    public CapParameter getStartCap() {
        return startCap;
    }

    public int getUnhighlightColor() {
        return unhighlightColor;
    }

    public float getWidth() {
        return width;
    }

    public int getZOrder() {
        return zOrder;
    }

    public PolylineParameters endCap(CapParameter endCap) {
        this.endCap = endCap;
        return this;
    }

    public PolylineParameters segmentAttributes(List segmentAttributes) {
        this.segmentAttributes = segmentAttributes;
        return this;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setOutlineWidth(byte outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    /**
     * Takes a list of Coordinates.
     */
    public PolylineParameters setPoints(List coordinates) {
        points = new double[coordinates.size() * 2];
        for (int i = 0; i < coordinates.size(); i++) {
            Coordinates c = (Coordinates) coordinates.get(i);
            points[i * 2] = c.getLatitude();
            points[i * 2 + 1] = c.getLongitude();
        }
        return this;
    }

    public PolylineParameters startCap(CapParameter startCap) {
        this.startCap = startCap;
        return this;
    }

    public PolylineParameters unhighlightColor(int color) {
        this.unhighlightColor = color;
        return this;
    }

    public PolylineParameters width(float width) {
        this.width = width;
        return this;
    }

    public PolylineParameters zOrder(int zOrder) {
        this.zOrder = zOrder;
        return this;
    }
}
