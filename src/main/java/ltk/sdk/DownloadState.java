/*
 * Worker state that keeps tiles downloading. Each pass of run moves prefetch requests posted by
 * TileLayerManager.setItems into the shared request queue, retries or drops failed downloads, and
 * tops up in-flight downloads to eight. Download callbacks arrive on other threads, update the
 * in-flight and retry lists under lock, and wake run through the manager's monitor. A 5400 or 5404
 * error clears the tile managers, asks for refreshed layers and hands the worker back to
 * InitiationState.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;

import java.util.Vector;

class DownloadState extends WorkerState implements RequestCallback2
{
    final TileLayerManager tileManager;

    private TileManager[] managers;

    /**
     * Becomes true only when both lists are empty, which lets run block until new prefetch work
     * arrives; it starts false so the first pass does not block.
     */
    private boolean idle = false;

    /**
     * Set when processQueues meets the first 5400 or 5404 error; run then restarts config loading
     * instead of waiting.
     */
    private boolean needsMetadata = false;

    /**
     * Requests handed to their store for download and not yet reported back; guarded by lock.
     */
    private Vector inFlight = new Vector();

    /**
     * Failed requests waiting for another try, filled by onRequestError.
     */
    private Vector retryQueue = new Vector();

    private Object lock = new Object();

    public DownloadState(
            final TileLayerManager tilemanager)
    {
        super(tilemanager);
        this.tileManager = tilemanager;
        managers = tileManager.getTileManagers();
        // Rebinds the shared request queue to the current managers each time this state is
        // entered.
        tileManager.requestQueue.init(managers, tilemanager);
    }

    private void addRequest(
            final TileRequest request)
    {
        boolean add = false;
        synchronized (lock)
        {
            // A request already in flight (by equals) or already held in its store is not
            // downloaded again.
            if (!inFlight.contains(request))
            {

                add = true;
                if (null != request.store.getTile(request))
                {

                    add = false;
                }
            }
            if (add)
            {
                request.store.download(request, this);
                if (tileManager.isDebugEnabled())
                {
                    tileManager.logInfo("Add Request:" + request);
                }
                inFlight.addElement(request);
            }
        }
    }

    private void processQueues()
    {
        while (!retryQueue.isEmpty() && !isStopped())
        {

            final TileRequest request = (TileRequest) retryQueue.elementAt(0);
            retryQueue.removeElementAt(0);

            final NBException err = request.error;
            // Metadata refresh is requested only once per manager through metadataRequested; the
            // early return skips the top-up below, and later such errors are logged and dropped.
            if (err.getErrorCode() == 5400 || err.getErrorCode() == 5404)
            {

                if (!tileManager.metadataRequested)
                {
                    tileManager.logInfo("Encouter 400 or 404, will triger get metadatasource.");
                    tileManager.metadataRequested = true;
                    needsMetadata = true;
                    return;
                }
                else
                {
                    tileManager.logInfo("Encouter 400 or 404 again, ignor.");
                }
            }

            else if (err.getErrorCode() != 5204 && err.getErrorCode() != 5500
                    && err.getErrorCode() != 5502
                    && (err.getErrorCode() == 2004 || request.retryCount != 3))
            {

                // Reached for codes other than 5204, 5500 and 5502 when the code is 2004 or the
                // request has not used its three retries; e.g. a failure with another code at
                // retryCount 2 is retried with count 3, and a further non-2004 failure is dropped.
                // A failure under 2000 ms old goes back to the tail, so the loop keeps cycling
                // until it ages out or the state stops.
                if ((System.currentTimeMillis() - request.failTime) < 2000L)
                {
                    retryQueue.addElement(request);
                    continue;
                }
                else
                {
                    request.retryCount++;
                    request.error = null;
                    addRequest(request);
                }
            }
        }

        try
        {
            // Pulls from the shared queue until eight downloads are in flight or the queue returns
            // null.
            while (inFlight.size() < 8 && !isStopped())
            {

                TileRequest request = tileManager.requestQueue.next();
                if (null == request)
                {
                    break;
                }
                addRequest(request);
            }
            synchronized (lock)
            {
                // idle is only set here; run clears it when new prefetch requests arrive.
                if (inFlight.isEmpty() && retryQueue.isEmpty())
                {
                    idle = true;
                }
            }
        }
        catch (NBException nbe)
        {
            tileManager.logWarning(nbe.getMessage());
        }
    }

    @Override
    public void run()
    {
        synchronized (tileManager)
        {
            try
            {
                // Blocks on the manager's monitor, which setItems and wakeWaiters notify, only
                // while idle and nothing new is pending.
                while (!tileManager.hasPendingRequests && idle && !isStopped())
                {
                    tileManager.wait();
                }
            }
            catch (InterruptedException ex)
            {
                Thread.currentThread().interrupt();
            }

            // stopWorker sets stopped before interrupting, so an interrupted wait ends here.
            if (isStopped())
            {
                return;
            }
            int idx;
            if (tileManager.hasPendingRequests)
            {
                // Pending requests move into the queue in arrival order and are cleared while the
                // monitor is still held, so setItems cannot add one in between that would be lost.
                for (idx = 0; idx < tileManager.pendingRequests.size(); idx++)
                {
                    PrefetchRequest req = (PrefetchRequest) tileManager.pendingRequests.elementAt(idx);
                    tileManager.requestQueue.add(req.tiles, req.expandedTiles, req.priority);
                }
                tileManager.pendingRequests.removeAllElements();
                tileManager.hasPendingRequests = false;
                idle = false;
            }
        }

        // Runs outside the manager's monitor so setItems and the callbacks can proceed meanwhile.
        processQueues();

        if (needsMetadata)
        {
            // Drops queued work and the current managers, then asks for a refreshed layer config
            // and restarts from InitiationState.
            tileManager.requestQueue.clear();
            tileManager.setTileManagers(null);
            tileManager.configManager.requestLayersRefreshed(null, 0, true);
            tileManager.postToWorker(new InitiationState(tileManager));
        }
        else
        {
            synchronized (tileManager)
            {
                try
                {
                    // Waits at most one second, or until a callback or setItems notifies, before
                    // the worker runs this state again.
                    tileManager.wait(1000);
                }
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public void onRequestError(final DownloadRequest request,
            final NBException exception)
    {
        synchronized (lock)
        {
            tileManager.logDebug("Donwload tile:" + request + " fail. ErrorCode:"
                    + exception.getErrorCode());
            inFlight.removeElement(request);

            // Add back to retry queue
            TileRequest r = (TileRequest) request;
            // Records the error and failure time that processQueues uses for its code checks and
            // 2000 ms delay.
            r.error = exception;
            r.failTime = System.currentTimeMillis();
            retryQueue.addElement(r);
        }
        if (Config3.traceTiles)
        {
            TileRequest r = (TileRequest) request;
            TileTrace.recordError(((TileRequest) request).getLayerIndex(), r.getRow(), r
                    .getColumn(), r.getZoom(), exception.getErrorCode());

        }
        // Wakes run's one-second wait so the retry is handled promptly.
        tileManager.wakeWaiters();
    }

    @Override
    public void onRequestComplete(final DownloadRequest request,
            final LayerSpec response)
    {
        synchronized (lock)
        {
            tileManager.logInfo("Request response:" + request);
            inFlight.removeElement(request);
        }
        // Frees an in-flight slot and wakes run so it can start the next queued download.
        tileManager.wakeWaiters();
    }
}
