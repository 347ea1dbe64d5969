package com.jalnetec.ui.nav.android;

/**
 * Told when the navigation view has drawn what it was asked to show: the route (state 1) or the trip
 * (state 2).
 */
public interface OnRenderListener {

    void onRenderReady(int state);
}
