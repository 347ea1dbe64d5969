package ltk.sdk;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Makes named task queues: each {@link ObjectPool} runs its tasks one after another on its own thread.
 */
public final class TaskExecutors {

    private TaskExecutors() {
    }

    public static ObjectPool create(String name) {
        return new SerialQueue(name);
    }

    /**
     * One worker thread, started by {@link #clear()} and stopped by {@link #reset()} or {@link #close()};
     * tasks posted while it is stopped are dropped (the post returns false).
     */
    static final class SerialQueue implements ObjectPool {

        private final String name;
        private ScheduledThreadPoolExecutor executor;

        SerialQueue(String name) {
            this.name = name;
        }

        /** Starts the worker. */
        @Override
        public synchronized void clear() {
            if (executor == null) {
                executor = new ScheduledThreadPoolExecutor(1, r -> {
                    Thread t = new Thread(r, name);
                    t.setDaemon(true);
                    return t;
                });
            }
        }

        /** Stops the worker; queued tasks don't run. */
        @Override
        public synchronized void reset() {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }

        @Override
        public void close() {
            reset();
        }

        private synchronized boolean post(Runnable task, long delayMillis) {
            if (executor == null || task == null) {
                return false;
            }
            executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
            return true;
        }

        @Override
        public void add(Object obj) {
            if (obj instanceof Runnable) {
                post((Runnable) obj, 0);
            }
        }

        /** Posts the task. */
        @Override
        public boolean contains(Task task) {
            return post(task, 0);
        }

        @Override
        public boolean remove(Task task) {
            return post(task, 0);
        }

        @Override
        public boolean addWithTimeout(Task task, long delayMillis) {
            return post(task, delayMillis);
        }

        @Override
        public boolean removeWithTimeout(Task task, long delayMillis) {
            return post(task, delayMillis);
        }

        @Override
        public boolean addWithValue(Task task, Object value) {
            return post(task, 0);
        }

        @Override
        public void release(Task task) {
            post(task, 0);
        }

        /** Waits until the tasks posted so far have run. */
        @Override
        public void flush() {
            ScheduledThreadPoolExecutor current;
            synchronized (this) {
                current = executor;
            }
            if (current != null && !name.equals(Thread.currentThread().getName())) {
                try {
                    current.submit(() -> { }).get();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }
}
