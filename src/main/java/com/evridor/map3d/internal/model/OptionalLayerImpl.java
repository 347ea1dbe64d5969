/*
 * Represents a named optional map layer whose enabled flag is cached and sent to the native
 * controller only when it changes. The constructor stores the flag without sending it.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.OptionalLayer;

import java.io.UnsupportedEncodingException;

public class OptionalLayerImpl implements OptionalLayer {

    private String name;

    private boolean enabled;

    private NativeMapController nativeMapController;

    public OptionalLayerImpl(NativeMapController nativeMapController, String name, boolean enabled) {
        this.nativeMapController = nativeMapController;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;
            try {
                // The name goes to native code as UTF-8 bytes, which Java always supports. The
                // cached flag is already updated before this call.
                nativeMapController.showOptionalLayer(name.getBytes("UTF-8"), this.enabled);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
