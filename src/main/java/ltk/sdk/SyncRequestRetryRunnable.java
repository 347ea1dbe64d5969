/*
 * Queues a SyncRequestTask when run; scheduleSyncRetry posts it after one minute.
 */
package ltk.sdk;

class SyncRequestRetryRunnable implements Runnable {
  final PlaceManager manager;

  SyncRequestRetryRunnable(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.queueSyncRequest();
  }
}
