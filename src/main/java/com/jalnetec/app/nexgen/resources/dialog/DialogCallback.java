package com.jalnetec.app.nexgen.resources.dialog;

/** The action of a message shown on the map (MapViewCallbacks.showMessage). */
public interface DialogCallback {
}
