package com.jalnetec.app.nexgen.resources.ui.base;

/** Told when a view has its content and can be used. */
public interface ViewReadyCallback {
    void onViewReady();
}
