package com.jalnetec.app.atlasbook.navigation;

/** The slide moves on to its next state (posted by the state before it). */
class PostSlideStart implements Runnable {
    private final Navigation3DLayer layer;

    PostSlideStart(Navigation3DLayer layer) {
        this.layer = layer;
    }

    public void run() {
        layer.advanceSlideState();
    }
}
