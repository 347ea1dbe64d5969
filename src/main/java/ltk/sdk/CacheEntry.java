/*
 * Package-private record pairing a LAM tile key with its decoded bytes and last-use time, kept in
 * TileLayerManager's tile cache.
 */
package ltk.sdk;

class CacheEntry
{
    TileKey2 key;

    long time;

    byte[] data;

    public CacheEntry(final TileKey2 key, final long time,
            final byte[] data)
    {
        this.key = key;
        this.time = time;
        this.data = data;
    }
}
