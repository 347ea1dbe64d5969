/*
 * Forwards the results of a single search to a movie listener. When a page of results arrives, it
 * wraps them in a WeatherSearchResultAdapter and passes them to the listener's onSingleSearch
 * together with the original request. The listener and request are read back from the inherited
 * mListener and mRequest.
 */
package ltk.sdk;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.singlesearch.MovieSingleSearchListener;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.search.singlesearch.SingleSearchListener;

/** Hands each page of a {@link MovieSingleSearchRequest} to its MovieSingleSearchListener. */
public class MovieSearchCallback extends LTKRequestForwarder implements SingleSearchListener {

    public MovieSearchCallback(MovieSingleSearchRequest request, MovieSingleSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onSearchResult(SearchResultSet results, LaneInformation2 handler) {
        // While flagSG is set, the API call is logged once before the listener is called (2) and
        // once after it (3).
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "MovieSearchCallback.onSingleSearch()", "");
        }
        ((MovieSingleSearchListener) mListener).onSingleSearch(new WeatherSearchResultAdapter(results), (MovieSingleSearchRequest) mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "MovieSearchCallback.onSingleSearch()", "");
        }
    }
}
