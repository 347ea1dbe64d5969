package com.jalnetec.app.nexgen.views;

/**
 * Asked to hide the views it looks after.
 */
public interface ViewVisibilityListener {
    void hideViews();
}
