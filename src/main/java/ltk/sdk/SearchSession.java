package ltk.sdk;

/** The engine that runs a place search and the search it runs, kept together for paging. */
public class SearchSession {
    private final SearchEngine engine;
    private final PlaceSearch search;

    public SearchSession(SearchEngine engine, PlaceSearch search) {
        this.engine = engine;
        this.search = search;
    }

    public SearchEngine getEngine() {
        return engine;
    }

    public PlaceSearch getSearch() {
        return search;
    }

    public void cancel() {
        engine.cancelRequest();
    }

    public boolean isInProgress() {
        return engine.isRequestInProgress();
    }
}
