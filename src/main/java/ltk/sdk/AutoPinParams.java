package ltk.sdk;

/**
 * One map layer as the server describes it in a maptile-source url-args-template (or as the
 * client makes it for auto pins): type, tile URL template, zoom range, cache id and tile size.
 */
public class AutoPinParams {

	private final String type;
	private final String url;
	private final String tileStoreTemplate;
	private final String gen;
	private final String projection;
	private final boolean internal;
	private final int minZoom;
	private final int maxZoom;
	private final int cacheId;
	private final String scheme;
	private final String variant;
	private final int tileSize;
	private boolean enabled;

	public AutoPinParams(String type, String url, String tileStoreTemplate, String gen,
			String projection, boolean internal, int minZoom, int maxZoom, int cacheId,
			String scheme, String variant, int tileSize) {
		this.type = type;
		this.url = url;
		this.tileStoreTemplate = tileStoreTemplate;
		this.gen = gen;
		this.projection = projection;
		this.internal = internal;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.cacheId = cacheId;
		this.scheme = scheme;
		this.variant = variant;
		this.tileSize = tileSize;
	}

	public String getType() {
		return type;
	}

	/** The tile URL template: source URL followed by the server's url-args template. */
	public String getUrl() {
		return url;
	}

	public int getMinZoom() {
		return minZoom;
	}

	public int getMaxZoom() {
		return maxZoom;
	}

	public int getTileSize() {
		return tileSize;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	// The layer as a map tile source (MapTileHandler): its name is its type.
	public String getSource() {
		return type;
	}

	public String getScheme() {
		return scheme;
	}

	public String getVariant() {
		return variant;
	}
}
