/*
 * Mirrors one native circle. The constructor registers the circle with the native controller,
 * which returns an id, and setters push only real changes under that id. An id of 0 (after remove,
 * detach or a failed registration) makes every setter a no-op, while getters still return cached
 * values. detach only clears the id; remove first asks the controller to delete the circle.
 */
package com.evridor.map3d.internal.model;

import android.graphics.Color;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Circle;

public class CircleImpl implements Circle {
    private NativeMapController nativeMapController;

    private Coordinates center;

    private int id;

    private float radius;

    private int fillColor = Color.WHITE;

    private int strokeColor = 0;

    private int zOrder;

    private boolean visible;

    public CircleImpl(NativeMapController nativeMapCtr, Coordinates center, float radius, int fillColor, int strokeColor, int zOrder,
            boolean visible) {
        this.nativeMapController = nativeMapCtr;
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.zOrder = zOrder;
        this.visible = visible;
        // Registration comes last so the object passed to addCircle already holds every field.
        this.id = nativeMapController.addCircle(this);
    }

    public void detach() {
        id = 0;
    }

    @Override
    public Coordinates getCenter() {
        return center;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public int getId() {
        return id;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public int getZOrder() {
        return zOrder;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void remove() {
        // Guarded by the id, so repeated remove calls reach native code once.
        if(0 != id){
            nativeMapController.removeCircle(this);
            id = 0;
        }
    }

    @Override
    public void setCenter(Coordinates center) {
        // Unchanged centers are skipped using Coordinates.equal, which requires the cached center
        // to be non-null.
        if (0 == id || this.center.equal(center)) {
            return;
        }
        this.center = center;
        nativeMapController.setCircleCenter(id, center.getLatitude(), center.getLongitude());
    }

    @Override
    public void setFillColor(int color) {
        if (0 == id || this.fillColor == color){
            return;
        }
        this.fillColor = color;
        nativeMapController.setCircleFillColor(id, color);
    }

    @Override
    public void setRadius(float radius) {
        // Exact float comparison, so any change in radius, however small, is sent.
        if (0 == id || this.radius == radius)
            return;
        this.radius = radius;
        nativeMapController.setCircleRadius(id, radius);
    }

    @Override
    public void setStrokeColor(int color) {
        if (0 == id || this.strokeColor == color)
            return;
        this.strokeColor = color;
        nativeMapController.setCircleStrokeColor(id, this.strokeColor);
    }

    @Override
    public void setVisible(boolean visible) {
        if (0 == id || this.visible == visible)
            return;
        this.visible = visible;
        nativeMapController.setCircleVisible(id, visible);
    }

    @Override
    public void setZOrder(int zIndex) {
        // Only the cached value changes; no native call is made for z-order.
        if (0 == id)
            return;
        this.zOrder = zIndex;
    }
}
