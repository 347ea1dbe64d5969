/*
 * A queued task that starts a server sync. It is blocking, and it never reports done, so that the
 * dispatcher waits for SyncItemListener.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class SyncRequestTask extends PlaceTask {
  final PlaceManager manager;

  SyncRequestTask(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.d("PlaceManager","syncRequest.run");
    manager.runSync();
  }
  
  @Override
  public boolean isDone() {
    // Returning false leaves the re-posting of the dispatcher to SyncItemListener.
    return false;
  }
  
  @Override
  public boolean isBlocking() {
    return true;
  }
}
