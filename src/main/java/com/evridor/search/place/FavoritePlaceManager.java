package com.evridor.search.place;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;

import java.util.List;

import ltk.sdk.PlaceManager;
import ltk.sdk.SyncDoneListener;

/**
 * The favorites of one type (normal or super) in the device store. Every call is queued in the
 * PlaceManager and answered on the main thread; a sync that brings new favorites from the server
 * is told to the OnSyncChangeListener.
 */
public class FavoritePlaceManager {

    public interface OnAddFavoritePlacesListener {
        void onAddFavoritePlaces(List places, PlaceError error);
    }

    public interface OnUpdateFavoritePlacesListener {
        void onUpdateFavoritePlaces(List places, PlaceError error);
    }

    public interface OnGetFavoritePlacesListener {
        void onGetFavoritePlaces(List places, PlaceError error);
    }

    public interface OnDeleteFavoritePlaceListener {
        void onDeleteFavoritePlace(FavoritePlace place, PlaceError error);
    }

    public interface OnDeleteAllFavoritePlacesListener {
        void onDeleteAllFavoritePlaces(PlaceError error);
    }

    public interface OnSyncChangeListener {
        void onChange();
    }

    private final PlaceManager manager;
    private final FavoritePlace.Type type;

    public FavoritePlaceManager(LTKContext context, FavoritePlace.Type type, OnSyncChangeListener listener) {
        this.type = type;
        manager = PlaceManager.getInstance();
        manager.initialize(context);
        if (listener != null) {
            manager.setFavoriteCallback(type, new SyncDoneListener(listener));
        }
    }

    public void getFavoritePlaces(OnGetFavoritePlacesListener listener) {
        manager.getFavoritePlaces(type, listener);
    }

    public void addFavoritePlaces(List places, OnAddFavoritePlacesListener listener) {
        manager.addFavoritePlaces(type, places, listener);
    }

    public void updateFavoritePlaces(List places, OnUpdateFavoritePlacesListener listener) {
        manager.updateFavoritePlaces(type, places, listener);
    }

    public void deleteFavoritePlace(FavoritePlace place, OnDeleteFavoritePlaceListener listener) {
        manager.deleteFavoritePlace(place, listener);
    }

    public void deleteAll(OnDeleteAllFavoritePlacesListener listener) {
        manager.deleteAllFavoritePlaces(type, listener);
    }

    /** Empties the store on the device only; nothing is sent to the server. */
    public void masterClear() {
        manager.queueMasterClearFavorites();
    }

    public void dump() {
        manager.queueDumpFavorites();
    }

    public void syncStatus() {
        manager.queueSyncStatus();
    }

    public void syncRequest() {
        manager.queueSyncRequest();
    }
}
