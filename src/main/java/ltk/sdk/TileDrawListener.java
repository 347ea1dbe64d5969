package ltk.sdk;

/**
 * Listener that is notified when a tile layer draws a tile.
 */
public interface TileDrawListener {
    /**
     * Called once per screen tile, after its bitmap is on the canvas.
     */
    void onTileDrawn(ScreenTile tile);
}
