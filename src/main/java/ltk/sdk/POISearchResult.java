package ltk.sdk;

import com.jalnetec.nb.data.AnchoredLocation;
import com.jalnetec.nb.data.SearchResponse;
import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.search.SearchResultsPage;

/**
 * One page of a search for events, venues, movies or theaters: the places, the summaries and the
 * event contents the reply held. The next page is asked for with the result tag.
 */
public abstract class POISearchResult extends SearchResultsPage {
    protected boolean moreResults;
    protected Object resultTag;

    public abstract AnchoredLocation getPOI(int i);

    public abstract int getPOICount();

    public abstract SearchResponse getSummary(int i);

    public abstract int getSummaryCount();

    public abstract SearchResult3 getEventContent(int i);

    public abstract int getEventCount();

    @Override
    public boolean hasMoreResults() {
        return moreResults;
    }

    @Override
    public Object getState() {
        return resultTag;
    }
}
