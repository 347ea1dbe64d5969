/*
 * Callbacks for a panel being cleared, hidden or shown.
 */
package com.jalnetec.app.nexgen.detail;

public interface PanelCallback {

    public abstract void onClear();

    public abstract void onHide();

    public abstract void onShow();
}
