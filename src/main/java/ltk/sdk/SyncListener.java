/*
 * Callback through which PlaceSyncManager.applyServerSync hands back a place store that received
 * updated items.
 */
package ltk.sdk;

public interface SyncListener {

    void onStoreReady(PlaceDatabase store);
}
