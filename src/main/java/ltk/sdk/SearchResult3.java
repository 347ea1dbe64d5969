package ltk.sdk;

/** A search result handed to a SearchResponseListener. */
public interface SearchResult3 {
}
