package ltk.sdk;

import java.util.Hashtable;

/**
 * The map layers known to the client, by layer type (base_map, traffic, route, ...).
 */
public final class MapLayerRegistry {

	private static MapLayerRegistry instance;

	private final Hashtable layers = new Hashtable();

	public static synchronized MapLayerRegistry getInstance() {
		if (instance == null) {
			instance = new MapLayerRegistry();
		}
		return instance;
	}

	/** The layer registered under this type, or null. */
	public AutoPinParams getLayer(String type) {
		return (AutoPinParams) layers.get(type);
	}

	public void registerSource(AutoPinParams layer) {
		layers.put(layer.getType(), layer);
	}

	// The sources as MapTileHandler asks for them, and the base map style its tiles were cached under.
	private String baseMapStyle;

	public AutoPinParams getSourceInfo(String type) {
		return getLayer(type);
	}

	public synchronized String getBaseMapStyle() {
		return baseMapStyle;
	}

	public synchronized void setBaseMapStyle(String style) {
		baseMapStyle = style;
	}
}
