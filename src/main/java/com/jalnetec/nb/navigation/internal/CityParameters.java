/*
 * Builds a city's tile grid from the data manager. The city bounding box sets the containment
 * limits. The name of the last tile box, in the form column_row, gives the column and row counts.
 * Tiles are stored column by column, so tileIndex maps (column, row) to rowCount * column + row.
 * The constructor reads column edges from the first tile of each column and row edges from the
 * tiles of column 0. It throws IllegalArgumentException when the bounding box, the tile boxes or
 * the last tile name are missing, so a caller gets either a complete grid or none.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.BoundingBox2;

import ltk.sdk.StringUtil2;
import ltk.sdk.Logger;
import ltk.sdk.DataManager;

class CityParameters {

    /** Number of tile columns */
    public int columnCount;

    /**
     * Column edges for current city. Longitudes
     */
    public double[] columnEdges;

    /**
     * Row edges for current city. Latitudes
     */
    public double[] rowEdges;

    /** Map tile bounding boxes */
    BoundingBox2[] tiles;

    /** ECM dataset ID */
    public String datasetId;

    public String cityName;

    /**
     * Holds the city box's minimum and maximum longitude at indexes 0 and 1; containsPoint checks
     * its lon argument against these.
     */
    public double[] boundsLat;

    /**
     * Holds the city box's minimum and maximum latitude at indexes 0 and 1; containsPoint checks
     * its lat argument against these.
     */
    public double[] boundsLon;

    public int rowCount;

    /** A reference to enclosing object */
    final EnhancedContentManager owner;

    /**
     * Creates a new City and initialize appropriate values
     */
    public CityParameters(EnhancedContentManager outer, String datasetId, String cityName, DataManager dataManager) {
        owner = outer;
        boundsLat = new double[2];
        boundsLon = new double[2];

        Logger.debug("[ECP] Start setting up " + datasetId);
        this.datasetId = datasetId;
        this.cityName = cityName;
        BoundingBox2 city = dataManager.getCityBoundingBox(datasetId);
        if (city == null) {
            Logger.debug("[ECP] City bounding box is not specified for " + datasetId + " dataset-id");
            throw new IllegalArgumentException("City bounding box is not specified for " + datasetId + " dataset-id");
        } else {
            boundsLon[1] = city.getMaxLatitude();
            boundsLon[0] = city.getMinLatitude();
            boundsLat[1] = city.getMaxLongitude();
            boundsLat[0] = city.getMinLongitude();
        }

        tiles = dataManager.getTileBoxes(datasetId);
        if (tiles == null || tiles.length == 0) {
            Logger.debug("[ECP] Tile Bounding Boxs are not specified for " + datasetId + " dataset-id");
            throw new IllegalArgumentException("The dataset " + datasetId + " doesn't have tile boxes");
        }

        // The last tile box carries the highest column and row indexes, so its name sets the size
        // of the grid.
        int i = tiles.length;
        String p = tiles[i - 1].getName();
        if (StringUtil2.isEmpty(p)) {
            Logger.debug("[ECP] The tile names has wrong format for the " + datasetId);
            throw new IllegalArgumentException("The tile names has wrong format for the " + datasetId);
        }

        int deliminator = p.indexOf("_");
        // Example: a last tile named 4_7 gives columnCount 5 and rowCount 8; a name without an
        // underscore makes indexOf return -1 and substring throw.
        columnCount = Integer.valueOf(p.substring(0, deliminator)) + 1;
        rowCount = Integer.valueOf(p.substring(deliminator + 1)) + 1;

        Logger.debug("[ECP] ECM tile matrix: (" + rowCount + "x" + columnCount + ")");
        // Edge arrays have one more entry than cells: entry i is the lower edge of cell i, and the
        // last entry is the upper edge of the last cell.
        columnEdges = new double[columnCount + 1];
        rowEdges = new double[rowCount + 1];

        for (i = 0; i < columnCount; i++) {
            columnEdges[i] = tiles[tileIndex(i, 0)].getMinPoint().getLongitude();
        }

        columnEdges[columnCount] = tiles[tileIndex(columnCount - 1, 0)].getMaxPoint().getLongitude();

        // tiles[col2] is tiles[tileIndex(0, col2)], a tile of column 0, because column 0 starts at
        // index 0.
        for (int col2 = 0; col2 < rowCount; col2++) {
            rowEdges[col2] = tiles[col2].getMinPoint().getLatitude();
        }

        rowEdges[rowCount] = tiles[tileIndex(0, rowCount-1)].getMaxPoint().getLatitude();

        this.datasetId = datasetId;
        this.cityName = cityName;

        Logger.debug("[ECP] Setting up " + datasetId + " complete successfully! ");
    }

    /**
     * Bounds are inclusive, so a point exactly on the city edge counts as inside.
     */
    public boolean containsPoint(double lat, double lon) {
        if (lat < this.boundsLon[0] || lat > this.boundsLon[1] || lon < this.boundsLat[0] || lon > this.boundsLat[1]) {
            return false;
        }
        return true;
    }

    /**
     * Example: with rowCount 8, column 2 and row 3 map to index 19.
     */
    public int tileIndex(int column, int row) {
        return this.rowCount * column + row;
    }
    
}
