/*
 * First worker state: it asks the config manager for the layer config, waits up to 5 s for it,
 * builds the tile managers and chooses the next state. A config reported through onLayersUpdated
 * is treated as cached and leads to CachedConfigState, which waits for the latest one; one from
 * onLayersLoaded leads straight to DownloadState. If nothing arrives in time, run just returns and
 * the worker calls it again, which requests the config anew.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.tile.unifiedmap.config.ConfigListener;
import com.jalnetec.nb.tile.unifiedmap.config.LayerSet;

class InitiationState extends WorkerState implements ConfigListener
{
    private LayerSet layers;

    private boolean configReceived = false;

    /**
     * Set only by onLayersUpdated; a later onLayersLoaded leaves it true.
     */
    private boolean useCached = false;

    private boolean ready = false;

    private TileManager[] managers = null;

    InitiationState(
            final TileLayerManager tilemanager)
    {
        super(tilemanager);
        this.tileManager = tilemanager;
    }

    @Override
    public void onError(final NBException nbe)
    {
    }

    @Override
    public void onLayersLoaded(final LayerSet layers)
    {
        tileManager.logInfo("Receive config in InitiationState");

        synchronized (this)
        {
            configReceived = true;
            this.layers = layers;
            notifyAll();
        }
    }

    @Override
    public void onLayersUpdated(final LayerSet layers)
    {
        tileManager.logInfo("Receive cached config in InitiationState");

        synchronized (this)
        {
            configReceived = true;
            useCached = true;
            this.layers = layers;
            notifyAll();
        }
    }

    @Override
    public void run()
    {
        tileManager.logInfo("Will triger check unfiedmap config in InitiationState");
        tileManager.configManager.requestLayers(this, 0);
        synchronized (this)
        {
            try
            {
                // Skips the wait when a callback already fired during requestLayers; an interrupt
                // from stopWorker is absorbed and the stop checks below end the pass.
                if (!configReceived && !isStopped())
                {
                    this.wait(5000L);
                }
            }
            catch (InterruptedException ie)
            {
            }

            if (configReceived && !isStopped())
            {
                managers = tileManager.createTileManagers(layers);
                ready = true;
            }
        }

        if (ready && !isStopped())
        {
            tileManager.setTileManagers(managers);

            if (useCached)
            {
                tileManager.logInfo("Use cached config produced TileManager.");
                tileManager.postToWorker(new CachedConfigState(tileManager));
            }
            else
            {
                tileManager.logInfo("Use latest config produced TileManager.");
                tileManager.postToWorker(new DownloadState(tileManager));
            }
        }
    }

    final TileLayerManager tileManager;
}
