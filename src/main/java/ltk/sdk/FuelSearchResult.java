package ltk.sdk;

import com.jalnetec.nb.data.FuelInfo;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.search.SearchResultsPage;

/** One page of fuel stations with the average and lowest prices of the area. */
public class FuelSearchResult extends SearchResultsPage {
    private final SearchResultSet results;

    public FuelSearchResult(SearchResultSet results) {
        this.results = results;
    }

    /** The paging state the next page is asked for with. */
    public void setTag(Object tag) {
        state = tag;
    }

    public void setHasMore(boolean hasMore) {
        exhausted = !hasMore;
    }

    public int getResultCount() {
        return results.getCount();
    }

    public SearchResult2 getFuelPoi(int index) {
        return results.getItem(index);
    }

    public FuelInfo getAverage() {
        return results.getAverage();
    }

    public FuelInfo getLow() {
        return results.getLow();
    }
}
