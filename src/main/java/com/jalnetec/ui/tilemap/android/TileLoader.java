package com.jalnetec.ui.tilemap.android;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.nexgen.credential.CredentialManager;
import com.jalnetec.nb.NBException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the tiles in view that the map doesn't hold yet from the map server's tile path
 * (http://SERVER/tiles/LAYER/z/x/y.png, the server the setting navigator.server names) and hands
 * them to the map's tile layer; the satellite layer's first tile is asked once to learn whether the
 * server has that layer. A failed tile is reported to the map's event listener.
 */
class TileLoader implements Runnable {

    private final TileMapView map;

    TileLoader(TileMapView map) {
        this.map = map;
    }

    public void run() {
        int zoom = map.getZoomLevel();
        if (zoom == 0 || map.getWidth() == 0) {
            return;
        }
        PlaceLayer tiles = null;
        for (int i = 0; i < map.getLayers().size(); i++) {
            if (map.getLayers().get(i) instanceof PlaceLayer) {
                tiles = (PlaceLayer) map.getLayers().get(i);
            }
        }
        int offset = AppContext.getInstance().getMapConfig().getTileZoomOffset();
        int[] range = map.getViewBounds().tiles(offset);
        int count = 1 << zoom;
        boolean satellite = tiles.isSatelliteMap();
        for (int y = range[2]; y <= range[3]; y++) {
            for (int column = range[0]; column <= range[1]; column++) {
                int x = (column % count + count) % count;
                load(tiles, satellite, zoom, x, y);
                if (!satellite && !tiles.hasSatelliteLayer()) {
                    load(tiles, true, zoom, x, y);
                }
            }
        }
    }

    private void load(PlaceLayer tiles, boolean satellite, int zoom, int x, int y) {
        String key = zoom + "/" + x + "/" + y;
        if (tiles.hasTile(satellite, key)) {
            return;
        }
        String server = System.getProperty(CredentialManager.SERVER_PROPERTY, "localhost");
        String layer = satellite ? "satellite" : "base_map";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server + "/tiles/" + layer + "/"
                    + key + ".png").openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;) {
                    data.write(buffer, 0, n);
                }
                in.close();
                map.addPlaceData(satellite, data.toByteArray(), key.getBytes(), "png", layer);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            map.onMapError(zoom, new NBException(NBException.INTERNAL_ERROR, key, e));
        }
    }
}
