package com.jalnetec.nb.tile.unifiedmap.config;

import com.jalnetec.nb.NBException;

/**
 * The listener for layer configuration requests.
 */
public interface ConfigListener {
    void onError(NBException e);

    void onLayersLoaded(LayerSet layerSet);

    void onLayersUpdated(LayerSet layerSet);

}
