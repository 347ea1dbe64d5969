/*
 * A queued task that calls clearCategory on the recent store with the category name "recents" and
 * the shared category store.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class MasterClearRecentsTask extends PlaceTask {
  final PlaceManager manager;

  MasterClearRecentsTask(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","masterClearRecents.run");
    manager.recentStore.clearCategory("recents", manager.categoryStore);
  }
}
