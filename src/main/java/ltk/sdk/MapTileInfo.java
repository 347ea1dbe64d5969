package ltk.sdk;

/** A map tile to fetch: its key and its place in the fetch queue (lower priorities go first). */
public class MapTileInfo {
    private final String key;
    private final int priority;

    public MapTileInfo(String key, int priority) {
        this.key = key;
        this.priority = priority;
    }

    public String getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }

    // Where the tile lies, its layer, its owner while it loads, and how long its data stays valid
    // (MapTileHandler and its TaskQueue).
    private int x;
    private int y;
    private int zoomLevel;
    private String type;
    private String source;
    private long ttl;
    private volatile DataSession owner;

    /**
     * The tile at x, y and zoom of the layer type. source is its own URL template ($x, $y, $z), or
     * null to load it from the layer of that type the map-tile source gave.
     */
    public MapTileInfo(int x, int y, int zoomLevel, String type, int priority, String source) {
        this(type + "/" + zoomLevel + "/" + x + "/" + y, priority);
        this.x = x;
        this.y = y;
        this.zoomLevel = zoomLevel;
        this.type = type;
        this.source = source;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    /** Milliseconds the loaded data stays valid, as its reply said; 0 when it said nothing. */
    public long getTtl() {
        return ttl;
    }

    void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public DataSession getOwner() {
        return owner;
    }

    public void setOwner(DataSession owner) {
        this.owner = owner;
    }

    /** A tile beyond the zoom range its registered layer serves is not loaded. */
    public boolean shouldDiscard() {
        AutoPinParams layer = MapLayerRegistry.getInstance().getLayer(type);
        return layer != null && layer.getMaxZoom() > 0
                && (zoomLevel < layer.getMinZoom() || zoomLevel > layer.getMaxZoom());
    }
}
