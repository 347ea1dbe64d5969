/*
 * Worker state entered after starting from a cached layer config. It asks the config manager for
 * layers again, and once a fresh set arrives through onLayersLoaded it rebuilds the tile managers
 * and moves the worker on to DownloadState; sets reported through onLayersUpdated are ignored.
 * When a tile store exists, the store is reset and a CachedConfigTask delivers the set 5 s later.
 * Its notifyAll wakes run if run is still waiting; otherwise a later pass of run, which the worker
 * repeats until a new state is posted, sees the flag.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.tile.unifiedmap.config.ConfigListener;
import com.jalnetec.nb.tile.unifiedmap.config.LayerSet;

/**
 * Runs on a cached config and waits for the latest one.
 */
class CachedConfigState extends WorkerState implements ConfigListener
{
  CachedConfigState(TileLayerManager tilemanager)
  {
    super(tilemanager);
    this.tileManager = tilemanager;
  }

  @Override
  public void onLayersLoaded(LayerSet layerset)
  {
    tileManager.logInfo("Receive config in CachedConfigState");
    if (tileManager.tileStore != null)
    {
      tileManager.tileStore.reset();
      CompressionFactory.getInstance().getScheduler().schedule(new CachedConfigTask(this, layerset), 5000L);
    }
    else
    {
      synchronized (this)
      {
        configReceived = true;
        layers = layerset;
        notifyAll();
      }
    }
  }

  @Override
  public void onLayersUpdated(LayerSet layerset)
  {
    tileManager.logInfo("Receive cached config in CachedConfigState, ignore it.");
  }

  @Override
  public void onError(NBException nbexception)
  {
  }

  @Override
  public void run()
  {
    tileManager.logInfo("Will triger check unfiedmap config in CachedConfigState");
    tileManager.configManager.requestLayers(this, 0);
    synchronized (this)
    {
      try
      {
        if (!configReceived && !isStopped())
        {
          this.wait(5000L);
        }
      }
      catch (InterruptedException interruptedexception)
      {
      }
      // configReceived and layers are read under the same monitor that the callback and
      // CachedConfigTask write them under.
      if (configReceived && !isStopped())
      {
        managers = tileManager.createTileManagers(layers);
        ready = true;
      }
    }
    if (ready && !isStopped())
    {
      tileManager.setTileManagers(managers);
      tileManager.logInfo("Use latest config produced TileManager.");
      tileManager.postToWorker(new DownloadState(tileManager));
    }
  }

  LayerSet layers;
  boolean configReceived;
  private boolean ready;
  private TileManager managers[];
  final TileLayerManager tileManager;
}
