package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Texture;

/**
 * A texture is named by an id chosen here (the map takes the id with the image bytes). An id of
 * 0 means the texture is recycled.
 */
public class TextureImpl implements Texture {
    private static int lastId = 0;

    private final NativeMapController nativeMapController;
    private int id;

    public TextureImpl(NativeMapController nativeMapController) {
        this.nativeMapController = nativeMapController;
        synchronized (TextureImpl.class) {
            this.id = ++lastId;
        }
    }

    public int getId() {
        return id;
    }

    /**
     * Clears the id without a native call, once the map has dropped the texture.
     */
    public void detach() {
        id = 0;
    }

    @Override
    public boolean isRecycled() {
        return id == 0;
    }

    @Override
    public void recycle() {
        if (id != 0) {
            nativeMapController.removeTex(this);
            id = 0;
        }
    }
}
