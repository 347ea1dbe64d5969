package com.jalnetec.nb.tile.unifiedmap.config;

import java.util.Hashtable;

/**
 * Each request method takes the ConfigListener for that request. cancelRequest takes a listener as
 * well.
 */
public interface ConfigManager {
    void requestLayers(ConfigListener listener, int version);

    void requestLayersRefreshed(ConfigListener listener, int version, boolean forceToServer);

    void requestMaterials(ConfigListener listener, boolean forceToServer);

    void cancelRequest(ConfigListener listener);

    String getServerUrl();

    String getCacheKey();

    Hashtable getRenderingInfo();

    void refresh();
}
