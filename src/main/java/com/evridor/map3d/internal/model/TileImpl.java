package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Tile;

/**
 * A tile the map made (NativeMapController.createTile). The map reads id from the tile a
 * TileProvider hands it; 0 means recycled.
 */
public class TileImpl implements Tile {
    private final NativeMapController nativeMapController;
    private int id;

    public TileImpl(NativeMapController nativeMapController, int id) {
        this.nativeMapController = nativeMapController;
        this.id = id;
    }

    @Override
    public boolean isRecycled() {
        return id == 0;
    }

    @Override
    public void recycle() {
        if (id != 0) {
            nativeMapController.destroyTile(id);
            id = 0;
        }
    }
}
