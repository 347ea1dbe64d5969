/*
 * A queued task that sends the server status request. It blocks and never reports done, so the
 * dispatcher resumes only from SyncSegmentsReceiver.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class SyncStatusTask extends PlaceTask {
  final PlaceManager manager;

  SyncStatusTask(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.d("PlaceManager","syncStatus.run");
    manager.runSyncStatus();
  }
  
  @Override
  public boolean isDone() {
    // Returning false keeps the dispatcher from re-posting itself until the status answer arrives.
    return false;
  }
  
  @Override
  public boolean isBlocking() {
    return true;
  }
}
