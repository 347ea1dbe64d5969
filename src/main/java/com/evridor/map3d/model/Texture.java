package com.evridor.map3d.model;

/**
 * An image held by the map, made by MapController.addTexture and shared by rectangles.
 */
public interface Texture {
    boolean isRecycled();

    void recycle();
}
