package ltk.sdk;

/** A search exchange as the reply parsers see it: the id its results are tagged with. */
public interface SearchQuery {
    String getId();
}
