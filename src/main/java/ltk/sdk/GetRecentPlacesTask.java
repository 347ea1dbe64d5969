/*
 * Reads the recent places from the manager's recentStore and delivers them to the caller's
 * listener. execute fills the list and the error on the task's thread. It then posts them to the
 * listener through the main-thread handler, so the callback runs on the main thread.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnGetRecentPlacesListener;

import java.util.ArrayList;
import java.util.List;

class GetRecentPlacesTask extends PlaceTask {
  final PlaceManager manager;
  final OnGetRecentPlacesListener listener;
  final List places = new ArrayList();
  PlaceError error;

  GetRecentPlacesTask(PlaceManager manager, OnGetRecentPlacesListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","getRecentPlaces.run");
    // getPlaces appends into the task's own list and returns the error that travels with it.
    error = manager.recentStore.getPlaces(places);
    MainThreadHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        listener.onGetRecentPlaces(places, error);
      }
    });
  }
}
