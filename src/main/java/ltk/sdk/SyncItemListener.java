/*
 * Receives the outcome of the sync started by PlaceManager.runSync. Server items are applied to
 * the recent and favorite databases, and errors may schedule a retry. Both paths re-post the
 * dispatcher, which waited for this sync.
 */
package ltk.sdk;

class SyncItemListener implements ItemListener {
  final PlaceManager manager;

  SyncItemListener(PlaceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onError(int code, String message) {
    try {
      // Error codes 4 and 1 retry later, unless a blocking task is already queued.
      if (code == 4 || code == 1) {
        // A blocking task already in the queue makes a timed retry redundant.
        if (!manager.hasPendingTasks())
          manager.scheduleSyncRetry();
      }
    } finally {
      // This runs even if scheduling the retry throws, so queued tasks are never stranded.
      manager.scheduleIfPending("syncRequest error");
    }
  }

  @Override
  public void onItems(BaseClientConfig[] items) {
    try {
      // SyncStoreListener is told each time a database is ready and posts the matching completion
      // callback.
      manager.syncManager.applyServerSync(items, manager.recentDatabase, manager.favoriteDatabase, new SyncStoreListener(this));
    } finally {
      manager.scheduleIfPending("syncRequest onSync");
    }
  }
}
