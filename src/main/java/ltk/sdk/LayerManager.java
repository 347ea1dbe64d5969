package ltk.sdk;

import com.jalnetec.nb.ConnectionOptions;
import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Asks the server for the map tile sources when made (maptile-source, parsed by MapTileSourceParser) and
 * receives the layers its reply describes. Every layer is kept by type (the tile params) and handed to the
 * handler as a map, route, traffic or other source; the base_map layer is the tile source whose URL
 * template the tile queue loads from. The handler also hears the request's cancel, progress, failure and
 * timeout (it is the fallback when no source comes).
 */
public class LayerManager implements RequestListener {

	private final Vector requestQueue = new Vector();
	private final TileSourceListener handler;
	private final MapTileSourceParser parser;
	private volatile AutoPinParams tileSource;
	private volatile Hashtable tileParams;
	private volatile NBException lastError;

	/**
	 * @param options the context the handler was made in (the handler checks it is valid)
	 */
	public LayerManager(TileSourceListener handler, ConnectionOptions options) {
		this.handler = handler;
		parser = new MapTileSourceParser(this);
		requestQueue.addElement(parser);
		parser.start();
	}

	public synchronized void addLayer(AutoPinParams layer) {
		Hashtable layers = tileParams != null ? tileParams : new Hashtable();
		layers.put(layer.getType(), layer);
		tileParams = layers;

		String type = layer.getType();
		if (type.equals("base_map")) {
			tileSource = layer;
		}
		if (type.equals("base_map") || type.equals("satellite") || type.equals("hybrid")
				|| type.equals("custom_base_map")) {
			handler.onMapSourceSet(layer);
		} else if (type.equals("route")) {
			handler.onRouteSourceSet(layer);
		} else if (type.equals("traffic")) {
			handler.onTrafficSourceSet(layer);
		} else {
			handler.onSourceChanged(layer);
		}
	}

	/** The requests sent and not yet answered, failed, timed out or cancelled. */
	public Vector getRequestQueue() {
		return requestQueue;
	}

	/** The maptile-source request, which parses the reply into layers. */
	public MapTileSourceParser getResponseHandler() {
		return parser;
	}

	public RequestListener getFallbackHandler() {
		return handler;
	}

	/** The base_map layer, once the reply gave it. */
	public AutoPinParams getTileSource() {
		return tileSource;
	}

	/** The base map's tile URL template ($x, $y, $z), once the reply gave it. */
	public String getTileTemplate() {
		return tileSource == null ? null : tileSource.getUrl();
	}

	/** The layers received so far by type, or null before the first. */
	public Hashtable getTileParams() {
		return tileParams;
	}

	public NBException getError() {
		return lastError;
	}

	public NBException getLastError() {
		return lastError;
	}

	/** Cancels the requests still out. */
	public void cancelAll() {
		Vector out = (Vector) requestQueue.clone();
		requestQueue.removeAllElements();
		for (int i = 0; i < out.size(); i++) {
			((AbstractRequest) out.elementAt(i)).cancel();
		}
	}

	/** The request was cancelled. */
	public void onSent(NetworkRequest request) {
		requestQueue.removeElement(request);
		handler.onSent(request);
	}

	public void onProgress(NetworkRequest request, int progress) {
		handler.onProgress(request, progress);
	}

	/** The reply came; its layers were already handed over through addLayer. */
	public void onResponse(NetworkRequest request, XmlNode reply) {
		requestQueue.removeElement(request);
	}

	public void onFailed(NetworkRequest request, NBException error) {
		requestQueue.removeElement(request);
		lastError = error;
		handler.onFailed(request, error);
	}

	/** The request timed out. */
	public void onFinished(NetworkRequest request) {
		requestQueue.removeElement(request);
		handler.onFinished(request);
	}
}
