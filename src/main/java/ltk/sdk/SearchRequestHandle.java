package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/**
 * The handler that runs a search and the parameters it is run with, kept together so that a
 * request can be started, cancelled, asked about or continued with the next page.
 */
public class SearchRequestHandle {
    private final LaneInformation2 handler;
    private final Object parameters;

    public SearchRequestHandle(LaneInformation2 handler, Object parameters) {
        this.handler = handler;
        this.parameters = parameters;
    }

    public LaneInformation2 getHandler() {
        return handler;
    }

    public Object getParameters() {
        return parameters;
    }

    public void cancel() {
        handler.cancelRequest();
    }

    public boolean isInProgress() {
        return handler.isRequestInProgress();
    }
}
