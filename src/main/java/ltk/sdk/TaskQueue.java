/*
 * Shared work queue of MapTileInfo tasks served by a pool of QueueWorker threads, with a primary
 * and a secondary instance each created on first use. enqueueAll skips tasks a worker already
 * holds, keeps one copy of each task, sorts by priority and trims to the configured limit. Workers
 * block in take, which hands out the task at the end of the sorted vector. Before the primary
 * queue's first task is served, take waits for the owner's tile source. A heartbeat callback
 * aborts and replaces stalled workers, and shutdown wakes all waiters and clears the static
 * reference.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;

import java.io.IOException;
import java.util.Vector;

class TaskQueue implements HeartbeatListener {
    private static final int MAX_PRIORITY = 5;
    private boolean shutdown;
    /**
     * Upper bound on queued tasks. 0, which is also kept when the config value cannot be parsed,
     * means no limit is applied.
     */
    private int maxQueueSize;
    private Vector queue;
    private int workerCount;
    private QueueWorker[] workers;
    /**
     * Shared by both instances: a worker whose last activity is older than this many milliseconds
     * counts as stalled. Defaults to 10000 unless configuration overrides it.
     */
    private static int timeoutMillis = 10000;
    private static TaskQueue instance;
    private boolean sourceReady;
    private boolean secondary;
    private static TaskQueue secondaryInstance;
    /**
     * Changed by retain and release under the class lock, and volatile so checkHeartbeats reads it
     * without that lock.
     */
    private volatile byte activeClients;

    private TaskQueue() {
        this.activeClients = 0;
        this.queue = new Vector();
        this.shutdown = false;
        this.maxQueueSize = 0;
        this.workerCount = 0;
        this.sourceReady = false;
        this.secondary = false;

        try {
            this.maxQueueSize = Integer.parseInt(CompressionFactory.getInstance().getConfiguration().getValue(18));
        } catch (Exception ignored) {
        }

        int timeoutSeconds;
        // The value read here is in seconds, so 15 becomes 15000 ms. Zero or a negative value
        // keeps the current timeout.
        if((timeoutSeconds = CompressionFactory.getInstance().getIntValue(21)) > 0) {
            setTimeoutMillis(timeoutSeconds * 1000);
        }

        // Unlike the queue limit, this has no fallback: a non-numeric value makes parseInt throw
        // out of the constructor. A value of 0 gives no workers.
        this.workerCount = Integer.parseInt(CompressionFactory.getInstance().getConfiguration().getValue(33));
        this.workers = new QueueWorker[this.workerCount];

        for(int i = 0; i < this.workerCount; ++i) {
            this.workers[i] = new QueueWorker(this);
            this.workers[i].start();
        }

        // Registers only after the workers exist, since checkHeartbeats indexes the workers array.
        CompressionFactory.getInstance().addHeartbeatListener(this);
    }

    private static void setTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    /**
     * Called from take while holding this monitor; wait releases it, so producers can still
     * enqueue during the poll. Each round waits up to 2 s, or less if notifyAll fires. It then
     * throws the manager's own error if there is one, or an IllegalStateException once 30 s have
     * passed since the start.
     */
    private void waitForSource(LayerManager layerManager) throws NBException {
        long startTime = System.currentTimeMillis();

        while(layerManager.getTileSource() == null || layerManager.getTileTemplate() == null
                || layerManager.getTileParams() == null) {
            try {
                synchronized(this) {
                    this.wait(2000L);
                }
            } catch (InterruptedException ignored) {
            }

            NBException error = layerManager.getError();
            if(System.currentTimeMillis() > startTime + 30000L || error != null) {
                if(error != null) {
                    throw error;
                } else {
                    throw new IllegalStateException("Failed to get MapTile Source");
                }
            }
        }

        // Set only on success, so later takes skip the wait; after a failure, the next take waits
        // again.
        this.sourceReady = true;
    }

    private static void setInstance(TaskQueue queue) {
        instance = queue;
    }

    /**
     * Lazily creates the primary queue. Once shutdown has cleared it, the next call builds a new
     * queue with new workers.
     */
    static synchronized TaskQueue getInstance() {
        if(instance == null) {
            instance = new TaskQueue();
        }

        return instance;
    }

    private void sortQueue(Vector tasks) {
        HeapSorter.sort(tasks, new QueueOrderComparator(this));
    }

    private static void setSecondaryInstance(TaskQueue queue) {
        secondaryInstance = queue;
    }

    /**
     * Flagged as secondary so that take never waits for a tile source on this queue.
     */
    static synchronized TaskQueue getSecondaryInstance() {
        if(secondaryInstance == null) {
            secondaryInstance = new TaskQueue();
            secondaryInstance.secondary = true;
        }

        return secondaryInstance;
    }

    @Override
    public void checkHeartbeats() {
        // The check is skipped after shutdown and while more than 5 clients are retained.
        if(!this.shutdown && this.activeClients <= 5) {
            long now = System.currentTimeMillis();

            for(int i = 0; i < this.workerCount; ++i) {
                long heartBeat;
                // -1 means the worker reports no activity. Example: with the 10000 ms timeout, a
                // stamp 12000 ms old counts as stalled and one 8000 ms old does not.
                if((heartBeat = this.workers[i].getLastActivity()) != -1L && now - heartBeat > timeoutMillis) {
                    MapTileInfo task = this.workers[i].getCurrentTask();
                    if(task != null) {
                        // The owner hears of the abort through onError with a timeout IOException,
                        // so it does not wait for a result from this worker.
                        this.workers[i].abort();
                        ((MapTileHandler) task.getOwner()).onError(task, new IOException("Timedout"));
                        if(Config3.traceEnabled) {
                            DebugUtil.trace(task, 0, 2002, "helper heart beat");
                        }
                        // replace the stalled worker with a fresh one
                        this.workers[i] = new QueueWorker(this);
                        this.workers[i].start();
                    }
                }
            }
        }

    }

    synchronized void enqueueAll(Vector tasks) {
        int count = tasks.size();

        for(int i = 0; i < count; ++i) {
            MapTileInfo task = (MapTileInfo) tasks.elementAt(i);
            // A task equal to one a worker is already running is not queued again.
            boolean inProgress = false;

            for(int w = 0; w < this.workerCount; ++w) {
                if(task.equals(this.workers[w].getCurrentTask())) {
                    inProgress = true;
                    break;
                }
            }

            if(!inProgress) {
                // Removing an equal queued task first keeps only one copy of it in the queue.
                if(this.queue.contains(task)) {
                    this.queue.removeElement(task);
                }

                this.queue.addElement(task);
            }
        }

        if(Config3.statsEnabled || Config3.traceEnabled) {
            CacheStats.getInstance().queueSize = this.queue.size();
            if(Config3.statsEnabled) {
                Logger.refresh();
            }
        }

        // Sorting comes before trimming so that index 0 holds the lowest priority task and that
        // one is dropped first. Owners hear about it through onError. With a limit of 10 and 12
        // queued tasks, two are dropped and 10 remain.
        this.sortQueue(this.queue);

        // drop the lowest ordered tasks while the queue is over its limit
        for(int size = this.queue.size(); this.maxQueueSize > 0 && size > this.maxQueueSize; --size) {
            MapTileInfo task = (MapTileInfo) this.queue.elementAt(0);
            this.queue.removeElementAt(0);
            if(task.getOwner() != null) {
                ((MapTileHandler) task.getOwner()).onError(task, new Exception("Discarding due to queue limit"));
            }
        }

        // Wakes workers blocked in take and any waitForSource poll.
        this.notifyAll();
    }

    synchronized void removeForOwner(DataSession owner) {
        // Walks backwards so that a removal does not shift elements still to be checked. Owners
        // are matched by identity, and removed tasks get no onError.
        for(int i = this.queue.size() - 1; i >= 0; --i) {
            if(((MapTileInfo) this.queue.elementAt(i)).getOwner() == owner) {
                this.queue.removeElementAt(i);
            }
        }

        if(Config3.statsEnabled || Config3.traceEnabled) {
            CacheStats.getInstance().queueSize = this.queue.size();
            if(Config3.statsEnabled) {
                Logger.refresh();
            }
        }

    }

    synchronized boolean removeTask(MapTileInfo task) {
        return this.queue.removeElement(task);
    }

    /**
     * Blocks until a task arrives or shutdown is set; an interrupt just loops again. Returns null
     * when shut down with an empty queue.
     */
    synchronized MapTileInfo take() {
        while(!this.shutdown && this.queue.size() == 0) {
            try {
                this.wait();
            } catch (InterruptedException ignored) {
            }
        }

        int last = this.queue.size() - 1;
        MapTileInfo task;
        if(last < 0) {
            task = null;
        } else {
            // The last element has the highest priority, because the sort puts lower priorities
            // first.
            task = (MapTileInfo) this.queue.elementAt(last);
            this.queue.removeElementAt(last);
            // The task is already out of the queue here. If the wait fails, its owner gets the
            // error and the caller gets null.
            if(!this.sourceReady && !this.secondary) {
                try {
                    this.waitForSource(((MapTileHandler) task.getOwner()).getRequestManager());
                } catch (Exception e) {
                    ((MapTileHandler) task.getOwner()).onError(task, e);
                    return null;
                }
            }

            if(Config3.statsEnabled || Config3.traceEnabled) {
                CacheStats.getInstance().queueSize = this.queue.size();
            }
        }

        return task;
    }

    /**
     * Holds the instance lock, then takes the class lock to clear the static field, so getInstance
     * builds a fresh queue after this returns.
     */
    synchronized void shutdown() {
        this.shutdown = true;
        this.notifyAll();
        synchronized(TaskQueue.class) {
            if(!this.secondary) {
                setInstance((TaskQueue) null);
            } else {
                setSecondaryInstance((TaskQueue) null);
            }

        }
    }

    void retain() {
        synchronized(TaskQueue.class) {
            ++this.activeClients;
        }
    }

    void release() {
        synchronized(TaskQueue.class) {
            --this.activeClients;
        }
    }
}
