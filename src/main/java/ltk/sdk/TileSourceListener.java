package ltk.sdk;

/**
 * Told of the map tile sources a maptile-source reply gives (LayerManager), by layer: a base map style,
 * the route, the traffic, or any other layer.
 */
public interface TileSourceListener extends RequestListener {
    void onMapSourceSet(AutoPinParams source);

    void onRouteSourceSet(AutoPinParams source);

    void onTrafficSourceSet(AutoPinParams source);

    void onSourceChanged(AutoPinParams source);
}
