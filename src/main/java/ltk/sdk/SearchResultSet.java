package ltk.sdk;

import com.jalnetec.nb.data.EventContent2;
import com.jalnetec.nb.data.FuelInfo;
import com.jalnetec.nb.data.ResultDescription;
import com.jalnetec.nb.data.SearchResponse;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.SummaryInfo;
import com.jalnetec.nb.search.ExtraInfo;
import com.jalnetec.nb.search.FilterView;
import com.jalnetec.nb.search.SearchResultsPage;
import com.jalnetec.xml.XmlNode;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One page of search results as the parsers fill it: the places, the summaries and extra content
 * sent with them, fuel price figures, files, the provider cookie and the paging state.
 */
public class SearchResultSet extends SearchResultsPage
{
    private final Vector results = new Vector();
    private final Vector summaries = new Vector();
    private final Vector details = new Vector();
    private final Vector averageFuelPrices = new Vector();
    private final Vector lowFuelPrices = new Vector();
    private final Hashtable files = new Hashtable();
    private SummaryInfo summaryInfo;
    private ExtraInfo searchCookie;
    private ResultDescription resultDescription;
    private XmlNode mapContent;
    private Vector sources;
    private Object tag;
    private int index;

    public SearchResultSet()
    {
    }

    public int getCount()
    {
        return results.size();
    }

    public SearchResult2 getItem(int i)
    {
        return (SearchResult2) results.elementAt(i);
    }

    /** The number of results the server has in all, as far as this page tells. */
    public int getTotal()
    {
        return results.size();
    }

    public void addResult(SearchResult2 result)
    {
        results.addElement(result);
    }

    public int getSummaryCount()
    {
        return summaries.size();
    }

    public SearchResponse getSummary(int i)
    {
        return (SearchResponse) summaries.elementAt(i);
    }

    public int getDetailCount()
    {
        return details.size();
    }

    public void addDetail(EventContent2 detail)
    {
        details.addElement(detail);
    }

    public EventContent2 getDetail(int i)
    {
        return (EventContent2) details.elementAt(i);
    }

    public SummaryInfo getSummaryInfo()
    {
        return summaryInfo;
    }

    public void setTag(Object obj)
    {
        tag = obj;
    }

    public Object getTag()
    {
        return tag;
    }

    public int getIndex()
    {
        return index;
    }

    public void addAverageFuelPrice(FuelInfo fuel)
    {
        averageFuelPrices.addElement(fuel);
    }

    public void addLowFuelPrice(FuelInfo fuel)
    {
        lowFuelPrices.addElement(fuel);
    }

    /** The first average price of the reply, or null. */
    public FuelInfo getAverage()
    {
        return averageFuelPrices.isEmpty() ? null : (FuelInfo) averageFuelPrices.elementAt(0);
    }

    /** The first lowest price of the reply, or null. */
    public FuelInfo getLow()
    {
        return lowFuelPrices.isEmpty() ? null : (FuelInfo) lowFuelPrices.elementAt(0);
    }

    public void addFile(String name, byte[] data)
    {
        if (name != null && data != null)
        {
            files.put(name, data);
        }
    }

    public byte[] getFile(String name)
    {
        return (byte[]) files.get(name);
    }

    public void setSearchCookie(ExtraInfo cookie)
    {
        searchCookie = cookie;
    }

    public ExtraInfo getSearchCookie()
    {
        return searchCookie;
    }

    public ResultDescription getResultDescription()
    {
        return resultDescription;
    }

    public void setResultDescription(ResultDescription resultDescription)
    {
        this.resultDescription = resultDescription;
    }

    /** The paging state the server sent in iter-result; the next page is asked for with it. */
    public void setIterState(Object state)
    {
        this.state = state;
    }

    public void setExhausted(boolean exhausted)
    {
        this.exhausted = exhausted;
    }

    /** The map content element of a POI detail reply. */
    public void setMapContent(XmlNode mapContent)
    {
        this.mapContent = mapContent;
    }

    /** The source elements of a POI detail reply. */
    public void setSources(Vector sources)
    {
        this.sources = sources;
    }

    /** The spelling suggestion of the reply, offered as the page's filter view. */
    public void setSpellingSuggestion(FilterView suggestion)
    {
        this.filterView = suggestion;
    }
}
