package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/** The handle of one server request: running from start until its outcome releases it. */
class RunningRequest implements LaneInformation2 {
    private AbstractRequest request;

    synchronized void start(AbstractRequest request) {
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
