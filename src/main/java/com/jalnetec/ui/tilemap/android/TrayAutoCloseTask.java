package com.jalnetec.ui.tilemap.android;

/**
 * Shuts the tray when it is open and at rest.
 */
class TrayAutoCloseTask implements Runnable {

    private final TrayHandle tray;

    TrayAutoCloseTask(TrayHandle tray) {
        this.tray = tray;
    }

    @Override
    public void run() {
        if (!tray.collapsed && !tray.animating && tray.contentView != null) {
            TrayTouchListener.toggle(tray);
        }
    }
}
