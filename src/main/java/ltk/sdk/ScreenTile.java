package ltk.sdk;

/** A map tile as placed on the screen. */
public class ScreenTile {
    private final int x;
    private final int y;
    private final int size;
    private final String label;

    /** A tile of size pixels square at (x, y) on the screen, showing the tile named label. */
    public ScreenTile(int x, int y, int size, String label) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.label = label;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }
}
