/*
 * Adds a list of favorite places to the store for their type on whichever thread calls execute,
 * then reports the result to the listener on the main thread. The error field carries addPlaces'
 * result into the posted Runnable. The manager is asked to schedule a trim of its favorite store
 * after the report is posted, whether or not an error came back.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.FavoritePlaceManager.OnAddFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class AddFavoritePlacesTask extends PlaceTask {
  final PlaceManager manager;
  final FavoritePlace.Type type;
  final List places;
  final OnAddFavoritePlacesListener listener;
  PlaceError error;

  AddFavoritePlacesTask(PlaceManager manager, FavoritePlace.Type type, List places, OnAddFavoritePlacesListener listener) {
    this.manager = manager;
    this.type = type;
    this.places = places;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","addFavoritePlaces.run");
    // The error is set before the post, so the Runnable reads the finished result.
    error = manager.storeFor(type).addPlaces(places);
    MainThreadHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        listener.onAddFavoritePlaces(places, error);
      }
    });
    manager.scheduleTrim(manager.favoriteStore);
  }
}
