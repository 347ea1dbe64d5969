/*
 * A queued task that deletes one favorite place from the store matching that place's favorite
 * type. It reports through a posted DeleteFavoritePlaceNotifier and then schedules a delayed sync
 * check.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteFavoritePlaceListener;
import com.evridor.search.place.PlaceError;

class DeleteFavoritePlaceTask extends PlaceTask {
  final PlaceManager manager;
  final FavoritePlace place;
  final OnDeleteFavoritePlaceListener listener;
  PlaceError error;

  DeleteFavoritePlaceTask(PlaceManager manager, FavoritePlace place, OnDeleteFavoritePlaceListener listener) {
    this.manager = manager;
    this.place = place;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","deleteFavoritePlace.run");
    // storeFor reads place.getFavoriteType(), so a null place fails here before anything is
    // deleted.
    PlaceStore store = manager.storeFor(place);
    error = store.deletePlace(place);
    MainThreadHandler handler = MainThreadHandler.getInstance();
    handler.post(new DeleteFavoritePlaceNotifier(this));
    // The sync check looks at the normal favorite store even when the place came from the super
    // store.
    manager.scheduleTrim(manager.favoriteStore);
  }
}
