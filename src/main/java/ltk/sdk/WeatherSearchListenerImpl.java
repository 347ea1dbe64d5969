/*
 * Bridges the lower-level weather search callback to the public WeatherSingleSearchListener,
 * turning each result set into a WeatherSearchResultAdapter and handing it on with the originating
 * request.
 */
package ltk.sdk;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.singlesearch.WeatherSingleSearchListener;
import com.evridor.search.singlesearch.WeatherSingleSearchRequest;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.search.singlesearch.WeatherSearchListener;

public class WeatherSearchListenerImpl extends LTKRequestForwarder implements WeatherSearchListener
{
    /**
     * onSearchResult casts the inherited mListener and mRequest to these two types, so the
     * forwarder base must hold objects of them.
     */
    public WeatherSearchListenerImpl(WeatherSingleSearchRequest request, WeatherSingleSearchListener listener)
    {
      super(request, listener);
    }

    @Override
    public void onSearchResult(SearchResultSet s, LaneInformation2 laneinformation2)
    {
        // When NbiConfig.flagSG is set, the forwarded call is logged once before and once after. The
        // result set reaches the listener wrapped in WeatherSearchResultAdapter.
        if(NbiConfig.flagSG)
            NbiLogger.logNbiApiCall((byte)2, "WeatherSingleSearchListenerImpl.onWeatherSingleSearch()", "");
        ((WeatherSingleSearchListener)mListener).onWeatherSingleSearch(new WeatherSearchResultAdapter(s), (WeatherSingleSearchRequest)mRequest);
        if(NbiConfig.flagSG)
            NbiLogger.logNbiApiCall((byte)3, "WeatherSingleSearchListenerImpl.onWeatherSingleSearch()", "");
    }
}
