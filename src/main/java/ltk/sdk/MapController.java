package ltk.sdk;

import java.util.Hashtable;

/**
 * Manages dynamic map operations.
 */
public abstract class MapController {

    /**
     * Constructs a controller to manage dynamic map layer data.
     */
    public static MapController create(MapServiceContext context) {
        // Always returns a UnifiedMapLayerController, so one concrete class backs every controller
        // made here. Callers work only through the abstract methods below.
        return new UnifiedMapLayerController(context);
    }

    /**
     * Releases resources held by the controller.
     */
    public abstract void release();

    /**
     * Clears the configuration.
     */
    public abstract void clearConfig();

    /**
     * Configuration properties of the controller.
     *
     * @return configuration properties
     */
    public abstract Hashtable getConfigProperties();

    /**
     * @param request the layers to prepare
     */
    public abstract void prepareLayers(LayerRequest request);

    /**
     * Returns request details corresponding to the given map image coordinates.
     * @param tile
     */
    public abstract TileRequest[] getActiveTiles(int[][] tile);

    public abstract String getMapVersion();

    public abstract String getMapUrl();

    public abstract void endLayers();
}
