/*
 * Declares a single no-argument callback, onDismiss, for implementers.
 */
package com.jalnetec.app.nexgen.views;

public interface ActionCallback {
    void onDismiss();
}
