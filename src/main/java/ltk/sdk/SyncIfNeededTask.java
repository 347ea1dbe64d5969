/*
 * A queued task that starts a sync only when needsSync reports pending local work or an
 * out-of-date category.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class SyncIfNeededTask extends PlaceTask {
  final PlaceManager manager;

  SyncIfNeededTask(PlaceManager manager) {
    this.manager = manager;
  }

  /**
   * Starts false, so isDone is true until execute finds that a sync is needed.
   */
  boolean needed = false;

  @Override
  public void execute() {
    if (NbiConfig.DEBUG)
      Log.d("PlaceManager","syncRequestIfNeed.run");
    this.needed = manager.needsSync();
    if (this.needed)
      manager.runSync();
  }
  
  @Override
  public boolean isDone() {
    // When a sync was started, the dispatcher does not re-post itself; SyncItemListener does that
    // when the sync finishes.
    return !needed;
  }
}
