package ltk.sdk;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver.State;

/** Told of every change to the shared favorite list of FavoritePlaceStore. */
interface FavoritePlaceObserver {
    void onFavoritePlaceChanged(FavoritePlace place, State state);
}
