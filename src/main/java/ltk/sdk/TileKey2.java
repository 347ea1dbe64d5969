package ltk.sdk;

/**
 * <code>TileKey2</code> represents a tile at the given row, column, and zoom
 */
public class TileKey2 {
    public final int row;
    public final int column;
    public final int zoom;
    /**
     * marked is left out of equals and hashCode.
     */
    public boolean marked;

    /**
     * Simple construction
     * 
     * @param r The row index
     * @param c The column index
     * @param z The zoom enum
     */
    public TileKey2(int r, int c, int z) {
        this.row = r;
        this.column = c;
        this.zoom = z;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof TileKey2)
                && ((TileKey2) o).row == row
                && ((TileKey2) o).column == column
                && ((TileKey2) o).zoom == zoom;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Row and column get the same weight, so swapped keys collide: (1,2,3) and (2,1,3) both
        // hash to 24. Negative indices give negative remainders.
        return (row % 31) * 7 + (column % 31) * 7 + zoom;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The format is row_column_zoom, e.g. 4_7_12.
        return row + "_" + column + "_" + zoom;
    }
}
