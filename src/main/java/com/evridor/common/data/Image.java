/*
 * Holds an image's width and height in pixels, set once by the constructor and afterwards only
 * read.
 */
package com.evridor.common.data;

public class Image {
    private final int width;
    private final int height;

    public Image(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Pixels. */
    public int getWidth() {
        return width;
    }

    /** Pixels. */
    public int getHeight() {
        return height;
    }
}
