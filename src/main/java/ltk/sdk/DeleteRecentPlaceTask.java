/*
 * A queued task that deletes one place from the recent store. It reports the result through a
 * posted DeleteRecentPlaceNotifier and then schedules a delayed sync check.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.Place;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnDeleteRecentPlaceListener;

class DeleteRecentPlaceTask extends PlaceTask {
  final PlaceManager manager;
  final Place place;
  final OnDeleteRecentPlaceListener listener;
  PlaceError error;

  DeleteRecentPlaceTask(PlaceManager manager, Place place, OnDeleteRecentPlaceListener listener) {
    this.manager = manager;
    this.place = place;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","deleteRecentPlace.run");
    // The returned error is kept on the task so that the notifier can hand it to the listener.
    error = manager.recentStore.deletePlace(place);
    MainThreadHandler handler = MainThreadHandler.getInstance();
    handler.post(new DeleteRecentPlaceNotifier(this));
    // The delayed check is only scheduled while the recent store still holds places.
    manager.scheduleTrim(manager.recentStore);
  }
}
