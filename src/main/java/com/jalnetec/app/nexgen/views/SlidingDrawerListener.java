/*
 * Drawer callbacks: six state notifications, a slide offset and a numeric state change.
 */
package com.jalnetec.app.nexgen.views;

public interface SlidingDrawerListener {
    void onAnchor();

    void onClose();

    void onCollapse();

    void onExpand();

    void onOpen();

    void onReset();

    void onSlide(float slideOffset);

    void onStateChanged(int state);
}
