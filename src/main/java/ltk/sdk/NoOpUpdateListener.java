/*
 * Update callback whose method does nothing, so persistOrder in FavoritePlaceStore neither reports
 * nor reacts to the outcome of saving the order.
 */
package ltk.sdk;

import com.evridor.search.place.FavoritePlaceManager.OnUpdateFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class NoOpUpdateListener implements OnUpdateFavoritePlacesListener {
   final FavoritePlaceStore owner;
   
   NoOpUpdateListener(FavoritePlaceStore favoriteplacestore) {owner = favoriteplacestore;}
   public void onUpdateFavoritePlaces(List list, PlaceError placeerror) { 
   }
}
