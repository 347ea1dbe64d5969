/*
 * Saves one place to the manager's recent store on the task's own thread. It then posts the
 * store's result to the listener on the main thread and asks the manager to trim the recent store.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.Place;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnUpdateRecentPlaceListener;

class UpdateRecentPlaceTask extends PlaceTask {
  final PlaceManager manager;
  final Place place;
  final OnUpdateRecentPlaceListener listener;
  PlaceError error;

  UpdateRecentPlaceTask(PlaceManager manager, Place place, OnUpdateRecentPlaceListener listener) {
    this.manager = manager;
    this.place = place;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","updateRecentPlace.run");
    error = manager.recentStore.savePlace(place);
    // The save result is kept in a field and read by the posted runnable, so the listener gets it
    // on the main thread.
    MainThreadHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        listener.onUpdateRecentPlace(place, error);
      }
    });
    manager.scheduleTrim(manager.recentStore);
  }
}
