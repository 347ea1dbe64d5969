package ltk.sdk;

import com.jalnetec.nb.search.SearchFilter;

/** The connection options of a request together with the search filter it sends. */
public class RequestContextBase extends ConnectionOptions {
    private SearchFilter searchFilter;

    public SearchFilter getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(SearchFilter searchFilter) {
        this.searchFilter = searchFilter;
    }
}
