package ltk.sdk;

import com.jalnetec.nb.data.SearchResponse;

/** Takes the search response of a named item. */
public interface RequestEventSink {
    void sendEvent(NamedItem namedItem, SearchResponse response);
}
