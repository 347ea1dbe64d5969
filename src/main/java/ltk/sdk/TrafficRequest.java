package ltk.sdk;

import com.jalnetec.nb.search.BaseSearchRequest;
import com.jalnetec.nb.search.traffic.internal.TrafficSearchFilter;

/** A search for the traffic incidents near a position (scheme "traffic"). */
public class TrafficRequest extends BaseSearchRequest {
    public TrafficRequest(SearchEntity searchEntity) {
        super(searchEntity);
        scheme = "traffic";
        searchFilter = new TrafficSearchFilter();
    }
}
