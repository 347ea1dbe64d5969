package ltk.sdk;

import com.jalnetec.nb.search.SearchResponseBase;

/** Runs traffic searches; one at a time. */
public abstract class TrafficHandler extends SearchResponseBase {
    public abstract void startRequest(TrafficRequest request);
}
