/*
 * Coordinates tile downloads for a set of map layers and answers layer queries. setItems turns
 * route curves into tile keys plus surrounding ring keys and queues them as PrefetchRequests. A
 * worker thread, started by the constructor, runs InitiationState, CachedConfigState and
 * DownloadState, which load the layer config, build the tile managers through createTileManagers
 * and download the queued tiles. This object's monitor guards pendingRequests and tileManagers and
 * is where the download state waits. checkRange and convert read the managers: index 0 is the base
 * layer, whose LAM tiles answer range checks, and the rest are overlays offered for display.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.WorkerThread;
import com.jalnetec.nb.data.SplineCurve;
import com.jalnetec.nb.tile.unifiedmap.config.ConfigManager;
import com.jalnetec.nb.tile.unifiedmap.config.LayerSet;
import com.jalnetec.nb.tile.unifiedmap.config.LaneInformation2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * LayerManager is do the initiation works of Layer Data.
 * 
 */
public class TileLayerManager implements DataCallback
{
  /**
   * Decoded LAM tiles keyed by TileKey2, holding at most TILE_CACHE_SIZE entries; checkRange
   * evicts the entry with the smallest time when full.
   */
  private Hashtable tileCache;
  
  private static final int MAX_RETRY_COUNT = 3;
  private static final String LOG_PREFIX = "[3DLM] ";
  private static final int DOWNLOAD_QUEUE_LIMIT = 5;
  private static final int DOWNLOAD_CONNECTIONS = 1;
  private static final int DEFAULT_DOWNLOAD_LEVEL = 0;
  private static final int RETRY_PERIOD = 2000;

  /**
   * PrefetchRequests added by setItems and drained by DownloadState.run, both while holding this
   * object's monitor.
   */
  Vector pendingRequests = new Vector();
  boolean hasPendingRequests = false;

  /** Tile managers, the base layer first */
  private TileManager[] tileManagers = null;

  private TileGrid tileGrid;
  /**
   * Used with zoomLevel for ring keys, LAM keys and tilesPerAxis.
   */
  private int zoomOffset = 7;
  private GeometryProvider tileEncoder;
  TileRequestQueue requestQueue = new TileRequestQueue();
  private int zoomLevel;
  private int tilesPerAxis;
  private DownloadManager downloadManager;
  ConfigManager configManager;
  /**
   * Set by DownloadState on the first 5400 or 5404 error so the metadata refresh happens once;
   * nothing here resets it.
   */
  boolean metadataRequested = false;
  private TileStoreFactory tileKeyFactory = new TileStoreFactory();

  private ConfigHolder config;
  TileDataHandler tileStore;
  private final static int TILE_CACHE_SIZE = 4;
  
  public TileLayerManager(final ConfigHolder config)
  {
    tileCache = new Hashtable(TILE_CACHE_SIZE);
    
    this.config = config;
 
    // Zoom level
    this.zoomLevel = config.getMode();
    // Subtraction binds before the shift, so this is 1 << (zoomLevel - 7); e.g. zoom 15 gives 1 <<
    // 8 = 256 tiles per LAM tile axis.
    this.tilesPerAxis = 1 << zoomLevel - zoomOffset;
    this.tileEncoder = GeometryProviders.getDefault();
    
    // Tile grid
    this.tileGrid = new TileGrid();
    this.tileGrid.setZoomLevel(zoomLevel);

    // Config Manager
    this.configManager = config.getConfigManager();

    // Download manager
    this.downloadManager = new DownloadManager(config.getStorage(), null,
        DOWNLOAD_QUEUE_LIMIT, DOWNLOAD_CONNECTIONS, false);

    this.tileStore = config.getHandler();

    // Start worker.
    startWorker();
  }

  private static final int MAX_ACTIVE_REQUESTS = 8;

  /**
   * Trigger data download, make sure all local storage tiles updated, do not
   * do display layer
   */
  @Override
  public void setItems(SplineCurve[] splineCurves, final byte priority)
  {
    int i;
    // Maps the curves to tile keys on the grid, then derives the ring keys from those keys; this
    // work runs outside the lock.
    TileKey2[] gridCoordinates = TileMath.toTileKeys(splineCurves, tileEncoder,
        tileGrid);
    TileKey2[] rings = TileMath.toRingKeys(gridCoordinates, zoomLevel, zoomOffset);

    synchronized (this)
    {
      if (isDebugEnabled())
      {
        logInfo("PrefetchActiveTiles:" + priority);
      }
      // notifyAll wakes DownloadState.run if it is blocked while idle; it then moves this request
      // into the request queue.
      pendingRequests.addElement(new PrefetchRequest(gridCoordinates, rings, priority));
      hasPendingRequests = true;
      notifyAll();
    }

    if (Config3.traceTiles)
    {
      // Active tiles
      for (i = 0; i < gridCoordinates.length; i++)
      {
        // Every active and ring key is recorded with the same trace code.
        TileTrace.record((short) 47, gridCoordinates[i].row,
            gridCoordinates[i].column, gridCoordinates[i].zoom);
      }

      // prefetch tiles
      for (i = 0; i < rings.length; i++)
      {
        TileTrace.record((short) 47, rings[i].row, rings[i].column,
            rings[i].zoom);
      }
    }
  }

  /**
   * Set the LaM
   * 
   * @param itiles
   */
  public synchronized void setTileManagers(TileManager[] itiles)
  {
    // Synchronized with getTileManagers so managers set by the worker thread are seen by callers
    // of convert and checkRange.
    this.tileManagers = itiles;
  }

  /**
   * Return the filtered layer list, this list is layer list enabled by
   * scenario + UMAP tile existance.
   */
  private Vector filterLayers(final Vector layersSrc)
  {
    boolean enabled = false;
    // Keys from the config name layer types to leave out; null means no type is excluded.
    final String[] disabledLayers = config.getKeys();

    // Display layerid will be disabled.
    if (isDebugEnabled() && disabledLayers != null)
    {
      for (int i = 0; i < disabledLayers.length; i++)
      {
        logInfo("Disable layer:" + disabledLayers[i]);
      }
    }

    final Vector layers = new Vector();
    LaneInformation2 layer;

    // A layer is kept only if its type matches no disabled key and zoomLevel lies within its
    // inclusive min and max zoom; e.g. zoom 15 with min 10 and max 14 drops it. Kept layers stay
    // in source order.
    for (int i = 0; i < layersSrc.size(); i++)
    {
      layer = (LaneInformation2) layersSrc.elementAt(i);
      enabled = true;
      // Do not contain disabled layers
      if (disabledLayers != null)
      {
        for (int j = 0; j < disabledLayers.length; j++)
        {
          if (disabledLayers[j].equals(layer.getType()))
          {
            enabled = false;
          }
        }
      }

      // Do not trigger tileserver download for invalid/unused zoom tiles
      if (zoomLevel < layer.getMinZoom() || zoomLevel > layer.getMaxZoom())
      {
        if (isDebugEnabled())
        {
          logDebug("Zoom level not suitable, disable " + layer.getType() + "  userzoom:" + zoomLevel + " minzoom:" + layer.getMinZoom() + " maxzoom:" + layer.getMaxZoom());
        }
        enabled = false;
      }

      if (enabled)
      {
        layers.addElement(layer);
      }
    }

    return layers;
  }

  /**
   * Build parameter for TileManager from a layer config
   */
  private Hashtable buildParams(final LaneInformation2 category)
  {
    final Hashtable params = new Hashtable();
    params.put("PARA_KEY_DOWNLOAD_LEVEL", Integer.toString(DEFAULT_DOWNLOAD_LEVEL));
    params.put("PARA_KEY_DOWNLOAD_MANAGER", downloadManager);
    params.put("PARA_KEY_LAYERID", category.getType());
    params.put("PARA_KEY_STORE_ROOT", category.getStorePath());
    // The budget is scaled by 1024 and passed as text, e.g. budget 500 becomes "512000".
    params.put("PARA_KEY_STORE_CAPACITY", Integer.toString(category.getBudget() * 1024));
    params.put("PARA_KEY_DS_GEN_ID", category.getDsGenId());

    return params;
  }


  // ////////////////////////////////////////////////////////
  // Helper method
  // ////////////////////////////////////////////////////////
  /**
   * Log error
   * 
   * @param ex
   */
  void logError(final Exception ex)
  {
    Log.exception(ex);
  }

  void logInfo(final Object message)
  {
    Log.info(LOG_PREFIX + message);
  }

  void logWarning(final Object message)
  {
    Log.warning(LOG_PREFIX + message);
  }

  final void logDebug(final Object message)
  {
    Log.debug(LOG_PREFIX + message);
  }

  /**
   * Callers check this before building log strings that only matter when debugging.
   */
  final boolean isDebugEnabled()
  {
    return Log.debugEnabled;
  }

  /**
   * notifyAll needs this monitor, hence synchronized; it wakes DownloadState.run from its wait on
   * this object.
   */
  final synchronized void wakeWaiters()
  {
    notifyAll();
  }

  /**
   * Post task to worker thread
   * 
   * @param task
   */
  void postToWorker(final Runnable task)
  {
    // worker is null before startWorker and after stopWorker, e.g. after reset.
    if (worker == null)
    {
      throw new IllegalStateException("LayerManager worker is null.");
    }
    // The current task finishes its pass first; the worker's loop then picks up the new task.
    worker.setTask(task);
  }

  /**
   * Worker thread instance.
   */
  private WorkerThread workerThread = null;
  /**
   * Worker instance
   */
  private LayerWorker worker = null;

  /**
   * Worker thread stopped flag
   */
  volatile boolean stopped = false;

  private void startWorker()
  {
    if (workerThread == null)
    {
      stopped = false;
      worker = new LayerWorker(this);
      // The first task is set before the thread starts, so the loop's first takeTask returns
      // InitiationState.
      worker.setTask(new InitiationState(this));
      workerThread = new WorkerThread(worker,
          worker.getClass().getName());
      workerThread.start();
      logInfo("LayerManagerWorker is started.");
    }
  }

  private void stopWorker()
  {
    if (workerThread != null)
    {
      // The flag is set before the interrupt so states woken from wait see isStopped as true and
      // return.
      stopped = true;
      workerThread.interrupt();
      try
      {
        // Waits for the loop to finish its current pass and exit; an interrupt during this join is
        // ignored.
        workerThread.join();
      }
      catch (InterruptedException ex)
      {
      }
      workerThread = null;
      worker = null;

      logInfo("LayerManagerWorker is stopped.");
    }
  }

  @Override
  public void reset()
  {
    // Stops and joins the worker before destroying the download manager.
    stopWorker();

    if (downloadManager != null)
    {
      downloadManager.destroy();
      downloadManager = null;
    }
    logInfo(TileLayerManager.class.getName() + " destroyed.");
  }

  /**
   * Build TileManagers using latest config event
   */
  TileManager[] createTileManagers(final LayerSet layerset)
  {

    logInfo("Start initiate TileManager.");
    final Vector layers = filterLayers(layerset.overlayLayers);

    // Create new tile managers
    final int total = layers.size() + 1;
    // One slot per kept overlay plus slot 0 for the base layer; with no overlays the array holds
    // only the base.
    final TileManager[] itiles = new TileManager[total];

    itiles[0] = createTileManager(layerset.baseLayer);

    // Construct TileManagers, index from 1
    for (int i = 1; i < total; i++)
    {
      itiles[i] = createTileManager((LaneInformation2) layers.elementAt(i - 1));
    }

    // Sort TileManager
    for (int i = 1; i < total - 1; i++)
    {
      // Selection sort over indices 1 to total-1 by ascending priority, with max tracking the
      // smallest value; e.g. overlay priorities 3, 1, 2 end as 1, 2, 3, and the base at index 0
      // never moves.
      int max = i;

      for (int j = i + 1; j < total; j++)
      {
        if (itiles[j].priority < itiles[max].priority)
        {
          max = j;
        }
      }

      if (max != i)
      {
        // Change elements
        final TileManager tm = itiles[max];
        itiles[max] = itiles[i];
        itiles[i] = tm;
      }
    }

    return itiles;
  }

  private TileManager createTileManager(final LaneInformation2 layerspec)
  {
    if (isDebugEnabled())
    {
      logInfo("Create TileManager for layer:" + layerspec.getType());
      logInfo("FullURL:" + layerspec.getFullUrl());
      logInfo("TileTemplate:" + layerspec.getTileTemplate());
      logInfo("LamIndex:" + layerspec.getLamIndex());
      logInfo("Buget:" + layerspec.getBudget() * 1024);
      logInfo("DownloadPriority:" + layerspec.getDownloadPriority());
      logInfo("Storepath:" + layerspec.getStorePath());
      logInfo("MinZoom:" + layerspec.getMinZoom());
      logInfo("MaxZoom:" + layerspec.getMaxZoom());
      logInfo("DsGenId:" + layerspec.getDsGenId());
    }
    final TileUrlTemplate templateInfo = new TileUrlTemplate(layerspec.getFullUrl(),
        layerspec.getTileTemplate());
    // Each manager gets a store built from the URL template and buildParams, plus whether its type
    // appears in the config's value list.
    return new TileManager(tileKeyFactory.create(templateInfo,
        buildParams(layerspec)), layerspec.getDownloadPriority(), layerspec.getType(), layerspec.getLamIndex(),
        layerspec.getStorePath(), isLayerListed(layerspec.getType()));
  }

  private boolean isLayerListed(final String layerType)
  {
    boolean found = false;
    // A null list means no layer is listed.
    final String[] checkedLayers = config.getValues();
    if (checkedLayers != null)
    {
      for (int i = 0; i < checkedLayers.length; i++)
      {
        if (layerType.equals(checkedLayers[i]))
        {
          found = true;
          break;
        }
      }
    }
    return found;
  }

  /**
   * Actually received LAM index
   */
  @Override
  public boolean checkRange(final int gridX, final int gridY, final int LAMIndex)
      throws NBException
  {
    boolean inRange = false;

    // Fetch LAM tile keys from cache
    final TileKey2 key = TileMath.toLamKey(gridX, gridY,
        this.zoomLevel, zoomOffset);
    // A cache hit refreshes the entry's time, so eviction drops the least recently used of the
    // four entries.
    CacheEntry entry = (CacheEntry) tileCache.get(key);

    if (entry == null)
    {
      // Eviction happens before the fetch: when four entries are held, every value is scanned and
      // the one with the smallest time is removed.
      if (tileCache.size() == TILE_CACHE_SIZE)
      {
        // Remove oldest key
        final Enumeration keys = tileCache.elements();
        CacheEntry oldest = (CacheEntry) keys.nextElement();

        while (keys.hasMoreElements())
        {
          entry = (CacheEntry) keys.nextElement();

          if (entry.time < oldest.time)
          {
            oldest = entry;
          }
        }

        tileCache.remove(oldest.key);
      }

      LayerSpec tile;
      final TileManager[] latestTileManagers = getTileManagers();
      tile = null;
      // The LAM tile is read from the base layer's store at index 0, using that manager's LAM
      // index.
      if (latestTileManagers != null)
      {
        TileRequest request = new TileRequest(key.row, key.column,
            key.zoom, latestTileManagers[0].lamIndex, null, -1);
        tile = latestTileManagers[0].store.getTile(request);
      }
      // Missing managers and a missing tile both throw error 9502, and nothing is cached then.
      if (tile == null)
      {
        throw new NBException(9502, "Lam tile is not exist:" + key + " when check:" + gridX + "_" + gridY + " LamIndex:" + LAMIndex);
      }
      else
      {
        entry = new CacheEntry(key, System.currentTimeMillis(), LamTile.decode(tile));
        tileCache.put(key, entry);
      }
    }
    else
    {
      entry.time = System.currentTimeMillis();
    }

    // Grid coordinates are reduced to the position inside the LAM tile, e.g. gridX 1000 with 256
    // tiles per axis gives 232; the passed LAMIndex is what is tested against the decoded data.
    inRange = LamTile.contains(entry.data, LAMIndex, gridX
        % tilesPerAxis, gridY % tilesPerAxis);

    return inRange;
  }

  /**
   * Return final array of tiles to display on the map
   */
  @Override
  public DisplayTile[] convert(final int[][] requested)
  {
    TileManager[] itiles;
    LayerSpec tile;
    final Vector existTiles = new Vector();
    DisplayTile[] available;
    TileRequest request;

    itiles = getTileManagers();
    // Without managers yet, the result is an empty array.
    if (itiles != null)
    {
      int tileX;
      int tileY;
      // Starts at 1, so the base layer is never offered for display; results are grouped by layer
      // in sorted priority order, then by request order.
      for (int i = 1; i < itiles.length; i++)
      {
        for (int j = 0; j < requested.length; j++)
        {
          // Each request row holds x at index 0 and y at index 1, both taken at the current
          // zoomLevel.
          tileX = requested[j][0];
          tileY = requested[j][1];
          request = new TileRequest(tileX, tileY, zoomLevel,
              itiles[i].lamIndex, null, -1);
          tile = itiles[i].store.getTile(request);
          if (tile != null)
          {
            // The path joins the layer's store path and the stored tile's name.
            existTiles.addElement(new DisplayTile(itiles[i].storePath + "/"
                + tile.getName(),
                itiles[i].lamIndex, tileX, tileY, zoomLevel));
          }
        }
      }
    }

    available = new DisplayTile[existTiles.size()];
    for (int i = 0; i < existTiles.size(); i++)
    {
      available[i] = (DisplayTile) existTiles.elementAt(i);
    }

    if (isDebugEnabled())
    {
      logInfo("tiledisplay ==========================");
      for (int i = 0; i < requested.length; i++)
      {
        logInfo("RequestTile:    " + requested[i][0] + "_"
            + requested[i][1]);
      }
      for (int i = 0; i < available.length; i++)
      {
        logInfo("ExistTile    :" + available[i]);
      }
      logInfo("tiledisplay  ==========================");
    }
    return available;
  }

  public synchronized TileManager[] getTileManagers()
  {
    return tileManagers;
  }

}
