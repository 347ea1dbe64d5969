/*
 * A queued task that adds a list of places to the recent store. It reports the store's error
 * through a posted AddRecentPlacesNotifier and then schedules a delayed sync check.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnAddRecentPlacesListener;

import java.util.List;

class AddRecentPlacesTask extends PlaceTask {
  final PlaceManager manager;
  final List places;
  final OnAddRecentPlacesListener listener;
  PlaceError error;

  AddRecentPlacesTask(PlaceManager manager, List places, OnAddRecentPlacesListener listener) {
    this.manager = manager;
    this.places = places;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","addRecentPlaces.run");
    // The error is stored before the notifier is posted, so the listener always reads the final
    // result.
    error = manager.recentStore.addPlaces(places);
    MainThreadHandler handler = MainThreadHandler.getInstance();
    handler.post(new AddRecentPlacesNotifier(this));
    // The check only posts something when the recent store still holds places after the write.
    manager.scheduleTrim(manager.recentStore);
  }
}
