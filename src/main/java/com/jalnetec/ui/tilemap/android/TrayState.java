package com.jalnetec.ui.tilemap.android;

/**
 * Where a {@link TrayHandle} is: at rest, about to slide (content laid out but not yet moving), sliding
 * to a target, or flung.
 */
enum TrayState {
    READY,
    ABOUT_TO_ANIMATE,
    TRACKING,
    FLYING
}
