/*
 * Wraps the shared PlaceManager for the recent places. The constructor initializes the manager
 * with the context and, when one is given, registers the sync listener. Each other method passes
 * its listener straight to the manager, which later calls it with the places or place concerned
 * and a PlaceError.
 */
package com.evridor.search.place;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;

import java.util.List;

import ltk.sdk.PlaceManager;
import ltk.sdk.SyncDoneListener;

/**
 * The recent places in the device store. Every call is queued in the PlaceManager and answered
 * on the main thread; a sync that brings new recents from the server is told to the
 * OnSyncChangeListener.
 */
public class RecentPlaceManager {

    public interface OnAddRecentPlacesListener {
        void onAddRecentPlaces(List places, PlaceError error);
    }

    public interface OnUpdateRecentPlaceListener {
        void onUpdateRecentPlace(Place place, PlaceError error);
    }

    public interface OnGetRecentPlacesListener {
        void onGetRecentPlaces(List places, PlaceError error);
    }

    public interface OnDeleteRecentPlaceListener {
        void onDeleteRecentPlace(Place place, PlaceError error);
    }

    public interface OnDeleteAllRecentPlacesListener {
        void onDeleteAllRecentPlaces(PlaceError error);
    }

    private final PlaceManager manager;

    /**
     * The sync listener type is the one declared in FavoritePlaceManager; a null listener skips
     * registration, so this constructor then sets no sync callback.
     */
    public RecentPlaceManager(LTKContext context, FavoritePlaceManager.OnSyncChangeListener listener) {
        manager = PlaceManager.getInstance();
        // Initialize runs on every construction, as FavoritePlaceManager and DataFactory.init also
        // do on the same shared manager.
        manager.initialize(context);
        if (listener != null) {
            manager.setSyncCallback(new SyncDoneListener(listener));
        }
    }

    public void getRecentPlaces(OnGetRecentPlacesListener listener) {
        manager.getRecentPlaces(listener);
    }

    public void addRecentPlaces(List places, OnAddRecentPlacesListener listener) {
        manager.addRecentPlaces(places, listener);
    }

    public void updateRecentPlace(Place place, OnUpdateRecentPlaceListener listener) {
        manager.updateRecentPlace(place, listener);
    }

    public void deleteRecentPlace(Place place, OnDeleteRecentPlaceListener listener) {
        manager.deleteRecentPlace(place, listener);
    }

    public void deleteAllRecentPlaces(OnDeleteAllRecentPlacesListener listener) {
        manager.deleteAllRecentPlaces(listener);
    }

    /**
     * Queues a status sync on the shared manager with no listener of its own;
     * FavoritePlaceManager.syncStatus makes the same call.
     */
    public void syncStatus() {
        manager.queueSyncStatus();
    }
}
