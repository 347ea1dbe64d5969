/*
 * Each run takes at most one task from the manager's queue and executes it. It re-posts itself
 * only when that task reports done, or when the queue was empty.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;

class DispatchRunnable implements Runnable {
  final PlaceManager manager;
  final String reason;

  DispatchRunnable(PlaceManager manager, String reason) {
    this.manager = manager;
    this.reason = reason;
  }

  @Override
  public void run() {
    if (NbiConfig.DEBUG)
      Log.i("PlaceManager", "executeJccDispatcher from: " + reason);
    // Several dispatchers can be pending at once, since enqueue posts one per task. A later one
    // may therefore find the queue already drained and take the empty branch.
    QueuedTask task = (QueuedTask) manager.taskQueue.poll();
    boolean result = true;
    if (task != null) {
      task.execute();
      result = task.isDone();
    } else {
      System.out.println("runnable is empty");
    }
    // Tasks that finish asynchronously reschedule the dispatcher themselves.
    if (result) {
      manager.scheduleIfPending("self");
    }
  }
}
