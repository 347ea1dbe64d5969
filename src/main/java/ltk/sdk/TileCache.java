package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.pal.file.PalFileSystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * File based tile store. Every tile is kept as a file under a base path,
 * prefixed with a fixed-size header; tiles that were read are also kept in a map.
 */
public class TileCache implements TileStore {

    /**
     * Log prefix
     */
    protected static String logPrefix = "[Tile Store Impementation] ";
    /**
     * Backing map
     */
    private final Hashtable tileMap;

    /**
     * File system store
     */
    private final PalFileSystem fileStore;

    /**
     * Maximum size for cache in MB
     */
    private final int maxSizeMb;

    /**
     * Bytes per MB
     */
    private static final int BYTES_PER_MB = 1024 * 1024;

    /**
     * Current size in bytes.
     */
    protected long cacheSize;

    /**
     * Base path for tile cache
     */
    private final String basePath;

    /**
     * Version field max size
     */
    protected static final int VERSION_FIELD_SIZE = 34;

    /**
     * Version max lenght
     */
    protected static final int VERSION_MAX_LENGTH = 18;

    /**
     * Header size used by tile store implementation
     */
    public static final int HEADER_SIZE = 52;

    /**
     * Flag None
     */
    protected static final int FLAG_NONE = 0;

    /**
     * Number of files to evict in one pass
     */
    private int maxEntries = -1;

    /**
     * Constructor for the Cache.
     * @param maxSizeMb maximum size for the cache in megabytes
     * @param path     base path to the cache
     */
    public TileCache(int maxSizeMb, String path) {
        // maxSizeMb is used as a limit on the bytes under basePath, so 10 gives a limit of 10 *
        // 1024 * 1024 bytes.
        this.maxSizeMb = maxSizeMb;
        // only assign the base path
        this.basePath = path;

        // get the filestore implementation
        fileStore = CompressionFactory.getInstance().getPlatform().getFileSystem();

        // create the tile map
        tileMap = new Hashtable();

        // create if the caching path does not exist
        if (!fileStore.exists(path)) {
            // The directory is made before getSize below reads the starting cacheSize from it.
            fileStore.mkdirs(path);
        }

        // intialize the current size
        cacheSize = fileStore.getSize(this.basePath);
    }

    protected static void logException(Exception e) {
        Logger.exception(e);
    }

    protected static void logError(Object o) {
        Logger.error(logPrefix + o);
    }

    protected static void logWarning(Object o) {
        Logger.warning(logPrefix + o);
    }

    protected static void logInfo(Object o) {
        Logger.info(logPrefix + o);
    }

    /**
     * Get the file name for a temp file name.
     * @param fullPath path to the file
     * @param count    path counter for new path names
     * @return new temporary file name for a given fullpath
     */
    private String tempName(String fullPath, int count) {
        // Tries path.tmp0, path.tmp1, and so on, one recursive call per name already taken.
        String path = fullPath + ".tmp" + count;
        if (fileStore.exists(path)) {
            return tempName(fullPath, ++count);
        } else {
            return path;
        }
    }

    /**
     * Get the file name for a path name.
     * @param fullPath path to the file
     * @return new temporary file name for a given fullpath
     */
    private String tempPath(String fullPath) {
        // Only when the tile file already exists is a numbered temp name searched; otherwise the
        // plain .tmp name is used as is.
        if (fileStore.exists(fullPath)) {
            return tempName(fullPath, 0);
        } else {
            return fullPath + ".tmp";
        }
    }

    /**
     * Removes the tile files chosen by the eviction queue once the cache size
     * reaches its limit, with their entries in the cache map.
     */
    private void evictOldTiles() {
        // check the current size
        if (cacheSize >= ((long) maxSizeMb * BYTES_PER_MB)) {
            // The batch size is fixed at the first eviction as 30% of the files listed then, cut
            // to an int: 200 files give 60, 3 files give 0. Later passes reuse a non-zero count;
            // a zero count is worked out again.
            if (maxEntries <= 0) {
                // 30% of the stored files
                maxEntries = (int) (fileStore.list(basePath).length * 0.3);
            }
            // build array with tiles to delete
            TileEvictionQueue tileQueue = new TileEvictionQueue(maxEntries, basePath);
            // get the namems in an array and evict in a loop
            String tileNames[] = tileQueue.getNames();
            // Tiles held in tileMap are evicted too, and their map entries dropped with the file;
            // cacheSize only drops for files that were really deleted.
            for (int i = 0; i < tileNames.length; ++i) {
                // remove the file
                long sz = fileStore.getSize(getTilePath(tileNames[i]));
                // The size is read before the delete because it can't be read afterwards.
                if (fileStore.deleteFile(getTilePath(tileNames[i]))) {
                    synchronized (tileMap) {
                        tileMap.remove(tileNames[i]);
                    }
                    synchronized (this) {
                        cacheSize -= sz;
                    }
                }
            }
        }
    }

    /**
     * Get a tile from the cache.
     * @param contentId the Content ID used to identify the cached object
     * @return a reference to the corresponding tile with its input stream
     * field emtpy, null if no corresponding tile present in the cache
     */
    @Override
    public LayerSpec getTile(String contentId) {
        // validate input
        if (contentId == null || "".equals(contentId)) {
            // Empty ids are refused as well, even though the message only names null.
            throw new IllegalArgumentException("Null Content Id");
        }
        // A map hit skips reading the header from the file.
        LayerSpec tile = getCachedTile(contentId);
        if (tile == null) {
            String path = getTilePath(contentId);
            // get from file system
            if (fileStore.exists(path)) {
                // access the file so not to be evicted
                fileStore.touch(path);
                // read the file header
                InputStream is = null;
                DataInputStream dis = null;
                try {
                    is = fileStore.openDataSource(path).openStream();
                    dis = new DataInputStream(is);
                    // Header layout: bytes 0 to 33 hold the real content id and bytes 34 to 51 the
                    // zero-padded version, as written by VersionedHeaderStream.
                    byte tmp[] = new byte[HEADER_SIZE];
                    // A file shorter than 52 bytes ends in an IOException here, so no tile is
                    // returned or cached.
                    dis.readFully(tmp);
                    // All 34 bytes are taken, with no trimming.
                    String realContentId = new String(tmp, 0, VERSION_FIELD_SIZE);
                    int len = 0;
                    // The version ends at the first zero byte or at byte 51: a stored "1.2" gives
                    // len 3.
                    for (int i = VERSION_FIELD_SIZE; i < HEADER_SIZE; ++i) {
                        if (tmp[i] == 0) {
                            break;
                        } else {
                            ++len;
                        }
                    }
                    String version = new String(tmp, VERSION_FIELD_SIZE, len);
                    // The header size is passed on so reads of the tile data start after the
                    // header.
                    tile = new ResourceFile(contentId, realContentId, version, basePath, HEADER_SIZE);
                } catch (IOException e) {
                    tile = null;
                    logWarning("Decode NBM file header failure!");
                    logException(e);
                } finally {
                    // Closing the DataInputStream also closes the wrapped file stream.
                    if (dis != null) {
                        try {
                            dis.close();
                        } catch (IOException e) {
                            logInfo(e);
                        }
                    }
                }
                if (tile != null) {
                    // The same lock guards the check-then-remove in getCachedTile.
                    synchronized (tileMap) {
                        tileMap.put(contentId, tile);
                    }
                }
            } else {
                logInfo("Trying to get " + path + ", but failed");
                tile = null;
            }
        }
        return tile;
    }

    /**
     * Get a tile from the cache map.
     * @param contentId the Content ID used to identify the cached object
     * @return a reference to the corresponding tile with its input stream
     * field emtpy, null if no corresponding tile present in the cache
     */
    protected LayerSpec getCachedTile(String contentId) {
        synchronized (tileMap) {
            // The lookup, the exists check and the remove happen under one lock, so no put can
            // come between them.
            ResourceFile tile = (ResourceFile) tileMap.get(contentId);
            // get the cached tile
            if (tile != null) {
                if (tile.exists()) {
                    // touch the tile in the file store
                    fileStore.touch(getTilePath(contentId));
                    logError("Hit in cache! Tile = " + tile);
                    return tile;
                }
                // An entry whose file is gone is dropped, and null is returned so the caller reads
                // the file again.
                logInfo(tile + " in cache, but has been removed in storage.");
                tileMap.remove(contentId);
            }
        }
        return null;
    }

    /**
     * Get the path for the given contentId.
     * @param contentId content id for which the path must be gotten
     * @return the path to the file
     */
    protected String getTilePath(String contentId) {
        // The content id is used directly as the file name under basePath.
        return basePath + "/" + contentId;
    }

    /**
     * Add the specified tile to the cache.
     * @param tile the tile to be added
     * @throws NBException in case an error occurs
     */
    @Override
    public void putTile(LayerSpec tile) throws NBException {
        // make room before the new tile is added
        evictOldTiles();
        // write to a temporary file first, then rename it to the tile path
        String contentId = tile.getContentId();
        // Data goes to a temp file and is renamed only after a full write, so a failed write
        // leaves any existing tile file in place.
        String path = getTilePath(contentId);
        String tmp = tempPath(path);
        InputStream is = null;
        try {
            // prepend the header to the tile data
            is = new VersionedHeaderStream(tile);
            // On a non-zero code the temp file is removed and the code is turned into an
            // NBException.
            int err = fileStore.writeStream(tmp, is, null);
            // check errors
            if (err != 0) {
                logInfo("Exception Happened When Saving " + tmp);
                fileStore.deleteFile(tmp);
                throw new NBException(NBException.translateFileOperationErrorCode(err));
            } else {
                // Closed before the old file is deleted, because removeTile builds its tile from a
                // stream opened on this same path.
                is.close();
                // Any existing tile file is removed before the rename. Failures raise 6506 or
                // 6507.
                if (fileStore.exists(path)) {
                    long oldSize = fileStore.getSize(path);
                    if (!fileStore.deleteFile(path)) {
                        logInfo("Unable to remove file " + path);
                        throw new NBException(6506);
                    }
                    synchronized (this) {
                        cacheSize -= oldSize;
                    }
                }
                if (!fileStore.rename(tmp, path)) {
                    logInfo("Unable to rename file [" + tmp + "] to [" + path + "]");
                    throw new NBException(6507);
                }
                // This replaces any older map entry, so lookups see the header that was just
                // written.
                ResourceFile file = new ResourceFile(tile, basePath, HEADER_SIZE);
                synchronized (tileMap) {
                    tileMap.put(contentId, file);
                }
                // The added size includes the 52-byte header.
                long newSize = fileStore.getSize(path);
                synchronized (this) {
                    cacheSize += newSize;
                }
            }
        } catch (IOException e) {
            logException(e);
            fileStore.deleteFile(tmp);
            // IOException here comes from reading the tile stream while it is written.
            throw new NBException(9500,
                    "Cannot read the tile InputStream", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops the specified tile from the cache map and stores its file again
     * with a fresh header taken from the given tile.
     * @param tile the tile to be rewritten
     * @throws NBException if an error occurs
     */
    @Override
    public void removeTile(LayerSpec tile) throws NBException {
        // The map entry is dropped first, and putTile adds a fresh one after it writes the file
        // again.
        synchronized (tileMap) {
            tileMap.remove(tile.getContentId());
        }

        String path = getTilePath(tile.getContentId());
        // The tile data is read from the existing file, past its old header, and stored again with
        // a header from the given tile.
        InputStream is = null;
        try {
            is = fileStore.openDataSource(path).openStream();
            is.skip(HEADER_SIZE);
            LayerSpec newTile = new StreamedLayerSpec(tile, is, false);
            putTile(newTile);
        } catch (IOException e) {
            logInfo("Met Exception " + e + " when reading file " + path);
            throw new NBException(9500,
                    "Cannot read the tile file " + path, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logInfo("Unable to close stream " + path);
                }
            }
        }
    }

    /**
     * Clears all the files from the cache base path.
     */
    @Override
    public void clear() {
        // Only files are removed. Map entries whose files are gone get dropped on their next
        // lookup in getCachedTile.
        fileStore.deleteTree(basePath, null);
        synchronized (this) {
            cacheSize = fileStore.getSize(basePath);
        }
    }
}
