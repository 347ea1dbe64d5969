/*
 * Keeps the favorite places in a list shared by every instance and by the manager listeners, and
 * relays changes to registered observers. Adds, inserts, updates and deletes go to the
 * FavoritePlaceManager first; the listener created for each call changes the shared list only when
 * the manager reports success, then calls notifyObservers. moveFavorite and swapFavorites change
 * the list directly and then send the new order with persistOrder.
 */
package ltk.sdk;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.FavoritePlace.Type;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoritePlaceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

class FavoritePlaceStore {
   /**
    * Static, so observers registered through one store also hear changes made through any other.
    */
   private static final ObserverRegistry observers = new ObserverRegistry();
   /**
    * Shared by all stores and the listener classes; each single call on it is synchronized.
    */
   static final List favorites = Collections.synchronizedList(new LinkedList());
   private FavoritePlaceManager manager;
   private Comparator comparator = new FavoriteComparator(this);

   /**
    * Loads from the manager only when the shared list is empty, so a second store reuses what the
    * first loaded; later reloads come through SyncChangeListener.
    */
   FavoritePlaceStore(LTKContext context) {
      this.manager = new FavoritePlaceManager(context, Type.NORMAL, new SyncChangeListener(this));
      if(favorites.isEmpty()) {
         this.loadFavorites();
      }

   }

   void notifyObservers(FavoritePlace ts, State ds) {
      Iterator it = observers.getAll().iterator();

      while(it.hasNext()) {
         FavoritePlaceObserver obs = (FavoritePlaceObserver)it.next();
         obs.onFavoritePlaceChanged(ts, ds);
      }

   }

   private List wrapInList(FavoritePlace t) {
      ArrayList list = new ArrayList();
      list.add(t);
      return list;
   }

   final void loadFavorites() {
      this.manager.getFavoritePlaces(new GetFavoritesListener(this));
   }

   final void sortFavorites() {
      Collections.sort(favorites, this.comparator);
   }

   /**
    * Order numbers are rewritten to the list positions 0..n-1 and a copy of the whole list is sent
    * (the manager saves it on its own thread while this list goes on changing). The outcome is
    * ignored.
    */
   final void persistOrder() {
      int n = favorites.size();

      for(int i = 0; i < n; ++i) {
         FavoritePlace fa = (FavoritePlace)favorites.get(i);
         fa.setOrderNumber(i);
      }

      this.manager.updateFavoritePlaces(new ArrayList(favorites), new NoOpUpdateListener(this));
   }

   public void requestSync() {
      this.manager.syncRequest();
   }

   /**
    * Both indexes must be within 0..size-1, otherwise nothing happens and no observer is told.
    * Example: [A,B,C] with from 0 and to 2 removes A to give [B,C], then inserts at 2 to give
    * [B,C,A], and persistOrder numbers them 0, 1, 2.
    */
   public void moveFavorite(int from, int to) {
      if(from >= 0 && from < favorites.size() && to >= 0 && to < favorites.size()) {
         FavoritePlace place = (FavoritePlace)favorites.get(from);

         try {
            favorites.remove(from);
            favorites.add(to, place);
            this.persistOrder();
            this.notifyObservers(place, State.MOVED);
         } catch (Exception e) {
            this.notifyObservers(place, State.MOVE_FAILED);
         }
      }

   }

   /**
    * Unlike addFavorite there is no duplicate check; the index is applied by
    * InsertFavoriteListener after the manager succeeds.
    */
   public void insertFavorite(int index, FavoritePlace favorite) {
      this.manager.addFavoritePlaces(this.wrapInList(favorite), new InsertFavoriteListener(this, index, favorite));
   }

   /**
    * A place already in the list is ignored. The new place is numbered after the current last one,
    * e.g. 3 when three favorites exist; it joins the list only in AddFavoriteListener.
    */
   public void addFavorite(FavoritePlace favorite) {
      if(!this.containsFavorite(favorite)) {
         favorite.setOrderNumber(favorites.size());
         this.manager.addFavoritePlaces(this.wrapInList(favorite), new AddFavoriteListener(this, favorite));
      }

   }

   /**
    * Observers are keyed by their hash code; null is ignored.
    */
   void addObserver(FavoritePlaceObserver obs) {
      if(obs != null) {
         observers.add(obs, Integer.valueOf(obs.hashCode()));
      }

   }

   public boolean containsPlace(Place preference) {
      return favorites.contains(preference);
   }

   public void requestStatusSync() {
      this.manager.syncStatus();
   }

   /**
    * Swaps the two order numbers, re-sorts with the store's comparator, notifies MOVED with a null
    * place, and only then rewrites the numbers to positions in persistOrder. Out-of-range indexes
    * do nothing.
    */
   public void swapFavorites(int from, int to) {
      if(from >= 0 && from < favorites.size() && to >= 0 && to < favorites.size()) {
         FavoritePlace first = (FavoritePlace)favorites.get(from);
         FavoritePlace second = (FavoritePlace)favorites.get(to);
         first.setOrderNumber(to);
         second.setOrderNumber(from);
         this.sortFavorites();
         this.notifyObservers((FavoritePlace)null, State.MOVED);
         this.persistOrder();
      }

   }

   public void updateFavorite(FavoritePlace favorite) {
      this.manager.updateFavoritePlaces(this.wrapInList(favorite), new UpdateFavoriteListener(this, favorite));
   }

   void removeObserver(FavoritePlaceObserver obs) {
      observers.remove(obs);
   }

   public void clearAll() {
      this.manager.masterClear();
   }

   public boolean containsFavorite(FavoritePlace place) {
      return favorites.contains(place);
   }

   public void dump() {
      this.manager.dump();
   }

   public void removeFavorite(FavoritePlace favorite) {
      if(favorites.contains(favorite)) {
         this.manager.deleteFavoritePlace(favorite, new DeleteFavoriteListener(this, favorite));
      }

   }

   public void deleteAllFavorites() {
      this.manager.deleteAll(new DeleteAllListener(this));
   }

   public boolean isEmpty() {
      return favorites.isEmpty();
   }

   /**
    * Sorts the shared list in place before copying, so callers get it in comparator order.
    */
   public FavoritePlace[] toArray() {
      this.sortFavorites();
      return (FavoritePlace[])favorites.toArray(new FavoritePlace[0]);
   }

   public int size() {
      return favorites.size();
   }


}
