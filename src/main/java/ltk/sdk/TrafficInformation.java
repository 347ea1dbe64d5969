package ltk.sdk;

import com.jalnetec.nb.data.TargetedNode;
import com.jalnetec.nb.search.SearchResultsPage;

/** A page of traffic search results: the incidents found, by index. */
public abstract class TrafficInformation extends SearchResultsPage {
    public abstract TargetedNode getResult(int index);

    public abstract int getResultCount();
}
