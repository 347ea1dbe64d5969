/*
 * Draws favorite places as a custom tile layer. Favorites from AppContext each get a marker whose
 * id is the place's hash code, are indexed by that id and by place, and are grouped by their tile
 * key at zoom TILE_ZOOM. rebuildTiles renders one tile per group, and the map fetches tiles
 * through interest. addFavorite and removeFavorite change one group and re-render only that tile,
 * recycling the tile they replace. The constructor loads, then builds, then registers the click
 * listener, because rebuildTiles reads the groups that loadFavorites creates.
 */
package com.jalnetec.app.nexgen.map2;

import com.evridor.common.data.FavoritePlace;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;
import com.evridor.map3d.model.TileProvider;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.resources.util.TileMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FavLayerTileProvider implements TileProvider {
  /**
   * Public and mutable; changing it after loading makes new tile keys disagree with the stored
   * ones.
   */
  public static int TILE_ZOOM = 3;
  private static String TAG = "FavLayerTileProvider";
  
  private MapViewController mapController;
  private TileFactory tileFactory;
  private MapFragment markerFactory;
  /**
   * Tile key to rendered tile. Every lookup in this class scans the entries and compares x, y and
   * z rather than calling get.
   */
  private HashMap tiles;
  private HashMap placesByTile;
  private HashMap markersByPlace;
  /**
   * Keyed by place.hashCode(), so a second favorite with the same hash code overwrites the first
   * in this map.
   */
  HashMap placesById;
  FavoriteClickListener clickListener;
  
  public FavLayerTileProvider(TileFactory tileFactory, MapFragment markerFactory, MapViewController mapController) {
    this.tileFactory = tileFactory;
    this.mapController = mapController;
    this.markerFactory = markerFactory;
    initialize();
  }
  
  /**
   * The coordinates go through TileMath.toGeoPoint before the tile key at the given zoom is
   * computed.
   */
  private IntTriple toTileKey(double lat, double lon, int zoom) {
    GeoPoint point = TileMath.toGeoPoint(lat, lon);
    return TileMath.toTileKey(point.latitude, point.longitude, zoom);
  }
  
  /**
   * Appends to an existing group whose x, y and z match, or stores a new one-element list under
   * tileKey. The live list is returned so the caller can render the tile from the whole group.
   */
  private ArrayList addMarkerToTile(IntTriple tileKey, Marker marker) {
    ArrayList markers = null;
    Set entries = placesByTile.entrySet();
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      IntTriple tmpKey = (IntTriple) entry.getKey();
      if (tmpKey.x == tileKey.x && tmpKey.y == tileKey.y && tmpKey.z == tileKey.z) {
        markers = (ArrayList) entry.getValue();
        break;
      }
    }
    if (markers == null) {
      // new tile
      markers = new ArrayList();
      markers.add(marker);
      placesByTile.put(tileKey, markers);
    } else {
      // existing tile
      markers.add(marker);
    }
    return markers;
  }
  
  /**
   * Linear scan that matches places with equals; returns null if the place has no marker.
   */
  private Marker findMarker(FavoritePlace target) {
    Set entries = markersByPlace.entrySet();
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      FavoritePlace key = (FavoritePlace) entry.getKey();
      if (key.equals(target)) {
        return (Marker) entry.getValue();
      }
    }
    return null;
  }
  
  private void initialize() {
    loadFavorites();
    rebuildTiles();
    mapController.setCustomMarkerClickListener(new FavMarkerClickListener(this));
  }
  
  /**
   * Finds the stored key that equals the argument and removes that key object; nothing happens if
   * there is no match.
   */
  private void removeMarkerEntry(FavoritePlace remove) {
    Set entries = markersByPlace.entrySet();
    FavoritePlace key = null;
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      key = (FavoritePlace) entry.getKey();
      if (key.equals(remove)) {
        break;
      }
      key = null;
    }
    if (key != null) {
      markersByPlace.remove(key);
    }
  }
  
  /** The tile the favorite's marker is on. */
  public IntTriple getTriple(FavoritePlace place) {
    return toTileKey(place.getLocation().getLatitude(), place.getLocation().getLongitude(), TILE_ZOOM);
  }

  /**
   * Registers the place and its marker, then re-renders the place's tile from the full group. The
   * new tile goes under the existing key if one matches, so no second entry for the same x, y and
   * z is made. The key is returned so the caller knows which tile changed.
   */
  public synchronized IntTriple addFavorite(FavoritePlace place) {
    IntTriple tileKey = toTileKey(place.getLocation().getLatitude(), place.getLocation().getLongitude(), TILE_ZOOM);
    Marker marker = markerFactory.createFavoriteMarker(place);
    marker.id(place.hashCode());
    placesById.put(place.hashCode(), place);
    markersByPlace.put(place, marker);
    ArrayList markers = addMarkerToTile(tileKey, marker);
    // get old tile
    Tile oldTile = null;
    IntTriple key = null;
    Set entries = tiles.entrySet();
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      key = (IntTriple) entry.getKey();
      if (key != null && tileKey.x == key.x && tileKey.y == key.y && tileKey.z == key.z) {
        oldTile = (Tile) entry.getValue();
        break;
      }
      key = null;
    }
    if (oldTile != null) {
      // The replaced tile is recycled; interest already treats a recycled tile as absent.
      oldTile.recycle();
    }
    
    Tile tile = markerFactory.createTile(tileFactory, markers, tileKey.x, tileKey.y, tileKey.z);
    if (key != null) {
      tiles.put(key, tile);
    } else {
      tiles.put(tileKey, tile);
    }
    return tileKey;
  }
  
  /**
   * Not synchronized. It replaces the group and index maps but leaves tiles untouched, so
   * rebuildTiles must follow before the tiles match. An empty favorites array gives empty maps.
   */
  public void loadFavorites() {
    FavoritePlace[] favorites = AppContext.getInstance().getFavoritePlaces();
    placesByTile = new HashMap();
    placesById = new HashMap();
    markersByPlace = new HashMap();
    Marker[] markers = new Marker[favorites.length];
    for (int i = 0; i < markers.length; i++) {
      FavoritePlace place = favorites[i];
      int id = place.hashCode();
      markers[i] = markerFactory.createFavoriteMarker(place);
      markers[i].id(id);
      placesById.put(id, place);
      markersByPlace.put(place, markers[i]);
      IntTriple key = toTileKey(place.getLocation().getLatitude(), place.getLocation().getLongitude(), TILE_ZOOM);
      addMarkerToTile(key, markers[i]);
    }
  }
  
  public void setFavoriteClickListener(FavoriteClickListener listener) {
    clickListener = listener;
  }
  
  public synchronized IntTriple removeFavorite(FavoritePlace place) {
    IntTriple tileKey = toTileKey(place.getLocation().getLatitude(), place.getLocation().getLongitude(), TILE_ZOOM);
    ArrayList markers = null;
    // get markers from tile
    Set entries = placesByTile.entrySet();
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      IntTriple key = (IntTriple) entry.getKey();
      if (key != null && tileKey.x == key.x && tileKey.y == key.y && tileKey.z == key.z) {
        markers = (ArrayList) entry.getValue();
        break;
      }
    }
    // If the place's group is missing, no marker is removed from any list, though the place is
    // still dropped from markersByPlace below.
    if (markers != null) {
      Marker marker = findMarker(place);
      markers.remove(marker);
    }
    removeMarkerEntry(place);
    // get old tile
    Tile oldTile = null;
    IntTriple key = null;
    entries = tiles.entrySet();
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      key = (IntTriple) entry.getKey();
      if (key != null && tileKey.x == key.x && tileKey.y == key.y && tileKey.z == key.z) {
        oldTile = (Tile) entry.getValue();
        break;
      }
      key = null;
    }
    if (oldTile != null) {
      oldTile.recycle();
    }
    if (key == null) {
      key = tileKey;
    }
    // A group left empty drops its tile, so interest returns null for it, while the empty list
    // stays in placesByTile.
    if (markers != null && markers.size() > 0) {
      Tile tile = markerFactory.createTile(tileFactory, markers, tileKey.x, tileKey.y, tileKey.z);
      tiles.put(key, tile);
    } else {
      tiles.remove(key);
    }
    return tileKey;
  }
  
  /**
   * Builds a fresh map with one tile per group, empty groups included; nothing in the old map is
   * recycled here.
   */
  public synchronized void rebuildTiles() {
    tiles = new HashMap();
    Set entries = placesByTile.entrySet();
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      IntTriple key = (IntTriple) entry.getKey();
      ArrayList markers = (ArrayList) entry.getValue();
      Tile tile = markerFactory.createTile(tileFactory, markers, key.x, key.y, key.z);
      tiles.put(key, tile);
    }
  }
  
  /**
   * Tiles are kept when the map loses interest; they are replaced only by the methods above.
   */
  public void disinterest(int x, int y, int zoom) {
    // do nothing
  }
  
  /**
   * Returns null for a missing or recycled tile, and for any exception, which is logged.
   */
  public synchronized Tile interest(int x, int y, int zoom) {
    Tile tile = null;
    try {
      Set entries = tiles.entrySet();
      for (Iterator it = entries.iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();
        IntTriple key = (IntTriple) entry.getKey();
        if (key.x == x && key.y == y && key.z == zoom) {
          tile = (Tile) entry.getValue();
          break;
        }
      }
      if (tile == null || tile.isRecycled()) {
        tile = null;
      }
    } catch(Exception e) {
      Nimlog.e(TAG, "exception in interest", e);
      tile = null;
    }
    return tile;
  }
}
