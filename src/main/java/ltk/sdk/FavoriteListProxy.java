/*
 * Adapts the FavoriteList interface onto a FavoritePlaceStore. Each list operation is forwarded
 * unchanged, and change notices flow back from the store through onFavoritePlaceChanged to
 * whichever DataSetObserver was last set. Registration with the store follows the observer:
 * setting a non-null one adds this proxy as a store observer, and setting null removes it.
 */
package ltk.sdk;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoriteList;

/**
 * The public face of the shared favorite list: each call goes to the FavoritePlaceStore, and the
 * store's changes go to the one DataSetObserver set here.
 */
public class FavoriteListProxy implements FavoriteList, FavoritePlaceObserver {
    private final FavoritePlaceStore store;
    private DataSetObserver observer;

    public FavoriteListProxy(LTKContext context) {
        // Each proxy builds its own store from the context it is given.
        store = new FavoritePlaceStore(context);
    }

    @Override
    public void add(FavoritePlace place) {
        store.addFavorite(place);
    }

    @Override
    public void insertAt(int index, FavoritePlace place) {
        store.insertFavorite(index, place);
    }

    @Override
    public void update(FavoritePlace place) {
        store.updateFavorite(place);
    }

    @Override
    public void remove(FavoritePlace place) {
        store.removeFavorite(place);
    }

    @Override
    public void move(int from, int to) {
        store.moveFavorite(from, to);
    }

    @Override
    public void exchange(int first, int second) {
        store.swapFavorites(first, second);
    }

    @Override
    public void clear() {
        store.deleteAllFavorites();
    }

    @Override
    public int size() {
        return store.size();
    }

    @Override
    public FavoritePlace[] toArray() {
        return store.toArray();
    }

    @Override
    public void syncStatus() {
        store.requestStatusSync();
    }

    @Override
    public void setDataSetObserver(DataSetObserver observer) {
        this.observer = observer;
        if (observer != null) {
            store.addObserver(this);
        } else {
            store.removeObserver(this);
        }
    }

    @Override
    public void onFavoritePlaceChanged(FavoritePlace place, State state) {
        // The field is read once into a local, so the null check and the call see the same
        // observer even if setDataSetObserver replaces it in between.
        DataSetObserver current = observer;
        if (current != null) {
            current.onNotify(place, state);
        }
    }
}
