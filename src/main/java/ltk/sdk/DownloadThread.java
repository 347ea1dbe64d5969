/*
 * Worker loop for DownloadManager: each thread repeatedly takes the next queued item under the
 * manager's lock, opens an HTTP connection for it and hands the response stream to the listener.
 * Failures of any kind become NBExceptions passed to the listener's error callback instead of
 * ending the thread. Afterwards the stream and connection are closed, the queue is told the item
 * finished, and the item is reported as processed. The loop ends once requestStop sets the flag
 * and wakes the thread.
 */
package ltk.sdk;

import com.jalnetec.nb.BaseThread;
import com.jalnetec.nb.NBException;
import com.jalnetec.pal.network.HttpConnection;
import com.jalnetec.pal.network.HttpException;

import java.io.IOException;
import java.io.InputStream;

class DownloadThread extends BaseThread {
    /**
     * Volatile because requestStop writes it from another thread while run reads it outside the
     * lock.
     */
    private volatile boolean stopRequested = false;
    final DownloadManager manager;

    public DownloadThread(DownloadManager manager) {
        super("Download Thread");
        this.manager = manager;
    }

    /**
     * The processed reason is code (0) only when the listener reports that it handled the stream;
     * every failure or unhandled stream reports 1.
     */
    private void downloadItem(DownloadBase item) {
        boolean handled = false;
        int code = 0;

        DownloadRequest request = null;
        HttpConnection connObject = null;
        InputStream stream = null;
        try {
            // Building the request calls buildItemUrl, so a missing listener is caught by the
            // generic Exception handler while request is still null, which is why that handler
            // checks it.
            request = new DownloadRequest(this, item);

            // try to open a stream to the server
            try {
                connObject = manager.connectionFactory.openConnection(request);
            } catch (IOException io) {
                // Open failures are wrapped with code 2004, the same code used for a null
                // connection.
                throw new NBException(2004, " Fail to open connection. ", io);
            }

            // throw an exception if no connobject returned
            if(connObject == null) {
                throw new NBException(2004,
                                      "null returned getting connection for " +
                                      request.getUrl());
            }

            //open the connection stream
            stream = connObject.openInputStream();
            // throw an exception if no input stream returned
            if(stream == null) {
                throw new NBException(5404,
                                      "null returned opening stream from " +
                                      request.getUrl());
            }

            // A missing or non-numeric content-length leaves size 0; for example, without the
            // header parseInt(null) throws NumberFormatException, which is caught below.
            int size = 0;
            try {
                String temp = connObject.getHeader("content-length");
                size = Integer.parseInt(temp);
            } catch (Exception e) {
                Logger.debug("Fail to get content length:" + e.getMessage());
                size = 0;
            }

            // remember the ETag of the response
            String etag = connObject.getHeader("ETag");
            if (etag != null) {
                item.responseHeaders.put("ETag", etag);
            }


            item.setContentLength(size);

            // hand the stream to the listener
            DownloadListener listener = this.manager.resolveListener(item);
            // The listener must read the stream during this call, because the finally block closes
            // the stream as soon as the call returns.
            handled = listener.onDownloadItemStreamAvailable(item.level, item, stream);
        } catch(NBException ex) {
            Logger.debug("[DM] DownloadThread NBException thrown downloading " + request.getUrl());
            Logger.debug(ex);

            DownloadListener listener = this.manager.resolveListener(item);
            listener.onDownloadItemError(item.level, item, ex);
        } catch(HttpException httpException) {
            Logger.debug("[DM] DownloadThread unhandled exception thrown downloading "+
                   request.getUrl());
            Logger.debug(httpException);

            DownloadListener listener = this.manager.resolveListener(item);
            // The HTTP status is mapped to an NB error code, so listeners only ever receive
            // NBException.
            listener.onDownloadItemError(item.level, item, new NBException(
                    NBException.translateHttpStatusErrorCode(
                      httpException.getStatusCode()), httpException.getErrorMessage()));
        } catch(Exception e) {
            Logger.debug("[DM] DownloadThread unhandled exception thrown downloading "+
                   (request != null ? request.getUrl() : null));
            Logger.debug(e);

            DownloadListener listener = this.manager.resolveListener(item);
            // Any other failure, runtime errors included, is reported with code 51 wrapping the
            // cause.
            listener.onDownloadItemError(item.level, item, new NBException(
                      51, e));
        } finally {
            if(stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    Logger.debug(e);
                }
            }
            if(connObject != null) {
                try {
                    connObject.close();
                } catch (Exception e) {
                    Logger.debug(e);
                }
            }

            // finishItem runs under the same lock that guards queue.next in takeNextItem; the
            // listener hears of the item only after this.
            synchronized(this.manager.lock) {
                this.manager.queue.finishItem(item);
            }

            this.manager.notifyItemProcessed(item, handled?code:1);
        }
    }

    /**
     * Returns an item, or null when woken while unpaused with nothing queued or when stopping; run
     * simply loops again on null.
     */
    private DownloadBase takeNextItem() {
        DownloadBase item = null;

        while(true) {
            try {
                synchronized(this.manager.lock) {
                    if(!this.manager.paused && !this.stopRequested &&
                       (item = this.manager.queue.next()) != null) {
                        Logger.debug("[DM] Got element: "+item);

                        break;
                    }

                    if(!this.stopRequested) {
                        Logger.debug("[DM] DownloadThread waiting ...");

                        // Releases the lock while waiting; woken by notifyAll from adds, resume or
                        // requestStop.
                        this.manager.lock.wait();
                    }
                }
            } catch (InterruptedException ex) {
                Logger.debug(ex);
            }

            Logger.debug("[DM] DownloadThread woke up ...");

            // A paused thread loops back to wait again; otherwise it returns, possibly with null.
            if(!this.manager.paused || this.stopRequested) {
                break;
            }
        }

        return item;
    }

    /**
     * Setting the flag and notifying under the lock means a thread cannot miss the flag between
     * checking it and calling wait.
     */
    public void requestStop() {
        synchronized(this.manager.lock) {
            this.stopRequested = true;

            this.manager.lock.notifyAll();
        }
    }

    @Override
    public void run() {
        Logger.debug("[DM] DownloadThread starting state: " + (this.manager.paused ? "PAUSED" : "RESUMED"));

        // Catching Throwable keeps one failing item, listener errors included, from ending the
        // thread.
        while(!this.stopRequested) {
            try {
                DownloadBase item = this.takeNextItem();

                if(item != null) {
                    this.downloadItem(item);
                }
            } catch (Throwable ex) {
                Logger.debug(ex);
            }
        }

        Logger.debug("[DM] DownloadThread exiting");
    }
}
