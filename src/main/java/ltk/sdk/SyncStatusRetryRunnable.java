/*
 * Queues a SyncStatusTask when run; scheduleStatusRetry posts it after one minute.
 */
package ltk.sdk;

class SyncStatusRetryRunnable implements Runnable {
  final PlaceManager manager;

  SyncStatusRetryRunnable(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.queueSyncStatus();
  }
}
