/*
 * A queued task that calls clearCategory on the normal favorite store, passing the category name
 * "favorites" and the manager's shared category store.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class MasterClearFavoritesTask extends PlaceTask {
  final PlaceManager manager;

  MasterClearFavoritesTask(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.d("PlaceManager","masterClearFavorites.run");
    manager.favoriteStore.clearCategory("favorites", manager.categoryStore);
  }
}
