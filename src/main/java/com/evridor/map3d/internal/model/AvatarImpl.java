/*
 * Caches the avatar's location, mode and scale and forwards each change to the native map
 * controller, so getters return the last value set rather than querying native code. Defaults are
 * map mode and scale 1.
 */
package com.evridor.map3d.internal.model;

import com.evridor.common.data.Location;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Avatar;
import com.evridor.map3d.model.Avatar.AvatarMode;

public class AvatarImpl implements Avatar {

    private NativeMapController nativeMapController;

    private Location location;

    private AvatarMode mode = AvatarMode.AVATAR_MODE_MAP;

    private float scale = 1.0f;

    public AvatarImpl(NativeMapController nativeMapController) {
        this.nativeMapController = nativeMapController;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public AvatarMode getMode() {
        return mode;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
        nativeMapController.setAvatar(location);
    }

    @Override
    public void setMode(AvatarMode mode) {
        this.mode = mode;
        // The native side receives the mode's numeric value rather than the enum.
        nativeMapController.setAvatarMode(mode.value());
    }

    @Override
    public void setScale(float scale) {
        // Negative scales are clamped to zero before being cached and sent.
        if (scale < 0.0f)
            scale = 0.0f;
        this.scale = scale;
        nativeMapController.setAvatarScale(scale);
    }

}
