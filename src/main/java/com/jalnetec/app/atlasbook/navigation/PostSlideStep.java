package com.jalnetec.app.atlasbook.navigation;

/** The slide moves on to its next state, as in PostSlideStart. */
class PostSlideStep extends PostSlideStart {

    PostSlideStep(Navigation3DLayer layer) {
        super(layer);
    }
}
