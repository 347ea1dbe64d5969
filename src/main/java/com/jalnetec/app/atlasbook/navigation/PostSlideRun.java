package com.jalnetec.app.atlasbook.navigation;

/** The slide moves on to its next state, as in PostSlideStart. */
class PostSlideRun extends PostSlideStart {

    PostSlideRun(Navigation3DLayer layer) {
        super(layer);
    }
}
