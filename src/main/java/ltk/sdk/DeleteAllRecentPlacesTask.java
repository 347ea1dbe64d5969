/*
 * A queued task that removes every place from the recent store. It reports the error through a
 * posted DeleteAllRecentPlacesNotifier and then schedules a delayed sync check.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnDeleteAllRecentPlacesListener;

class DeleteAllRecentPlacesTask extends PlaceTask {
  final PlaceManager manager;
  final OnDeleteAllRecentPlacesListener listener;
  PlaceError error;

  DeleteAllRecentPlacesTask(PlaceManager manager, OnDeleteAllRecentPlacesListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","deleteAllRecentPlaces.run");
    // Error must be set here, before the notifier below is posted, because the notifier reads it.
    error = manager.recentStore.deleteAllPlaces();
    MainThreadHandler handler = MainThreadHandler.getInstance();
    handler.post(new DeleteAllRecentPlacesNotifier(this));
    // After a full delete the check posts nothing unless the recent store still reports places.
    manager.scheduleTrim(manager.recentStore);
  }
}
