/*
 * Requests the server's map tile sources and turns the reply into map layers. addQueryParams fills
 * in the query and also registers the default layers from MapLayerRegistry; onResponse then adds
 * one layer per url-args-template of each maptile-source. The layer manager is both the layer
 * store and the listener, so each network callback is forwarded to it after the base class has
 * handled it.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

import java.util.Enumeration;

public class MapTileSourceParser extends AbstractRequest {

	private RequestListener listener;

	private LayerManager layerManager;

	public MapTileSourceParser(LayerManager layerManager) {
		// The same layerManager object is kept as the RequestListener for callbacks and as the
		// target of addLayer.
		listener = layerManager;
		this.layerManager = layerManager;
	}

	private void addDefaultLayers() {
		MapLayerRegistry registry = MapLayerRegistry.getInstance();

		addLayer(registry.getLayer("base_map"));
		addLayer(registry.getLayer("traffic"));
		addLayer(registry.getLayer("route"));
		addLayer(registry.getLayer("satellite"));
		addLayer(registry.getLayer("hybrid"));
		addLayer(registry.getLayer("routeselector1"));
		addLayer(registry.getLayer("routeselector2"));
		addLayer(registry.getLayer("routeselector3"));

	}

	private void addLayer(AutoPinParams layer) {
		// A registry name with no layer yields null and is skipped; each layer that is found is
		// enabled before being added.
		if (layer != null) {
			layer.setEnabled(true);
			layerManager.addLayer(layer);
		}
	}

	@Override
	public void addQueryParams(XmlNode payload) {

		if (Config3.PROFILING)
			Profiler.countUsage();
		int ver = 23;
		// Screen size, resolution, language and the maps flag are sent only when
		// CompressionFactory reports 23 as enabled; the default layers below are added either way.
		if (CompressionFactory.getInstance().isEnabled(ver)) {

			ElementUtil.setUint(payload, "screen-width",
					CompressionFactory.getInstance().getInt(28));
			ElementUtil.setUint(payload, "screen-height",
					CompressionFactory.getInstance().getInt(29));
			ElementUtil.setUint(payload, "screen-resolution",
					CompressionFactory.getInstance().getInt(30));

			LocaleInfo locale = CompressionFactory.getInstance().getLocaleInfo();
			// Without locale info the language falls back to "en-US".
			String language = (locale == null) ? "en-US" : locale
					.getString(31);

			payload.setString("language", language);
			
			String qName="want-extended-maps";
			
			// When 38 is also enabled, the request asks for shared maps instead of extended maps;
			// the same check in onResponse makes tile-store-template mandatory.
			if(CompressionFactory.getInstance().isEnabled(38)){
				qName="want-shared-maps";
			}

			payload.addChild(new XmlNode(qName));
		}

		addDefaultLayers();
	}

	/**
	 * if query fails return error to listener
	 */
	@Override
	public void onFailed(NetworkRequest request, NBException error) {
		super.onFailed(request, error);
		listener.onFailed(request, error);
	}

	/**
	 * if query times out tell the listener
	 */
	@Override
	public void onFinished(NetworkRequest request) {
		super.onFinished(request);
		listener.onFinished(request);
	}

	/**
	 * if query is sent return sent to listener
	 */
	@Override
	public void onSent(NetworkRequest request) {
		super.onSent(request);
		listener.onSent(request);
	}

	/**
	 * send progress to listener
	 */
	@Override
	public void onProgress(NetworkRequest request, int progress) {
		super.onProgress(request, progress);
		listener.onProgress(request, progress);
	}

	@Override
	protected String getType() {
		return "maptile-source";
	}

	/**
	 * Parses the maptile-source elements of the reply into layers and hands
	 * them to the layer manager.
	 */
	@Override
	public void onResponse(NetworkRequest request, XmlNode payload) {
		Enumeration tileSources = payload.getChildren("maptile-source");
		while (tileSources.hasMoreElements()) {
			XmlNode tileSource = (XmlNode) tileSources.nextElement();
			boolean isInternal = ElementUtil.getChild( tileSource, "internal-source") != null;
			String host = "";
			String url = "";
			String projection = "";
			String gen = "";
			XmlNode node = ElementUtil.getChild(tileSource, "url");

			if (node != null)
				url = ElementUtil.getString(node, "value");

			// The host is the text between "//" and the first ':' after it, e.g. "x//srv:8/t"
			// gives "srv"; with no ':' it stays empty.
			int slashesIndex = url.indexOf("//");
			String hostAndPath = (slashesIndex != -1) ? url
					.substring(slashesIndex + 2) : url;
			int hostEndIndex = hostAndPath.indexOf(':');
			if (hostEndIndex != -1)
				host = hostAndPath.substring(0, hostEndIndex);

			gen = ElementUtil.getString(tileSource, "gen");
			projection = ElementUtil.getString(tileSource, "projection");
			Enumeration urlTemplates = tileSource.getChildren("url-args-template");
			while (urlTemplates.hasMoreElements()) {
				XmlNode template = (XmlNode) urlTemplates.nextElement();
				// The template text is appended directly to the base url; with no url child the
				// base is empty and the layer url is the template alone.
				String templateUrl = url + ElementUtil.getString(template, "template");

				int minZoom = 0;
				int maxZoom = 0;
				int cacheId = 0;
				int tileSize = 0;

				// Each of the four numeric attributes defaults to 0 when absent.
				if (template.hasAttribute("min-zoom")) {
					minZoom = (int) ElementUtil.getUint(template, "min-zoom");
				}

				if (template.hasAttribute("max-zoom")) {
					maxZoom = (int) ElementUtil.getUint(template, "max-zoom");
				}

				if (template.hasAttribute("cache-id")) {
					cacheId = (int) ElementUtil.getUint(template, "cache-id");
				}

				if (template.hasAttribute("tile-size")) {
					tileSize = (int) ElementUtil.getUint(template, "tile-size");
				}
				
				String tileStoreTemplate = "";
				
				if (CompressionFactory.getInstance().isEnabled(38)) {

						if (template.hasAttribute("tile-store-template")) {
							tileStoreTemplate = ElementUtil.getString(template, "tile-store-template");
						} else {
							// Failing here stops the whole reply: layers from earlier templates
							// stay in the layer manager, and listener.onResponse below is never
							// reached.
							onFailed(request, new NBException(4003,
									"Server reply doesn't contain /'tile-store-template/' element."));
							return;
						}
				}

				AutoPinParams layer = new AutoPinParams(
						ElementUtil.getString(template, "type"), 
						templateUrl, 
						tileStoreTemplate,
						gen, 
						projection,
						isInternal, 
						minZoom, 
						maxZoom, 
						cacheId, 
						"",
						"", 
						tileSize
						);

				// Every template produces its own layer, so a source without url-args-template
				// children adds none.
				layerManager.addLayer(layer);
			}

		}

		// The listener is notified once, after all layers are added.
		listener.onResponse(this, payload);
	}

}
