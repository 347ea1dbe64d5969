package ltk.sdk;

/** A tile source of the map metadata: its server and its tiles. */
public interface TileSourceInfo {
    String getBaseUrl();

    TileInfo getTileInfo();
}
