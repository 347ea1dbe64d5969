/*
 * A queued task that calls dumpStore on the normal favorite store; it posts no listener callback.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class DumpFavoritesTask extends PlaceTask {
  final PlaceManager manager;

  DumpFavoritesTask(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","dumpFavorites.run");
    manager.favoriteStore.dumpStore();
  }
}
