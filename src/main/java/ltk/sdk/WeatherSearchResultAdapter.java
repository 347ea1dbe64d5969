package ltk.sdk;

import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.POI;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.ResultDescription;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.jalnetec.nb.data.ListedNode;
import com.jalnetec.nb.data.SearchResult2;

/**
 * A page of single-search results (places, weather, movies, theaters) as the public
 * SingleSearchInformation. The page itself is the internal object, which the paging requests
 * continue from.
 */
public class WeatherSearchResultAdapter implements SingleSearchInformation {
    private final SearchResultSet results;

    public WeatherSearchResultAdapter(SearchResultSet results) {
        this.results = results;
    }

    @Override
    public Object getInternalObject() {
        return results;
    }

    @Override
    public int getResultCount() {
        return results.getCount();
    }

    /** A fuel station comes as a FuelPOI, any other place as a POI. */
    @Override
    public POI getPOI(int index) {
        SearchResult2 item = results.getItem(index);
        if (item instanceof ListedNode) {
            return new FuelPOI(item);
        }
        return new POI(item);
    }

    @Override
    public int getProxMatchSummaryCount() {
        return results.getSummaryCount();
    }

    @Override
    public EventSummary getProxMatchSummary(int index) {
        return new EventSummary(results.getSummary(index));
    }

    @Override
    public int getProxMatchContentCount() {
        return results.getDetailCount();
    }

    @Override
    public ProxMatchContent getProxMatchContent(int index) {
        return new ProxMatchContent(results.getDetail(index));
    }

    @Override
    public ResultDescription getResultDescription() {
        return results.getResultDescription() == null ? null : new ResultDescription(results.getResultDescription());
    }

    @Override
    public boolean hasMoreResults() {
        return results.hasMoreResults();
    }
}
