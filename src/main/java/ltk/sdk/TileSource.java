package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;

/** A geographic tile of map data: its size, raw bytes and decoded data, and its pixel geometry. */
public interface TileSource {
    float getWidth();

    float getHeight();

    byte[] getRawBytes();

    NavLocation getTileData();

    double[] computeCorners(int column, int row, int tileWidth, int tileHeight, int displayWidth, int displayHeight);

    int[] computeIndices(int column, int row, int tileWidth, int tileHeight, double lat, double lon);
}
