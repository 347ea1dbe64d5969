/*
 * Completes a load from the manager by replacing the shared favorites list with the returned
 * places. Passing them through a HashSet drops entries equal to one already taken but loses their
 * order, so the list is sorted before observers are told DATABASE_SYNCED; on error the list is
 * left as is.
 */
package ltk.sdk;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager.OnGetFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.HashSet;
import java.util.List;

class GetFavoritesListener implements OnGetFavoritePlacesListener
{
  final FavoritePlaceStore owner;
  
  GetFavoritesListener(FavoritePlaceStore owner) 
  {
      this.owner = owner;
  }
    
  public void onGetFavoritePlaces(List list, PlaceError placeerror) 
  {
    if(placeerror == null) 
    {
      FavoritePlaceStore.favorites.clear();
      FavoritePlaceStore.favorites.addAll(new HashSet(list));
      owner.sortFavorites();
      owner.notifyObservers((FavoritePlace) null, State.DATABASE_SYNCED);
    }
  }
}
