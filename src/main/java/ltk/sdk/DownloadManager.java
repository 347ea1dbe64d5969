/*
 * Runs a fixed pool of download threads that take items from a shared queue keyed by list id and
 * report results to a listener. Each add that the queue accepts wakes waiting threads through the
 * shared lock. Each removal reports the removed item as processed with reason 2. The lock and the
 * paused flag are shared with DownloadThread, which waits on the lock while paused or while the
 * queue yields nothing. Threads start in the constructor, and destroy asks each one to stop.
 */
package ltk.sdk;

import com.jalnetec.pal.network.ConnectionFactory;

import java.util.Vector;

public class DownloadManager {
    public static final int TYPE_A = 0;
    public static final int TYPE_B = 1;
    public static final int TYPE_C = 2;
    public static final String logPrefix = "[DM] ";
    private static final int DEFAULT_QUEUE_SIZE = 1;
    private static final int DEFAULT_PRIORITY = 0;
    private int threadCount;
    private final DownloadThread[] threads;
    private DownloadListener defaultListener;
    /**
     * Monitor shared with every DownloadThread: threads wait on it for work, and adds, resume and
     * stop requests call notifyAll on it.
     */
    final Object lock;
    /**
     * Volatile because threads also read it outside the lock after waking in takeNextItem.
     */
    volatile boolean paused;
    ConnectionFactory connectionFactory;
    DownloadQueue queue;

    public DownloadManager(ConnectionFactory connectionFactory, DownloadListener listener, int threadCount) {
        this(connectionFactory, listener, threadCount, DEFAULT_QUEUE_SIZE);
    }

    public DownloadManager(ConnectionFactory connectionFactory, DownloadListener listener, int threadCount, int queueCapacity) {
        this(connectionFactory, listener, threadCount, queueCapacity, true /*autoListItems*/);
    }

    /**
     * Threads start before this returns, so they may already be waiting on lock; a threadCount of
     * zero leaves added items queued with no thread to take them.
     */
    public DownloadManager(ConnectionFactory connectionFactory, DownloadListener listener, int threadCount, int queueCapacity, boolean autoListItems) {
        this.lock = new Object();
        this.paused = false;
        this.connectionFactory = connectionFactory;
        this.defaultListener = listener;
        this.threadCount = threadCount;
        this.queue = new DownloadQueue(queueCapacity, autoListItems);

        this.threads = new DownloadThread[this.threadCount];
        for (int i = 0; i < this.threadCount; i++) {
            this.threads[i] = new DownloadThread(this);
            this.threads[i].start();
        }

    }

    void notifyItemProcessed(DownloadBase item, int reason) {
        DownloadListener listener = this.resolveListener(item);
        listener.onDownloadItemProcessed(item.level, item, reason);
    }

    final String buildItemUrl(DownloadBase item) {
        return this.resolveListener(item).onBuildDownloadItemUrl(item);
    }

    /**
     * The manager-wide listener wins whenever it is set. Only without it is the item's own
     * listener used, and if that is also null an IllegalArgumentException reaches callers such as
     * buildItemUrl and notifyItemProcessed.
     */
    final DownloadListener resolveListener(DownloadBase item) {
        DownloadListener listener = null;
        if(this.defaultListener != null) {
            listener = this.defaultListener;
        } else {
            if(item.listener == null) {
                throw new IllegalArgumentException();
            }

            listener = item.listener;
        }

        return listener;
    }


    /**
     * Only sets the flag: a download already running finishes, and threads check the flag before
     * taking their next item.
     */
    public void pause() {
        this.paused = true;

        Logger.debug("[DM] paused");
    }

    public void removeItemsByType(int listId) {
        Logger.debug("[DM] remove all items: "+listId);

        // The queue returns what it removed so each item can be reported as processed with reason
        // 2.
        Vector items = this.queue.removeAll(listId);

        for (int i = 0, len = items.size(); i < len; i++) {
            DownloadBase item = (DownloadBase)items.elementAt(i);
            this.notifyItemProcessed(item, 2);

            Logger.debug("[DM] removed: "+item);
        }
    }

    public void addItemsAt(int listId, Vector items) {
        // Threads are woken only when the queue accepts the items; notifyAll must hold the lock.
        if(this.queue.add(listId, items)) {
            Logger.debug("[DM] added items: "+listId);

            synchronized(this.lock) {
                this.lock.notifyAll();
            }
        }
    }

    public void addItemAt(int listId, DownloadBase item) {
        if(this.queue.add(listId, item)) {
            Logger.debug("[DM] added: "+listId+"; "+item);

            synchronized(this.lock) {
                this.lock.notifyAll();
            }
        }
    }

    public void addItems(Vector items) {
        this.addItemsAt(DEFAULT_PRIORITY, items);
    }

    public void addItem(DownloadBase item) {
        this.addItemAt(DEFAULT_PRIORITY, item);
    }

    /**
     * The flag is cleared before notifying so that woken threads see it and take items.
     */
    public void resume() {

        this.paused = false;

        synchronized(this.lock) {
            this.lock.notifyAll();
        }

        Logger.debug("[DM] started");
    }

    public void onQueueEmpty() {

    }

    public void removeItem(DownloadBase item) {
        Logger.debug("[DM] remove item: "+item);

        if(this.queue.remove(item)) {
            this.notifyItemProcessed(item, 2);

            Logger.debug("[DM] item removed");
        }
    }

    /**
     * Each thread is asked to stop but not joined, so a download in progress runs to its end.
     */
    public void destroy() {
        for (int i = 0; i < this.threadCount; i++) {
            this.threads[i].requestStop();
            this.threads[i] = null;
        }

        Logger.debug("[DM] destroyed");
    }

    public void removeAllItems() {
        Logger.debug("[DM] remove all items");

        Vector items = this.queue.removeAll();

        for (int i = 0, len = items.size(); i < len; i++) {
            DownloadBase item = (DownloadBase)items.elementAt(i);
            this.notifyItemProcessed(item, 2);

            Logger.debug("[DM] removed: "+item);
        }
    }
}
