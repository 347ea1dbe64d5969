package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBListener;

/**
 * The listener an event-family search handler is made with: it hands each page to
 * notifySearchResults and each request event on to the request's own listener.
 */
public abstract class SearchRequestBase implements ReplyListener {
    protected final NBListener listener;
    private String requestName = "Search";

    protected SearchRequestBase(NBListener listener) {
        this.listener = listener;
    }

    protected void setRequestName(String name) {
        requestName = name;
    }

    protected void log(String message) {
        Logger.log(requestName + ": " + message, 32L);
    }

    /** Hands one page of results to the request's listener. */
    /** Passes the reply on to a listener that takes replies. */
    protected void notifySearchResults(POISearchResult result, SearchRequest4 request) {
        if (listener instanceof ReplyListener) {
            ((ReplyListener) listener).onReply(result, request);
        }
    }

    @Override
    public void onReply(POISearchResult result, SearchRequest4 request) {
        notifySearchResults(result, request);
    }

    /**
     * A status report of the handler: an error goes to the listener, other statuses are only
     * logged. Subclasses pick the statuses that carry results.
     */
    public void onRequestStatusUpdate(LaneInformation2 request, int status, NBException error, int progress,
            Object data) {
        if (error != null) {
            listener.onRequestError(error, request);
        } else {
            log("status " + status + " progress " + progress);
        }
    }

    @Override
    public void onRequestStart(LaneInformation2 request) {
        listener.onRequestStart(request);
    }

    @Override
    public void onRequestProgress(int progress, LaneInformation2 request) {
        listener.onRequestProgress(progress, request);
    }

    @Override
    public void onRequestComplete(LaneInformation2 request) {
        listener.onRequestComplete(request);
    }

    @Override
    public void onRequestCancelled(LaneInformation2 request) {
        listener.onRequestCancelled(request);
    }

    @Override
    public void onRequestError(NBException exception, LaneInformation2 request) {
        listener.onRequestError(exception, request);
    }

    @Override
    public void onRequestTimedOut(LaneInformation2 request) {
        listener.onRequestTimedOut(request);
    }
}
