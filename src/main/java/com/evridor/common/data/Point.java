/*
 * Keeps a mutable x/y pair; the constructor sets both, and each setter later changes one
 * coordinate without touching the other.
 */
package com.evridor.common.data;

/**
 * A point on the screen, in pixels.
 */
public class Point {

    private int x;
    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
