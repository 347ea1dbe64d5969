/*
 * Declares a single no-argument callback, onSlideEnd, for implementers.
 */
package com.jalnetec.app.nexgen.views;

public interface SlideEndCallback {
    void onSlideEnd();
}
