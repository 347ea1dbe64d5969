/*
 * Search listener adapter. It forwards status code 101 to a SuggestionListSearchListener as a
 * suggestion list and its search, and passes every other status to the base class.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SuggestionListSearchListener;
import com.jalnetec.nb.search.singlesearch.SuggestionListSet;

public class SuggestionSearchListener extends SearchRequestBase
{
    public SuggestionSearchListener(SuggestionListSearchListener listener)
    {
        super(listener);
    }

    /**
     * Notifies the listener of the SuggestionListSet
     * @param sls the received suggestion list
     * @param ss the search request
     */
    protected void notifySuggestions(SuggestionListSet sls, SingleSearch ss)
    {
        // sls.getResultCount is called before the listener null check, so sls must be non-null
        // even when there is no listener.
        log("onSuggestionList: got " + sls.getResultCount() + " results.");
        if (listener != null) {
            ((SuggestionListSearchListener)listener).onSuggestionListResult(sls, ss);
        }
    }

    @Override
    public void onRequestStatusUpdate(LaneInformation2 request, int requestStatusCode, NBException ex, int progressInPercent, Object data) {
        switch(requestStatusCode) {
            case 101:
                // Code 101 expects data to be a SuggestionListSet and request to be a
                // SingleSearch; other types fail these casts.
                notifySuggestions((SuggestionListSet)data, (SingleSearch)request);
                break;
            default:
                super.onRequestStatusUpdate(request, requestStatusCode, ex, progressInPercent, data);
        }
    }

}
