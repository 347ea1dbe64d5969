package com.jalnetec.app.atlasbook.navigation;

/** The next step of the 3D view's stepped zoom, when it is due. */
class PostZoomStep implements Runnable {
    private final Navigation3DLayer layer;

    PostZoomStep(Navigation3DLayer layer) {
        this.layer = layer;
    }

    public void run() {
        layer.updateZoom();
    }
}
