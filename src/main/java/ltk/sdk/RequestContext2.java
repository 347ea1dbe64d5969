package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/** The handle of one datastore request: running from start until its outcome releases it. */
public class RequestContext2 implements LaneInformation2 {
    static final Logger2 log = Logger.getLogger(0x8000000000000L);

    private DataStoreRequest request;

    synchronized void start(DataStoreRequest request) {
        this.request = request;
        request.start();
    }

    synchronized void release() {
        request = null;
    }

    @Override
    public synchronized void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public synchronized boolean isRequestInProgress() {
        return request != null;
    }
}
