/*
 * Queues a SyncIfNeededTask when run; scheduleTrim posts it after a delay.
 */
package ltk.sdk;

class SyncIfNeededRunnable implements Runnable {
  final PlaceManager manager;

  SyncIfNeededRunnable(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.queueSyncIfNeeded();
  }
}
