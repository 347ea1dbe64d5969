package ltk.sdk;

/**
 * The screen tiles of one frame, in the order they are laid out.
 */
public interface TileIndex {
    int size();

    ScreenTile get(int index);
}
