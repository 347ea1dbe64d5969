/*
 * A queued task that saves a list of favorite places into the store chosen by type. It reports
 * through a posted UpdateFavoritePlacesNotifier and then schedules a delayed sync check.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.FavoritePlaceManager.OnUpdateFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class UpdateFavoritePlacesTask extends PlaceTask {
  final PlaceManager manager;
  final FavoritePlace.Type type;
  final List places;
  final OnUpdateFavoritePlacesListener listener;
  PlaceError error;

  UpdateFavoritePlacesTask(PlaceManager manager, FavoritePlace.Type type, List places, OnUpdateFavoritePlacesListener listener) {
    this.manager = manager;
    this.type = type;
    this.places = places;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.d("PlaceManager","updateFavoritePlaces.run");
    // SUPER selects the super favorite store; any other type, null included, selects the normal
    // one.
    PlaceStore store = manager.storeFor(type);
    // The error is kept on the task before the notifier is posted, because the notifier reads it
    // when it runs.
    error = store.savePlaces(places);
    MainThreadHandler handler = MainThreadHandler.getInstance();
    handler.post(new UpdateFavoritePlacesNotifier(this));
    // The delayed check is keyed to the normal favorite store, whichever store received the
    // places.
    manager.scheduleTrim(manager.favoriteStore);
  }
}
