package com.jalnetec.ui.tilemap.android;

/** A rectangle of the map in absolute pixels at a pixel zoom (the world is 1 << zoom pixels across). */
public class TileBounds {

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public final int zoom;

    public TileBounds(int left, int top, int right, int bottom, int zoom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.zoom = zoom;
    }

    /**
     * The tiles of (1 << tileSizeLog2) pixels that cover the rectangle: first and last column, first
     * and last row. Columns may run past the world's edges (the map wraps); rows stay within it.
     */
    public int[] tiles(int tileSizeLog2) {
        int rows = 1 << (zoom - tileSizeLog2);
        return new int[] {left >> tileSizeLog2, (right - 1) >> tileSizeLog2,
            Math.max(0, top >> tileSizeLog2), Math.min(rows - 1, (bottom - 1) >> tileSizeLog2)};
    }
}
