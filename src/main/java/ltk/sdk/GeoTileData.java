/*
 * Holds one map tile's payload, size, origin and summary in package-private fields that other
 * classes of the package set. It answers projection queries by passing the stored origin and size,
 * with the caller's grid and display sizes, to TileProjection.
 */
package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;

import java.util.Vector;

public class GeoTileData implements TileSource {
    /**
     * Exposed through isValid; nothing in this class sets it.
     */
    boolean        valid;
    NavLocation    tileData;
    byte[]         rawBytes;
    Vector         items;
    float          width;
    float          height;
    double         originLat;
    double         originLon;
    SearchResultSet summary;

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public byte[] getRawBytes() {
        return rawBytes;
    }

    @Override
    public NavLocation getTileData() {
        return tileData;
    }
    
    public SearchResultSet getSummary() {
        return summary;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Corners come from TileProjection using this tile's origin and dimensions; computeIndices
     * makes the reverse query for a latitude and longitude.
     */
    @Override
    public double[] computeCorners(
                   int column, int row,
                   int tileWidth, int tileHeight,
                   int displayWidth, int displayHeight) {
        return TileProjection.getCorners(
            originLat, originLon,
            width, height, column, row,
            tileWidth, tileHeight, displayWidth, displayHeight);
    }
    
    @Override
    public int[] computeIndices(
            int column, int row,
            int tileWidth, int tileHeight,
            double lat, double lon) {
        return TileProjection.getIndices(
                originLat, originLon,
                width, height, column, row,
                tileWidth, tileHeight, lat, lon);
    }
}
