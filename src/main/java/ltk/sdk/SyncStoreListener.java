/*
 * Maps each database reported ready after a server sync to a completion callback.
 */
package ltk.sdk;

class SyncStoreListener implements SyncListener {
  final SyncItemListener listener;

  SyncStoreListener(SyncItemListener listener) {
    this.listener = listener;
  }

  @Override
  public void onStoreReady(PlaceDatabase store) {
    // The databases are compared by identity: the recent database selects the sync callback, and
    // any other database selects the normal favorite callback.
    if (store == listener.manager.recentDatabase)
      listener.manager.postCallback(listener.manager.syncCallback);
    else
      listener.manager.postCallback(listener.manager.normalCallback);
  }
}
