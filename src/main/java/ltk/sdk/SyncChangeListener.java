/*
 * On each sync change from the manager, reloads favorites, which replaces the shared list through
 * GetFavoritesListener.
 */
package ltk.sdk;

import com.evridor.search.place.FavoritePlaceManager.OnSyncChangeListener;

class SyncChangeListener implements OnSyncChangeListener
{
  final FavoritePlaceStore owner;
  
  SyncChangeListener(FavoritePlaceStore owner)
  {
    this.owner = owner;
  }
  
  public void onChange() 
  {
    owner.loadFavorites();
  }
}
