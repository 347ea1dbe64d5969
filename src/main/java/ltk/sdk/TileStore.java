package ltk.sdk;

import com.jalnetec.nb.NBException;

/** A store of map tiles by content id. */
public interface TileStore {
    LayerSpec getTile(String contentId);

    void putTile(LayerSpec tile) throws NBException;

    void removeTile(LayerSpec tile) throws NBException;

    void clear();
}
