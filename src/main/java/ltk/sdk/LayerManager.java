package ltk.sdk;

/**
 * Receives the layers a maptile-source reply describes (MapTileSourceParser), and the events
 * of that request.
 */
public interface LayerManager extends RequestListener {

	void addLayer(AutoPinParams layer);
}
