package ltk.sdk;

import com.jalnetec.nb.data.SearchResponse;

/** Collects the summaries parsed from a reply (RouteSummaryParser). */
public interface ResultList {
    void add(SearchResponse summary);
}
