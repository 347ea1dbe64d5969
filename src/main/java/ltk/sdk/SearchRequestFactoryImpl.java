package ltk.sdk;

import com.jalnetec.nb.search.singlesearch.SingleSearchListener;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

/** Runs the factory's searches as single searches, one at a time, reported to its listener. */
class SearchRequestFactoryImpl extends SearchRequestFactory {
    private final SingleSearchHandler handler;

    SearchRequestFactoryImpl(SingleSearchListener listener) {
        handler = new SingleSearchHandler(listener, null);
    }

    @Override
    public void execute(SingleSearchRequest2 request) {
        handler.execute(request);
    }

    @Override
    public void cancelRequest() {
        handler.cancelRequest();
    }

    @Override
    public boolean isRequestInProgress() {
        return handler.isRequestInProgress();
    }
}
