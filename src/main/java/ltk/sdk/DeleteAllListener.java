/*
 * Completes a delete-all request: on success it empties the shared favorites list and tells
 * observers with a null place and DATABASE_SYNCED; on error nothing changes and no observer is
 * told.
 */
package ltk.sdk;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteAllFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

class DeleteAllListener implements OnDeleteAllFavoritePlacesListener
{
  final FavoritePlaceStore owner;
  
  DeleteAllListener(FavoritePlaceStore owner)
  {
    this.owner = owner;
  }

  public void onDeleteAllFavoritePlaces(PlaceError pe) 
  {
    if(pe == null)
    {
      FavoritePlaceStore.favorites.clear();
      owner.notifyObservers((FavoritePlace) null, State.DATABASE_SYNCED);
    }
  }
}
