/*
 * Mutable holder implementing SingleSearchContext: setFilter and setLine1 store the values that
 * getSearchFilter and getLine1 return. Both stay null until set.
 */
package ltk.sdk;

import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearchContext;

public class SearchContext
    implements SingleSearchContext
{

    public SearchContext()
    {
    }

    public void setFilter(SearchFilter filter)
    {
        this.filter = filter;
    }

    public void setLine1(String line1)
    {
        this.line1 = line1;
    }

    @Override
    public String getLine1()
    {
        return line1;
    }

    @Override
    public SearchFilter getSearchFilter()
    {
        return filter;
    }

    private SearchFilter filter;
    private String line1;
}
