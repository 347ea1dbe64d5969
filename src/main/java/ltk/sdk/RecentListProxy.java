/*
 * Keeps the recent places in a synchronized in-memory list. The list is refilled from
 * RecentPlaceManager at construction and on each reported sync change. Removals and clears go to
 * the manager first and change the list only in the manager's callback, and only when it reports
 * no error. Each outcome goes to the DataSetObserver, if one is set.
 */
package ltk.sdk;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager.OnSyncChangeListener;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.PlaceList;
import com.evridor.search.place.RecentPlaceManager;
import com.evridor.search.place.RecentPlaceManager.OnDeleteAllRecentPlacesListener;
import com.evridor.search.place.RecentPlaceManager.OnDeleteRecentPlaceListener;
import com.evridor.search.place.RecentPlaceManager.OnGetRecentPlacesListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The public face of the recent places: an in-memory copy of the device store, reloaded when the
 * store is read or a sync changes it. Each change goes to the store first and is applied here in
 * its callback, then told to the DataSetObserver.
 */
public class RecentListProxy implements PlaceList, OnSyncChangeListener, OnGetRecentPlacesListener {
    private final RecentPlaceManager manager;
    private final List places = Collections.synchronizedList(new ArrayList());
    private DataSetObserver observer;

    public RecentListProxy(LTKContext context) {
        // Passing this registers onChange for sync changes; the list stays empty until
        // onGetRecentPlaces is called with no error.
        manager = new RecentPlaceManager(context, this);
        manager.getRecentPlaces(this);
    }

    @Override
    public void onGetRecentPlaces(List list, PlaceError error) {
        // On error the previous contents stay and the observer hears nothing.
        if (error == null) {
            places.clear();
            places.addAll(list);
            notifyObserver(null, State.DATABASE_SYNCED);
        }
    }

    @Override
    public void onChange() {
        manager.getRecentPlaces(this);
    }

    @Override
    public void remove(final Place place) {
        manager.deleteRecentPlace(place, new OnDeleteRecentPlaceListener() {
            @Override
            public void onDeleteRecentPlace(Place deleted, PlaceError error) {
                if (error == null) {
                    // Removes the Place the caller passed, matched by equals, not the one the
                    // callback reports.
                    places.remove(place);
                }
                notifyObserver(place, error == null ? State.REMOVED : State.REMOVE_FAILED);
            }
        });
    }

    @Override
    public void clear() {
        manager.deleteAllRecentPlaces(new OnDeleteAllRecentPlacesListener() {
            @Override
            public void onDeleteAllRecentPlaces(PlaceError error) {
                // A failed clear keeps the list and notifies nothing, unlike a failed remove,
                // which reports REMOVE_FAILED.
                if (error == null) {
                    places.clear();
                    notifyObserver(null, State.DATABASE_SYNCED);
                }
            }
        });
    }

    @Override
    public Place[] toArray() {
        // Returns a snapshot array; later changes to the list do not show in it.
        return (Place[]) places.toArray(new Place[0]);
    }

    @Override
    public void syncStatus() {
        manager.syncStatus();
    }

    @Override
    public void setDataSetObserver(DataSetObserver observer) {
        this.observer = observer;
    }

    private void notifyObserver(Place place, State state) {
        // Read once into a local, so an observer set to null between the check and the call cannot
        // cause a NullPointerException.
        DataSetObserver current = observer;
        if (current != null) {
            current.onNotify(place, state);
        }
    }
}
