package com.jalnetec.app.atlasbook.config;

import com.jalnetec.ui.nav.android.EcmViewConfig;

/** The navigation view's camera for one view level: the renderer's view config, read as height and distance. */
public class TileViewConfig extends EcmViewConfig {

    public TileViewConfig(float height, float distance, float tilt) {
        cameraHeight = height;
        cameraDistance = distance;
        cameraTilt = tilt;
    }

    public float getViewHeight() {
        return cameraHeight;
    }

    public float getViewDistance() {
        return cameraDistance;
    }
}
