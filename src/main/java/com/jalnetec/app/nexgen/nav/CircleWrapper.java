/*
 * Adapts a map-model circle to the navigation widget's circle interface; only the centre,
 * visibility and z-order are forwarded to the wrapped circle.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.model.Circle;
import com.evridor.navigation.widget.map.NavCircle;

public class CircleWrapper implements NavCircle {
    /**
     * The wrapped circle, reached only by setCenter, setVisible and setZOrder.
     */
    private Circle circle;

    public CircleWrapper(Circle circle) {
        this.circle = circle;
    }

    /**
     * None of the getters read the circle; they return null, 0, 0.0f or false.
     */
    @Override
    public Coordinates getCenter() {
        return null;
    }

    @Override
    public int getFillColor() {
        return 0;
    }

    @Override
    public float getRadius() {
        return 0.0f;
    }

    @Override
    public int getStrokeColor() {
        return 0;
    }

    @Override
    public int getZOrder() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    /**
     * The removal, colour and radius methods have empty bodies and leave the wrapped circle
     * unchanged.
     */
    @Override
    public void remove() {
    }

    @Override
    public void setCenter(Coordinates center) {
        this.circle.setCenter(center);
    }

    @Override
    public void setFillColor(int color) {
    }

    @Override
    public void setRadius(float radius) {
    }

    @Override
    public void setStrokeColor(int color) {
    }

    @Override
    public void setVisible(boolean visible) {
        this.circle.setVisible(visible);
    }

    @Override
    public void setZOrder(int zOrder) {
        this.circle.setZOrder(zOrder);
    }
}
