package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.model.Circle;
import com.evridor.navigation.widget.map.NavCircle;

/**
 * Only center, visibility and z order are forwarded to the wrapped circle. Getters return
 * constants (null, 0, false) rather than the circle's state. Fill, stroke, radius and remove
 * change nothing.
 */
public class CircleWrapper implements NavCircle {
    private Circle circle;

    public CircleWrapper(Circle circle) {
        this.circle = circle;
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public Coordinates getCenter() {
        return null;
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public int getFillColor() {
        return 0;
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public float getRadius() {
        return 0.0f;
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public int getStrokeColor() {
        return 0;
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public int getZOrder() {
        return 0;
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public boolean isVisible() {
        return false;
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public void remove() {
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public void setCenter(Coordinates center) {
        this.circle.setCenter(center);
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public void setFillColor(int color) {
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public void setRadius(float radius) {
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public void setStrokeColor(int color) {
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public void setVisible(boolean visible) {
        this.circle.setVisible(visible);
    }

    @Override // com.evridor.navigation.widget.map.NavCircle
    public void setZOrder(int zOrder) {
        this.circle.setZOrder(zOrder);
    }
}
