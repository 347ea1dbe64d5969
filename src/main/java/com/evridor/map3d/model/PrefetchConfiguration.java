/*
 * Holds a prefetch extension length and width, both doubles named in meters, plus a float zoom
 * level; the constructor sets all three and each setter replaces one without range checks, so
 * negative or NaN values are stored unchanged.
 */
package com.evridor.map3d.model;

public class PrefetchConfiguration {

    private double prefetchExtensionLengthMeters;

    private double prefetchExtensionWidthMeters;

    private float zoomLevel;

    public PrefetchConfiguration(double prefetchExtensionLengthMeters,
            double prefetchExtensionWidthMeters, float zoomLevel) {
        // Java would call Object's constructor here implicitly, so this call adds nothing.
        super();
        this.prefetchExtensionLengthMeters = prefetchExtensionLengthMeters;
        this.prefetchExtensionWidthMeters = prefetchExtensionWidthMeters;
        this.zoomLevel = zoomLevel;
    }

    public double getPrefetchExtensionLengthMeters() {
        return prefetchExtensionLengthMeters;
    }

    public double getPrefetchExtensionWidthMeters() {
        return prefetchExtensionWidthMeters;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * These setters return void, so unlike the builder-style setters of the other model classes
     * they cannot be chained.
     */
    public void setPrefetchExtensionLengthMeters(
            double prefetchExtensionLengthMeters) {
        this.prefetchExtensionLengthMeters = prefetchExtensionLengthMeters;
    }

    public void setPrefetchExtensionWidthMeters(
            double prefetchExtensionWidthMeters) {
        this.prefetchExtensionWidthMeters = prefetchExtensionWidthMeters;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
