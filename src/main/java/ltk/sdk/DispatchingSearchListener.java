/*
 * Adapts suggest-search callbacks to the AppRequestBase reporting methods: errors go to
 * onRequestError, keyword results to onRequestTimedOut, and suggest results are handed on to the
 * shared NBDispatcher.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.search.singlesearch.SuggestResult;
import com.jalnetec.nb.search.singlesearch.SuggestSearchListener;

public class DispatchingSearchListener extends AppRequestBase implements
        SuggestSearchListener {

    public DispatchingSearchListener(IAppRequestListener ial) {
        super(ial);
    }

    @Override
    public void onError(NBException e, LaneInformation2 laneInformation,
            String keyWord) {
        onRequestError(e, laneInformation);
    }

    @Override
    public void onKeywordResult(LaneInformation2 laneInformation, String keyWord) {
        onRequestTimedOut(laneInformation);
    }

    @Override
    public void onSuggestResult(SuggestResult searchResult,
            LaneInformation2 laneInformation) {
        // The result is not handled here; it is queued as an event with code 100, carrying the
        // lane information, this listener as its target and the result itself.
        NBDispatcher.getDispatcher()
                .putNBRequestEvent(laneInformation, this,
                        100, searchResult);
    }
}
