/*
 * Wraps one native tile layer. The constructor wraps the given TileProvider in a TileProviderImpl,
 * registers it with the native controller and gives the wrapper the returned layer id. An id of 0
 * means detached: invalidation, visibility and collision calls then do nothing, and isVisible
 * reports false. Collision detection starts enabled and is sent to native code only when it
 * changes.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.TileProvider;

public class LayerImpl implements Layer {
    private TileProviderImpl tileProvider;

    private NativeMapController nativeMapController;

    private int id;

    private boolean visible;

    private int minZoom;

    private int maxZoom;

    private int tileWidth;

    private int tileHeight;

    private int opacity;

    private boolean collisionDetection;

    public LayerImpl(NativeMapController controller, TileProvider provider, int minZoom, int maxZoom, int tileWidth, int tileHeight,
            int opacity, boolean visible) {
        this.nativeMapController = controller;
        this.tileProvider = new TileProviderImpl(provider);
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.opacity = opacity;
        this.visible = visible;
        this.collisionDetection = true;
        this.id = nativeMapController.addLayer(tileProvider, minZoom, maxZoom, tileWidth, tileHeight, opacity, visible);
        // The wrapper can receive the id only after addLayer has returned it.
        this.tileProvider.setLayerId(this.id);

    }

    public void detach() {
        // The wrapper's id is reset as well so it no longer carries the old layer id; no native
        // removal happens here.
        this.tileProvider.setLayerId(0);
        id = 0;
    }

    @Override
    public void enableCollisionDetection(boolean enableCollisionDetection) {
        if(0 == id){
            return;
        }
        if (enableCollisionDetection != this.collisionDetection) {
            nativeMapController.enableCustomLayerCollisionDetection(id, enableCollisionDetection);
            this.collisionDetection = enableCollisionDetection;
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public void invalidate() {
        if(0 == id){
            return;
        }
        // The overloads invalidate the whole layer, one tile id, or one x/y/z tile.
        nativeMapController.invalidateLayer(id);
    }

    @Override
    public void invalidate(int tileId) {
        if(0 == id){
            return;
        }
        nativeMapController.invalidateLayer(id, tileId);
    }

    @Override
    public void invalidate(int x, int y, int z) {
        if(0 == id){
            return;
        }
        nativeMapController.invalidateLayer(id, x, y, z);
    }

    @Override
    public boolean isCollisionDetectionEnabled() {
        return this.collisionDetection;
    }

    public boolean isDetatched() {
        return id == 0;
    }

    @Override
    public boolean isVisible() {
        // Reports false after detach even if the cached flag is true.
        if(0 == id){
            return false;
        }
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        if(0 == id){
            return;
        }
        // Unlike collision detection, visibility is sent to native code even when unchanged.
        this.visible = visible;
        nativeMapController.setLayerVisible(id, visible);
    }
}
