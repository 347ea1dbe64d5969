package com.evridor.map3d.model;

/**
 * A layer the map offers by name (for example traffic or weather), listed by
 * MapController.getOptionalLayers.
 */
public interface OptionalLayer {
    String getName();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
