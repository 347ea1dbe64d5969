package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBListener;
import com.jalnetec.xml.XmlNode;

/**
 * Runs one loyalty-program request at a time and tells its listener of the request's course; the
 * subclass reads the reply in onResponse, between beginResponse and endResponse.
 */
public abstract class BaseLoyaltyHandler implements LaneInformation2, RequestListener {
    private final NBListener listener;
    private RequestBase request;
    private boolean inProgress;

    protected BaseLoyaltyHandler(NBListener listener, Object context) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        this.listener = listener;
    }

    /** Sends the request; a second one while the first runs throws. */
    protected synchronized void setRequest(RequestBase request) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        this.request = request;
        inProgress = true;
        listener.onRequestStart(this);
        request.start();
    }

    /** The reply came: the request is no longer running. */
    protected void beginResponse() {
        inProgress = false;
    }

    /** The reply is handled: the listener hears of the failure, or of the completion when error is null. */
    protected void endResponse(NBException error) {
        if (error != null) {
            listener.onRequestError(error, this);
        } else {
            listener.onRequestComplete(this);
        }
    }

    /** The result info that closes a list reply: its paging state (iter-result). */
    protected IterResult parseResultInfo(XmlNode reply) {
        return RequestSerializer.parseIterResult(reply);
    }

    @Override
    public void onSent(NetworkRequest request) {
        inProgress = false;
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(NetworkRequest request, int progress) {
        listener.onRequestProgress(progress, this);
    }

    @Override
    public void onFailed(NetworkRequest request, NBException error) {
        inProgress = false;
        listener.onRequestError(error, this);
    }

    @Override
    public void onFinished(NetworkRequest request) {
        inProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public synchronized void cancelRequest() {
        if (inProgress && request != null) {
            request.cancel();
        }
        inProgress = false;
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}
