package ltk.sdk;

/**
 * Represents a tile prefetch request.
 * 
 */
class PrefetchRequest
{
    /** Tiles being downloaded */
    TileKey2[] tiles;

    /** Tile ring areas */
    TileKey2[] expandedTiles;

    /** Request priority */
    byte priority;

    /**
     * The rings are stored as expandedTiles. Both arrays go to requestQueue.add together with the
     * priority.
     */
    public PrefetchRequest(final TileKey2[] tiles,
            final TileKey2[] rings, final byte priority)
    {
        super();
        this.expandedTiles = rings;
        this.tiles = tiles;
        this.priority = priority;
    }
}
