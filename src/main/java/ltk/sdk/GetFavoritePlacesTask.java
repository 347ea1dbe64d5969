/*
 * Reads the favourite places of one type and delivers them to the caller's listener. execute fills
 * the places list and the error from the manager's store for that type on the thread running the
 * task. It then posts a Runnable that hands both to the listener on the main thread.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.FavoritePlaceManager.OnGetFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.ArrayList;
import java.util.List;

class GetFavoritePlacesTask extends PlaceTask {
  final PlaceManager manager;
  final FavoritePlace.Type type;
  final OnGetFavoritePlacesListener listener;
  final List places = new ArrayList();
  PlaceError error;

  GetFavoritePlacesTask(PlaceManager manager, FavoritePlace.Type type, OnGetFavoritePlacesListener listener) {
    this.manager = manager;
    this.type = type;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","getFavoritePlaces.run");
    // storeFor(type) picks the store, and getPlaces appends into the task's list and returns the
    // error that is passed on with it.
    error = manager.storeFor(type).getPlaces(places);
    // The listener is reached through the main-thread handler rather than called here, so its
    // callback runs on the main thread after both fields are written.
    MainThreadHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        listener.onGetFavoritePlaces(places, error);
      }
    });
  }
}
