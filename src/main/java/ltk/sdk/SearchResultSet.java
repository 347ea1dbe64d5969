package ltk.sdk;

import com.jalnetec.nb.data.EventContent2;
import com.jalnetec.nb.data.SearchResponse;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.SummaryInfo;
import com.jalnetec.nb.search.SearchResultsPage;

/**
 * getItem, getSummary and getDetail take an int index. Implementations define the valid range.
 */
public abstract class SearchResultSet extends SearchResultsPage
{

    protected SearchResultSet()
    {
    }

    public abstract int getCount();

    public abstract SearchResult2 getItem(int i);

    public abstract int getTotal();

    public abstract SearchResponse getSummary(int i);

    public abstract void setTag(Object obj);

    public abstract EventContent2 getDetail(int i);

    public abstract SummaryInfo getSummaryInfo();

    public abstract int getIndex();
}
