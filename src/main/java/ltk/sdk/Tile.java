package ltk.sdk;

/** A tile waiting in a TileDispatcher's queue; lower priority values go first. */
public interface Tile {
    int getPriority();
}
