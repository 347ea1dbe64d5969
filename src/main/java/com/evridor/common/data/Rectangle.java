package com.evridor.common.data;

/**
 * A rectangle on the screen, in pixels: left, top, width and height.
 */
public class Rectangle {

    private int left;
    private int top;
    private int width;
    private int height;

    public Rectangle() {
    }

    /**
     * The rectangle from (left, top) to (right, bottom).
     */
    public Rectangle(int left, int top, int right, int bottom) {
        set(left, top, right, bottom);
    }

    /**
     * Makes this the rectangle from (left, top) to (right, bottom).
     */
    public void set(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.width = right - left;
        this.height = bottom - top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String toString() {
        return "Rectangle[" + left + "," + top + " " + width + "x" + height + "]";
    }
}
