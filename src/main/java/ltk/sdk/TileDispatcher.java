package ltk.sdk;

/** Where the tile tasks hand their work: loading, storing and flushing tiles. */
public interface TileDispatcher {
    void loadTiles(NamedEntry[] tiles);

    void storeTile(Tile tile);

    void flush();
}
