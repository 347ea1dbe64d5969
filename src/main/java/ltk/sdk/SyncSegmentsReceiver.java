/*
 * Receives the answer to the status request from runSyncStatus. It queues a sync request when the
 * manager decides one is needed, retries on error codes 1 and 4, and always re-posts the
 * dispatcher afterwards.
 */
package ltk.sdk;

class SyncSegmentsReceiver implements SegmentsReceiver {
  final PlaceManager manager;

  SyncSegmentsReceiver(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onError(int code, String message) {
    try {
      // Error codes 4 and 1 retry later, unless a blocking task is already queued.
      if (code == 4 || code == 1) {
        if (!manager.hasPendingTasks())
          manager.scheduleStatusRetry();
      }
    } finally {
      manager.scheduleIfPending("syncStatus error");
    }
  }

  @Override
  public void setSegments(Segment[] segments) {
    try {
      if (manager.shouldSync(segments)) {
          // queueSyncRequest posts its own dispatcher, so the finally block below may post a
          // second dispatcher that finds the queue empty.
          manager.queueSyncRequest();
      }
    } finally {
      manager.scheduleIfPending("syncStatus onStatusUpdate");
    }
  }
}
