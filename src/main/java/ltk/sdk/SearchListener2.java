package ltk.sdk;

import com.jalnetec.nb.data.SearchResult2;

/** Takes the result of a search. */
public interface SearchListener2 {
    void onSearchResult(SearchResult2 result);
}
