/*
 * Completes an insert request by placing the sent place at the requested index once the manager
 * reports success, then renumbering the list and notifying INSERTED or INSERT_FAILED.
 */
package ltk.sdk;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager.OnAddFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class InsertFavoriteListener implements OnAddFavoritePlacesListener {
   final int index;
   final FavoritePlace place;
   final FavoritePlaceStore owner;
   
   InsertFavoriteListener(FavoritePlaceStore owner, int index, FavoritePlace place)
   {
       this.owner = owner;
       this.index = index;
       this.place = place;
   }
   
   public void onAddFavoritePlaces(List list, PlaceError placeerror)
   {
       if(placeerror == null)
       {
         // The index is clamped: with two favorites, index 5 appends at position 2 and index -1
         // inserts at the front.
         if(index > FavoritePlaceStore.favorites.size())
             FavoritePlaceStore.favorites.add(place);
         else
             FavoritePlaceStore.favorites.add(index >= 0 ? index : 0, place);
         owner.persistOrder();
       }
       owner.notifyObservers(place, placeerror == null ? State.INSERTED : State.INSERT_FAILED);
   }
}
