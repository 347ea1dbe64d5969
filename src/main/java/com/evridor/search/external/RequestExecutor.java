package com.evridor.search.external;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class RequestExecutor {

    private static final short CORE_POOL_SIZE = 0;

    private static final short MAX_POOL_SIZE = 10;

    /**
     * With an unbounded queue, ThreadPoolExecutor adds threads past the core size only when the
     * queue rejects a task, which never happens. The core size is therefore set to the maximum so
     * that up to 10 tasks run at once.
     */
    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(MAX_POOL_SIZE,
            MAX_POOL_SIZE,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    static Future submit(ExternalContentTask task) {
        return EXECUTOR.submit(task);
    }
}
