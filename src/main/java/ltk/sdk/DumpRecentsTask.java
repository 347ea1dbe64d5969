/*
 * A queued task that calls dumpStore on the recent store; it posts no listener callback.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class DumpRecentsTask extends PlaceTask {
  final PlaceManager manager;

  DumpRecentsTask(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager","dumpRecents.run");
    manager.recentStore.dumpStore();
  }
}
