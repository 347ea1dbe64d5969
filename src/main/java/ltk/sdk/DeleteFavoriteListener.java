/*
 * Completes a single delete: the place the store passed in, not the one the manager returns, is
 * removed from the shared list on success and is the place reported to observers as REMOVED or
 * REMOVE_FAILED.
 */
package ltk.sdk;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteFavoritePlaceListener;
import com.evridor.search.place.PlaceError;

class DeleteFavoriteListener implements OnDeleteFavoritePlaceListener 
{
  final FavoritePlaceStore owner;
  final FavoritePlace place;
  
  DeleteFavoriteListener(FavoritePlaceStore owner, FavoritePlace place)
  {
    this.owner = owner;
    this.place = place;
  }
  
  public void onDeleteFavoritePlace(FavoritePlace ts, PlaceError pe) 
  {
    if(pe == null)
      FavoritePlaceStore.favorites.remove(place);
    owner.notifyObservers(place, pe == null ? State.REMOVED : State.REMOVE_FAILED);
  }
}
