/*
 * Forwards the single-search results of a theater request to its TheaterSingleSearchListener,
 * wrapping each result set and passing the request along with it.
 */
package ltk.sdk;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.singlesearch.TheaterSingleSearchListener;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.search.singlesearch.SingleSearchListener;

/** Hands each page of a {@link TheaterSingleSearchRequest} to its TheaterSingleSearchListener. */
public class TheaterSearchListenerImpl extends LTKRequestForwarder implements SingleSearchListener {

    public TheaterSearchListenerImpl(TheaterSingleSearchRequest request, TheaterSingleSearchListener listener) {
        // onSearchResult casts mListener and mRequest back to these two types.
        super(request, listener);
    }

    @Override
    public void onSearchResult(SearchResultSet results, LaneInformation2 handler) {
        // When flagSG is set, the listener call is logged once just before it runs and once just
        // after.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "TheaterSearchListenerImpl.onSingleSearch()", "");
        }
        ((TheaterSingleSearchListener) mListener).onSingleSearch(new WeatherSearchResultAdapter(results), (TheaterSingleSearchRequest) mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "TheaterSearchListenerImpl.onSingleSearch()", "");
        }
    }
}
