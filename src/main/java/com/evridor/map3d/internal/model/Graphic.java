package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;

/**
 * Base of the shapes the map keeps by id (polylines and polygons). An id of 0 means the shape is
 * no longer on the map.
 */
public abstract class Graphic {
    protected int id;
    protected NativeMapController nativeMapController;

    protected Graphic(int id, NativeMapController nativeMapController) {
        this.id = id;
        this.nativeMapController = nativeMapController;
    }

    public int getId() {
        return id;
    }

    /**
     * Clears the id without a native call, once the map has dropped the shape.
     */
    public void detach() {
        id = 0;
    }
}
