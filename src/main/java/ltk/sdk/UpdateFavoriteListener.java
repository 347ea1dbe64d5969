/*
 * Completes an update request by notifying observers without touching the shared favorites list.
 * Success reports UPDATED with the first place the manager returned; failure reports UPDATE_FAILED
 * with the place the store sent.
 */
package ltk.sdk;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager.OnUpdateFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class UpdateFavoriteListener implements OnUpdateFavoritePlacesListener {
   final FavoritePlaceStore owner;
   final FavoritePlace place;
   UpdateFavoriteListener(FavoritePlaceStore favoriteplacestore, FavoritePlace favoriteplace)
   {
      owner = favoriteplacestore;
      place = favoriteplace;
    }
   public void onUpdateFavoritePlaces(List places, PlaceError e)
   {
      FavoritePlace placefavoriteplace;
      if(e == null)
      {
          placefavoriteplace = (FavoritePlace)places.get(0);
      }
      else
      {
          placefavoriteplace = place;
      }
      owner.notifyObservers(placefavoriteplace, e != null ? State.UPDATE_FAILED : State.UPDATED);
   }
}
