/*
 * A queued task that empties the favorite store chosen by a FavoritePlace type. It reports the
 * error through a posted DeleteAllFavoritePlacesNotifier and then schedules a delayed sync check.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteAllFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

class DeleteAllFavoritePlacesTask extends PlaceTask {
  final PlaceManager manager;
  final FavoritePlace.Type type;
  final OnDeleteAllFavoritePlacesListener listener;
  PlaceError error;

  DeleteAllFavoritePlacesTask(PlaceManager manager, FavoritePlace.Type type, OnDeleteAllFavoritePlacesListener listener) {
    this.manager = manager;
    this.type = type;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","deleteAllFavoritePlaces.run");
    // storeFor maps SUPER to the super favorite store and any other type, null included, to the
    // normal favorite store.
    PlaceStore store = manager.storeFor(type);
    error = store.deleteAllPlaces();
    MainThreadHandler handler = MainThreadHandler.getInstance();
    handler.post(new DeleteAllFavoritePlacesNotifier(this));
    // The sync check is always keyed to the normal favorite store, whichever store was emptied.
    manager.scheduleTrim(manager.favoriteStore);
  }
}
