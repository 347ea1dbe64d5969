package com.jalnetec.ui.tilemap.android;

import com.jalnetec.nb.NBException;

/** Told when the tile map is ready (first measured) and when loading it fails. */
public interface MapEventListener {

    void onMapReady();

    void onError(int point, NBException exception);
}
