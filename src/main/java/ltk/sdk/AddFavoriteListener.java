/*
 * Completes an add request from FavoritePlaceStore: on success it appends the place the manager
 * returned to the shared favorites list, then tells the store's observers how the add ended. The
 * store creates one instance per addFavorite call, holding the place it sent.
 */
package ltk.sdk;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager.OnAddFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class AddFavoriteListener implements OnAddFavoritePlacesListener {
   final FavoritePlaceStore owner;
   final FavoritePlace place;
   AddFavoriteListener(FavoritePlaceStore favoriteplacestore, FavoritePlace favoriteplace)
   {
      owner = favoriteplacestore;
      place = favoriteplace;
   }
   /**
    * Error code 1 is reported as EXCEED_MAX_SIZE, any other error as ADD_FAILED with the place
    * that was sent, and success as ADDED with the manager's copy.
    */
   public void onAddFavoritePlaces(List list, PlaceError placeerror)
   {
       if (placeerror == null)
           FavoritePlaceStore.favorites.add(list.get(0));
       if (placeerror != null && placeerror.errorCode() == 1)
           owner.notifyObservers(place, State.EXCEED_MAX_SIZE);
       else
       {
           FavoritePlace placefavoriteplace;
           if(placeerror == null)
               placefavoriteplace = (FavoritePlace)list.get(0);
           else
               placefavoriteplace = place;
           owner.notifyObservers(placefavoriteplace, placeerror != null ? State.ADD_FAILED : State.ADDED);
       }
   }
}
