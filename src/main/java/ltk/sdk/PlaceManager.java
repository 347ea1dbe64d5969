/*
 * A singleton that routes all place-store work through a queue. Each public request wraps its
 * arguments in a task, adds it to a concurrent queue and posts a DispatchRunnable to the context's
 * handler; that runnable runs one task per post. Tasks act on the recent, favorite and
 * super-favorite stores built in initialize, and report back through listeners posted on
 * MainThreadHandler. Server sync is a status request followed by a sync request. Both are blocking
 * tasks whose listeners re-post the dispatcher, and errors with code 1 or 4 retry after one
 * minute.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.common.internal.MainThreadHandler;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.FavoritePlaceManager.OnAddFavoritePlacesListener;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteAllFavoritePlacesListener;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteFavoritePlaceListener;
import com.evridor.search.place.FavoritePlaceManager.OnGetFavoritePlacesListener;
import com.evridor.search.place.FavoritePlaceManager.OnUpdateFavoritePlacesListener;
import com.evridor.search.place.RecentPlaceManager.OnAddRecentPlacesListener;
import com.evridor.search.place.RecentPlaceManager.OnDeleteAllRecentPlacesListener;
import com.evridor.search.place.RecentPlaceManager.OnDeleteRecentPlaceListener;
import com.evridor.search.place.RecentPlaceManager.OnGetRecentPlacesListener;
import com.evridor.search.place.RecentPlaceManager.OnUpdateRecentPlaceListener;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PlaceManager {
  private static final String TAG = "PlaceManager";
  /**
   * Created lazily by getInstance and guarded by the class lock.
   */
  private static PlaceManager instance;

  PlaceManager() { }
  PlaceSyncManager syncManager;
  /**
   * Holds QueuedTask objects added by enqueue and polled by DispatchRunnable; it is null until
   * initialize runs, so any queueing call made earlier throws NullPointerException.
   */
  ConcurrentLinkedQueue taskQueue;
  private boolean initialized = false;
  private LTKContext context;
  private PlaceStore superFavoriteStore;
  private SqlStorage storage;
  PlaceDatabase recentDatabase;
  PlaceStore recentStore;
  PlaceDatabase favoriteDatabase;
  PlaceStore favoriteStore;
  CategoryStore categoryStore;

  /**
   * Capacities passed to the stores in initialize: the super favorite store gets 4, the normal
   * favorite store 200 and the recent store 100.
   */
  private static final int SUPER_CAPACITY = 4;
  private static final int NORMAL_CAPACITY = 200;
  private static final int RECENT_CAPACITY = 100;
  /**
   * Set through setFavoriteCallback and setSyncCallback and posted by SyncStoreListener once a
   * database is ready after a server sync.
   */
  CompletionListener normalCallback;
  private CompletionListener superCallback;
  CompletionListener syncCallback;

  PlaceStore storeFor(FavoritePlace place) {
    return storeFor(place.getFavoriteType());
  }



  public static synchronized PlaceManager getInstance() {
    if (instance == null)
      instance = new PlaceManager();
    return instance;
  }

  /**
   * Posts to the handler of the context given to initialize, not to MainThreadHandler, so queued
   * tasks run wherever that handler runs.
   */
  private void post(Runnable runnable) {
    ((NBIContextImpl) context.getInternalObject()).getHandler().post(runnable);
  }
  
  /**
   * Used by DispatchRunnable and by the sync listeners to keep the queue draining after a task
   * that does not finish by itself.
   */
  void scheduleIfPending(String tag) {
    if (!taskQueue.isEmpty())
      scheduleDispatcher(tag);
  }

  /**
   * The delay is 5000 ms in debug builds and 50000 ms otherwise. The delayed runnable queues a
   * SyncIfNeededTask, which re-checks needsSync when it runs.
   */
  void scheduleTrim(PlaceStore store) {
    if (store.hasPlaces()){
      SyncIfNeededRunnable runnable = new SyncIfNeededRunnable(this);
      MainThreadHandler.getInstance().postDelay(runnable, NbiConfig.DEBUG ? 5000 : 50000);
    }
  }

  /**
   * Adding before posting guarantees that the posted dispatcher finds this task, or an earlier
   * one, in the queue.
   */
  private void enqueue(QueuedTask runnable) {
    taskQueue.add(runnable);
    scheduleDispatcher("enqueue...");
  }

  /**
   * For example, Type.SUPER returns the super favorite store, while NORMAL or null both return the
   * normal favorite store.
   */
  PlaceStore storeFor(FavoritePlace.Type type) {
    PlaceStore result = favoriteStore;
    if (type == FavoritePlace.Type.SUPER)
      result = superFavoriteStore;
    return result;
  }
  
  private void scheduleDispatcher(String tag) {
    if (NbiConfig.DEBUG)
      Log.i(TAG, "scheduleJccDispatcher from: " + tag);
    Runnable runnable = new DispatchRunnable(this, tag);
    post(runnable);
  }

  /**
   * A null callback is skipped, so an unset sync or favorite callback simply produces no
   * notification.
   */
  void postCallback(CompletionListener callback) {
    if (callback != null){
      MainThreadHandler handler = MainThreadHandler.getInstance();
      CompletionNotifier runnable = new CompletionNotifier(this, callback);
      handler.post(runnable);
    }
  }

  /**
   * Both checks are evaluated. For example, with empty local stores and both categories up to
   * date, a server "recents" count of 12 against a stored 10 still returns true through hasNewer.
   */
  boolean shouldSync(Segment[] segments) {
    boolean result = false;
    boolean needed = needsSync();
    boolean better = hasNewer(segments);
    result = needed || better;
    return result;
  }
  
  /**
   * Returns true if any queued task is blocking; only the sync status and sync request tasks
   * report that. Any exception during the scan, such as a failed cast, yields false.
   */
  final boolean hasPendingTasks(){
    try {
      for (Object object : taskQueue) {
        if (((QueuedTask) object).isBlocking())
          return true;
      }
    } catch (Exception e) { }
    return false;
  }

  /**
   * Asks the server for the status of the "recents" and "favorites" categories. The answer, or an
   * error, arrives at SyncSegmentsReceiver.
   */
  final void runSyncStatus() {
    SegmentsReceiver receiver = new SyncSegmentsReceiver(this);
    String[] names = { "recents", "favorites"};
    SyncStatusRequest request = new SyncStatusRequest(names, receiver);
    request.start(context);
  }

  /**
   * True when the normal favorite store or the recent store holds places, or when either category
   * is not up to date in the category store.
   */
  final boolean needsSync() {
    boolean result = favoriteStore.hasPlaces() || recentStore.hasPlaces()
        || !categoryStore.isUpToDate("recents") || !categoryStore.isUpToDate("favorites");
    return result;
  }

  /**
   * The recent store is trimmed to its capacity of 100 before both databases are handed to the
   * sync manager. The outcome reaches SyncItemListener.
   */
  final void runSync() {
    recentStore.trimToCapacity();
    ItemListener listener = new SyncItemListener(this);
    syncManager.syncRecentsAndFavorites(context, recentDatabase, favoriteDatabase, listener);
  }

  /**
   * Waits 60000 ms, one minute, and then queues a new SyncRequestTask.
   */
  final void scheduleSyncRetry() {
    MainThreadHandler handler = MainThreadHandler.getInstance();
    SyncRequestRetryRunnable runnable = new SyncRequestRetryRunnable(this);
    handler.postDelay(runnable, 60000L);
  }

  /**
   * Waits one minute, then queues a new SyncStatusTask.
   */
  final void scheduleStatusRetry() {
    MainThreadHandler handler = MainThreadHandler.getInstance();
    SyncStatusRetryRunnable runnable = new SyncStatusRetryRunnable(this);
    handler.postDelay(runnable, 60000L);
  }

  /**
   * Only NORMAL gets 200; SUPER, any other value or null gets 4.
   */
  public int capacityFor(FavoritePlace.Type type) {
    return type == FavoritePlace.Type.NORMAL ? NORMAL_CAPACITY : SUPER_CAPACITY;
  }

  /**
   * Synchronized and guarded by initialized, so repeated calls keep the first context and stores.
   */
  public synchronized void initialize(LTKContext context) {
    if (!initialized) {
      this.context = context;
      // The queue is created first so that queueSyncStatus at the end can enqueue.
      taskQueue = new ConcurrentLinkedQueue();
      NBIContextImpl ctxImpl = (NBIContextImpl) context.getInternalObject();
      // All databases share this one SqlStorage and are told apart by the names "recent",
      // "favorite", "super_favorite" and "pair".
      storage = new SqlStorage(ctxImpl.getStorageContext());
  
      recentDatabase = new PlaceDatabase(storage, "recent");
      recentStore = new PlaceStore(Place.class, recentDatabase, RECENT_CAPACITY);
  
      favoriteDatabase = new FavoriteDatabase(storage, "favorite");
      favoriteStore = new PlaceStore(FavoritePlace.class, favoriteDatabase, NORMAL_CAPACITY);
  
      PlaceDatabase superDatabase = new  FavoriteDatabase(storage, "super_favorite");
      superFavoriteStore = new PlaceStore(FavoritePlace.class, superDatabase, SUPER_CAPACITY);
      
      PairDatabase pairDatabase = new PairDatabase(storage, "pair");
      categoryStore = new CategoryStore(pairDatabase);
      syncManager = new PlaceSyncManager(categoryStore);
      // Set before queueSyncStatus, so the status task already sees a fully built manager.
      initialized = true;
      queueSyncStatus();
    }
  }
  
  public void deleteAllFavoritePlaces(FavoritePlace.Type type, OnDeleteAllFavoritePlacesListener callback) {
    DeleteAllFavoritePlacesTask task = new DeleteAllFavoritePlacesTask(this, type, callback);
    enqueue(task);
  }

  public void getFavoritePlaces(FavoritePlace.Type type, OnGetFavoritePlacesListener callback) {
    GetFavoritePlacesTask task = new GetFavoritePlacesTask(this, type, callback);
    enqueue(task);
  }

  public void addFavoritePlaces(FavoritePlace.Type type, List places, OnAddFavoritePlacesListener callback) {
    AddFavoritePlacesTask task = new AddFavoritePlacesTask(this, type, places, callback);
    enqueue(task);
  }
  
  public void updateFavoritePlaces(FavoritePlace.Type type, List places, OnUpdateFavoritePlacesListener callback) {
    UpdateFavoritePlacesTask task = new UpdateFavoritePlacesTask(this, type, places, callback);
    enqueue(task);
  }

  /**
   * NORMAL sets the normal callback; every other type sets the super callback.
   */
  public void setFavoriteCallback(FavoritePlace.Type type, CompletionListener callback) {
    if (type == FavoritePlace.Type.NORMAL)
      normalCallback = callback;
    else superCallback = callback;
  }

  public void deleteFavoritePlace(FavoritePlace place, OnDeleteFavoritePlaceListener callback) {
    DeleteFavoritePlaceTask task = new DeleteFavoritePlaceTask(this, place, callback);
    enqueue(task);
  }
  
  public void deleteRecentPlace(Place place, OnDeleteRecentPlaceListener callback)  {
    DeleteRecentPlaceTask task = new DeleteRecentPlaceTask(this, place, callback);
    enqueue(task);
  }
  
  
  public void updateRecentPlace(Place place, OnUpdateRecentPlaceListener callback) {
    UpdateRecentPlaceTask task = new UpdateRecentPlaceTask(this, place, callback);
    enqueue(task);
  }
  
  public void deleteAllRecentPlaces(OnDeleteAllRecentPlacesListener callback) {
    DeleteAllRecentPlacesTask task = new DeleteAllRecentPlacesTask(this, callback);
    enqueue(task);
  }
  
  public void getRecentPlaces(OnGetRecentPlacesListener callback) {
    GetRecentPlacesTask task = new GetRecentPlacesTask(this, callback);
    enqueue(task);
  }
  
  public void addRecentPlaces(List places, OnAddRecentPlacesListener callback) {
    AddRecentPlacesTask task = new AddRecentPlacesTask(this, places, callback);
    enqueue(task);
  }

  public void setSyncCallback(CompletionListener callback) {
    syncCallback = callback;
  }
  
  /**
   * Names are trimmed and compared without case, so " Recents " counts as "recents". A repeated
   * segment overwrites the earlier result for its category, and an empty array gives false.
   */
  protected boolean hasNewer(Segment[] segments) {
    boolean result = false;
    boolean recent = false;
    boolean favorite = false;
    for (Segment segment : segments) {
      if (
          segment.getName().trim().equalsIgnoreCase("recents")
      ){
          // For example, a count of 5 against a stored 5 is not newer; only a strictly larger
          // server count is.
          recent = segment.getCount() > categoryStore.getStoredCount("recents");
      } else if (segment.getName().trim().equalsIgnoreCase("favorites")) {
        favorite = segment.getCount() > categoryStore.getStoredCount("favorites");
      }
    }
    result = recent || favorite;
    return result;
  }
  
  public boolean isInitialized() {
    return this.initialized;
  }

  public int getRecentCapacity() {
    return RECENT_CAPACITY;
  }

  public void queueSyncStatus() {
    SyncStatusTask task = new SyncStatusTask(this);
    enqueue(task);
  }
  
  public void queueSyncRequest() {
    SyncRequestTask task = new SyncRequestTask(this);
    enqueue(task);
  }
  
  public void queueSyncIfNeeded() {
    SyncIfNeededTask task = new SyncIfNeededTask(this);
    enqueue(task);
  }

  public void queueMasterClearFavorites() {
    MasterClearFavoritesTask task = new MasterClearFavoritesTask(this);
    enqueue(task);
  }

  public void queueMasterClearRecents() {
    MasterClearRecentsTask task = new MasterClearRecentsTask(this);
    enqueue(task);
  }
  
  public void queueDumpFavorites() {
    DumpFavoritesTask task = new DumpFavoritesTask(this);
    enqueue(task);
  }

  public void queueDumpRecents() {
    DumpRecentsTask task = new DumpRecentsTask(this);
    enqueue(task);
  }
}
